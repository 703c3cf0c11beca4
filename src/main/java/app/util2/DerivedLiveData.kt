package app.util2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class DerivedLiveData<T>(
    vararg observe: LiveData<*>,
    private val operation: () -> T
) : MediatorLiveData<T>() {
    init {
        // Recompute the value whenever any of the observed sources changes
        observe.forEach {
            addSource(it) {
                postValue(operation())
            }
        }
    }

    /**
     * Each read runs operation afresh, so the value is current even with no active observers.
     */
    override fun getValue(): T {
        return operation()
    }
}
