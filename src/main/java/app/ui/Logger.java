/*
 * Logging contract with info and warning levels, each with an optional Throwable.
 */
package app.ui;

public interface Logger {
    void logInfoWithError(String message, Throwable error);
    void logInfo(String message);

    void logWarningWithError(String message, Throwable error);
    void logWarning(String message);
}
