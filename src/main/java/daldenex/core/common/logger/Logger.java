package daldenex.core.common.logger;

/**
 * One static entry point for logging. Messages go to the logger that was set last; until one is
 * set they are dropped.
 */
public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(LoggerInterface logger) {
        Logger.logger = logger;
    }

    public static void Log(String tag, String msg) {
        if (logger != null) {
            logger.Log(tag, msg);
        }
    }
}
