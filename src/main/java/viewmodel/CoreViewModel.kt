/*
 * Adds nothing to BaseViewModel; it gives ViewModelProvider a concrete class to create.
 */
package viewmodel

import com.prirevel.app.core.architecture.BaseViewModel

class CoreViewModel : BaseViewModel()
