/*
 * Holds search screen state: the filter results, the hint text and a nullable query, all starting
 * empty.
 */
package app.ui.search

import app.util2.RefreshableLiveData
import platform.model.CertificateCategory
import com.prirevel.app.core.architecture.BaseViewModel

class SearchListViewModel :
    BaseViewModel() {
    val results = RefreshableLiveData<List<CertificateCategory>>(listOf())
    val hint = RefreshableLiveData<String>("")
    val query = RefreshableLiveData<String?>("")
}
