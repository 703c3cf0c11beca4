package childlist

import app.util2.RefreshableLiveData
import card.CardModel
import com.prirevel.app.core.architecture.BaseViewModel

/**
 * Holds the cards of a grid; the presenter replaces the whole list.
 */
class ChildListViewModel : BaseViewModel() {
    val childList = RefreshableLiveData<List<CardModel>>(emptyList())
}
