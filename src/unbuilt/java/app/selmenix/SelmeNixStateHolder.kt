/*
 * Holds a selection and an a_2 value in MutableStateFlows that both start at null, and exposes
 * only the a_2 flow, as a Deferred.
 */
package app.selmenix

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import selection.Selection

object SelmeNixStateHolder {
    private val selectionState: MutableStateFlow<Selection?> =
        MutableStateFlow(value = null as Selection?)
    private val selmeNixState: MutableStateFlow<com.stripe.android.selmenix.a_2?> =
        MutableStateFlow(value = null as com.stripe.android.selmenix.a_2?)

    /**
     * Each read makes a new Deferred whose await goes through selmeNixState.
     */
    val state: Deferred<com.stripe.android.selmenix.a_2?>
        get() = selmeNixState.toDeferred()
}
