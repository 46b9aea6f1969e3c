package app.logging;

/**
 * Logger whose messages may carry {@link String#format} arguments.
 */
public interface Logger {
    /**
     * Logs an info level message
     */
    void info(String message, Object... args);

    /**
     * Logs a debug level message
     */
    void debug(String message, Object... args);

    /**
     * Logs an error level message
     */
    void error(String message, Object... args);

    /**
     * Logs a warning level message
     */
    void warn(String message, Object... args);

    /**
     * Logs an error with a cause
     */
    void errorWithCause(Throwable cause, String message, Object... args);
}
