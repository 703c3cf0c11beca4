package com.prirevel.app.core.architecture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.ConsumableValue
import app.util2.RefreshableLiveData

/**
 * Holds presentation state & one-shot events.
 * Extends AndroidX ViewModel for lifecycle awareness.
 * - `loading`: "is busy" flag.
 * - `events`: a list of ConsumableValue<String>
 */
abstract class BaseViewModel : ViewModel() {


    /**
     * Starts as false; created on first access.
     */
    val loading: RefreshableLiveData<Boolean> by lazy { RefreshableLiveData(false) }


    // addEvent mutates the list and sets it again to notify observers.
    val events = MutableLiveData<MutableList<ConsumableValue<String>>>(mutableListOf())


    fun addEvent(eventValue: ConsumableValue<String>) {
        // Adds to the same list and sets it again. Observers therefore receive every event added
        // so far, not only the new one, and nothing here removes old entries.
        events.setValue(events.value?.apply { add(eventValue) })
    }
}
