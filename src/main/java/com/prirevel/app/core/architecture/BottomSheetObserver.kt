package com.prirevel.app.core.architecture

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// BottomSheetObserver — small helper class.
// Forwards changes to a function and compares by that function.

internal class BottomSheetObserver(private val f: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality follows the wrapped function, so two wrappers around the same lambda instance count
     * as one observer.
     */
    override fun onChanged(p: Any?) = f(p)
    override fun getFunctionDelegate() = f
    /**
     * Any Observer that is a FunctionAdapter with an equal delegate matches, whatever its class;
     * hashCode agrees with this.
     */
    override fun equals(o: Any?) = o is Observer<*> && getFunctionDelegate() == (o as? FunctionAdapter)?.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
