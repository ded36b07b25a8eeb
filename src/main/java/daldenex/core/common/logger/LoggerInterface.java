package daldenex.core.common.logger;

/**
 * A place that {@link Logger} hands its messages on to. The type is one of android.util.Log's
 * levels.
 */
public interface LoggerInterface {

    void Log(int type, String tag, String msg);

    void Log(String tag, String msg);

    void Log(int type, String tag, String msg, Throwable tr);

    void Log(String tag, String msg, Throwable tr);
}
