package source;

import tasks.GoogleTask;

public interface AsyncStringSource {
    String getValue();

    GoogleTask<String> getValueTask();

    void addListener(Listener listener);

    /**
     * Declares no methods, so implementations have nothing to override.
     */
    interface Listener {
    }
}
