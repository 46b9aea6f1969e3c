package app.logging;

import android.util.Log;

/**
 * Factory for creating Android-compatible loggers that automatically derive their tag
 * from the calling method name
 */
public class LoggerFactory {
    
    /**
     * Creates a new logger instance
     * 
     * @param isDebug true for a logger that writes to Logcat, false for one that discards everything
     * @return A logger instance configured for debug or no-op logging
     */
    public static Logger create(boolean isDebug) {
        // Chosen once per instance. The no-op logger never formats messages or walks the stack, so
        // release calls cost almost nothing.
        return isDebug ? new DebugLogger() : new NoOpLogger();
    }
    
    /**
     * Implementation that gets tag from calling method
     */
    private static class DebugLogger implements Logger {
        
        private String formatMessage(String message, Object... args) {
            // Without args the message is passed unformatted, so a literal % cannot throw. With
            // args, a message that does not match them throws from String.format inside the log
            // call.
            return args.length > 0 ? String.format(message, args) : message;
        }
        
        @Override
        public void info(String message, Object... args) {
            Log.i(getCallerName(), formatMessage(message, args));
        }
        
        @Override
        public void debug(String message, Object... args) {
            Log.d(getCallerName(), formatMessage(message, args));
        }
        
        @Override
        public void error(String message, Object... args) {
            Log.e(getCallerName(), formatMessage(message, args));
        }
        
        @Override
        public void warn(String message, Object... args) {
            Log.w(getCallerName(), formatMessage(message, args));
        }
        
        @Override
        public void errorWithCause(Throwable cause, String message, Object... args) {
            Log.e(getCallerName(), formatMessage(message, args), cause);
        }
        
        /**
         * The stack depth is fixed, so every log method must call this directly. An extra helper
         * frame in between would shift the tag to a different method. A stack shallower than four
         * frames throws ArrayIndexOutOfBoundsException.
         */
        private String getCallerName() {
            // Get the calling method from stack trace
            StackTraceElement[] stackTrace = new Exception().getStackTrace();
            // Index 0 is this method and 1 the log method; the method name at index 3 is the tag
            return stackTrace[3].getMethodName();
        }
    }
    
    /**
     * Logger that discards everything
     */
    private static class NoOpLogger implements Logger {
        @Override
        public void info(String message, Object... args) {}
        
        @Override
        public void debug(String message, Object... args) {}
        
        @Override
        public void error(String message, Object... args) {}
        
        @Override
        public void warn(String message, Object... args) {}
        
        @Override
        public void errorWithCause(Throwable cause, String message, Object... args) {}
    }
}
