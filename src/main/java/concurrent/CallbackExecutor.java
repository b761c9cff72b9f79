/*
 * Hands the work straight back to the caller: execute runs the command before it returns, with no
 * queue and no thread of its own.
 */
package concurrent;

import java.util.concurrent.Executor;

/**
 * Runs a system callback at once, on the thread that delivers it. which tells the callers apart.
 */
public final class CallbackExecutor implements Executor {

    public final int which;

    public CallbackExecutor(int which) {
        this.which = which;
    }

    @Override
    public final void execute(Runnable command) {
        // Any exception from the command goes to the caller of execute.
        command.run();
    }
}
