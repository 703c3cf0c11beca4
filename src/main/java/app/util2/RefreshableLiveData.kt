/*
 * A MutableLiveData whose refresh sets the current value again, so observers are notified even
 * when nothing has changed.
 */
package app.util2

import androidx.lifecycle.MutableLiveData

class RefreshableLiveData<T>(value: T) : MutableLiveData<T>(value) {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T {
        return super.getValue() as T
    }

    fun refresh() {
        setValue(getValue())
    }
}
