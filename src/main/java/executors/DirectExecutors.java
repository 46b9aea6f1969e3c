/*
 * Shared Executor running each task on the calling thread before execute returns, held as an enum
 * singleton.
 */
package executors;

import java.util.concurrent.Executor;

public class DirectExecutors {

    public static Executor directExecutor() {
        return DirectExecutorEnum.INSTANCE;
    }

    private enum DirectExecutorEnum implements Executor {
        INSTANCE;

        @Override
        public void execute(Runnable task) {
            task.run();
        }
    }
}
