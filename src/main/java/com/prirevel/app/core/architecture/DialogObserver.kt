/*
 * Wraps a function as a LiveData observer; equality and hash come from that function, so two
 * wrappers of one function count as the same observer.
 */
package com.prirevel.app.core.architecture

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards changes to a function and compares by that function.
internal class DialogObserver(private val f: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p: Any?) = f(p)
    override fun getFunctionDelegate() = f
    override fun equals(o: Any?) = o is Observer<*> && getFunctionDelegate() == (o as? FunctionAdapter)?.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
