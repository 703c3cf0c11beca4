package addchildpin

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel

/**
 * State of the "add a child by PIN" sheet: the PIN typed into the field (two-way bound by
 * FieldPanelBinding).
 */
class AddChildPinViewModel : BaseViewModel() {
    val pinState = RefreshableLiveData("")
}
