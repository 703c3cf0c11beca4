package app.tasks

import java.util.concurrent.Executor

/** Runs each command immediately on the calling thread. */
internal object DirectExecutor : Executor {
    /**
     * Runs synchronously, so anything thrown by command reaches the caller of execute.
     */
    override fun execute(command: Runnable) {
        command.run()
    }
}
