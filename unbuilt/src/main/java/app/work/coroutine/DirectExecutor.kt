/*
 * Executor that runs each command at once on the calling thread, as a single enum instance.
 */
package app.work.coroutine

import java.util.concurrent.Executor

internal enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
