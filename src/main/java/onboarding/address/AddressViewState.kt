/*
 * Holds the address step's form state, kept in a ViewModel: the fetched state list, the two option
 * lists, the selected ids, and four Compose-observed text values that recompose the UI when
 * changed.
 */
package onboarding.address

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import state.StateModel as State
import com.prirevel.app.core.architecture.BaseViewModel
import platform.model.CertificateCategory

class AddressViewState : BaseViewModel() {

    var regions: List<State> = emptyList()

    var regionOptions: List<CertificateCategory> = emptyList()
    var districtOptions: List<CertificateCategory> = emptyList()

    var districtId: Int = 0
    var regionId: Int = 0

    var street by mutableStateOf("")
    var zipCode by mutableStateOf("")

    var districtName by mutableStateOf("")
    var regionName by mutableStateOf("")

    /**
     * True only when street, zip code and both selected names are all non-empty; the ids are not
     * checked.
     */
    fun hasRequiredFields(): Boolean =
        street.isNotEmpty() && zipCode.isNotEmpty() && districtName.isNotEmpty() && regionName.isNotEmpty()
}
