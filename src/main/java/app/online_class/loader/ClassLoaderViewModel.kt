/*
 * Adds no state or behaviour of its own beyond BaseViewModel.
 */
package app.online_class.loader

import com.prirevel.app.core.architecture.BaseViewModel

class ClassLoaderViewModel: BaseViewModel()
