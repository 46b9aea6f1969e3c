/*
 * Source of a string, readable directly or as a Task, with listener registration.
 */
package source;

import com.google.android.gms.tasks.Task;

public interface AsyncStringSource {
    String getValue();

    Task<String> getValueTask();

    void addListener(Listener listener);

    interface Listener {
    }
}
