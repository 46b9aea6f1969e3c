package app.analytics;

import java.util.Map;

/**
 * Contract for a key-value session store. Callbacks are registered per event name.
 */
public interface SessionStore {
    void setToken(final String token);
    void clearKey(final String key);
    void logout();
    void flush();
    void registerCallback(final String event, final AnalyticsParams action);
    void removeKey(final String key);
    void saveAll(final Map<String, String> all);
    void replaceAll(final Map<String, String> kvs);
}
