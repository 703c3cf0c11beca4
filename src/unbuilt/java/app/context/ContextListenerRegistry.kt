/*
 * Holds ContextListener instances and the latest Context. attachContext notifies every registered
 * listener, and addListener hands any current Context to a new listener.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Quản lý các listener nhận Context và giữ Context hiện có.
 */
class ContextListenerRegistry {
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    private var context: Context? = null

    fun addListener(listener: ContextListener) {
        // A listener added after clearContext gets no callback until the next attachContext.
        context?.let { listener.onContextAttached(it) }
        listeners.add(listener)
    }

    fun clearContext() {
        context = null
    }

    fun attachContext(context: Context) {
        this.context = context
        for (l in listeners) l.onContextAttached(context)
    }
}
