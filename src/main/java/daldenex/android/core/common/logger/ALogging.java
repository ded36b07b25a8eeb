/*
 * Backs the shared Logger with android.util.Log. Each type code is matched against Log's priority
 * constants and sent to the matching level. Warnings and errors are also written a second time at
 * error level under the fixed tags "Warning" and "Error". Calls without a type code log at debug
 * level.
 */
package daldenex.android.core.common.logger;

import android.util.Log;

import daldenex.core.common.logger.LoggerInterface;

/**
 * Allows the class {@link daldenex.core.common.logger.Logger} to Log messages via android.util.Log
 *
 */

public class ALogging implements LoggerInterface{

    @Override
    public void Log(int type, String tag, String msg){
        // Only DEBUG, INFO, WARN and ERROR are handled; any other code, such as Log.VERBOSE or
        // Log.ASSERT, falls through the switch and is not logged.
        switch (type){
            case Log.DEBUG: android.util.Log.d(tag, msg);
                break;

            case Log.INFO: android.util.Log.i(tag, msg);
                break;

            // The second call repeats the message at error level, so warnings from every tag also
            // show up under one tag.
            case Log.WARN: android.util.Log.w(tag, msg); android.util.Log.e("Warning", msg);
                break;

            case Log.ERROR: android.util.Log.e(tag, msg); android.util.Log.e("Error", msg);
                break;
        }
    }

    /**
     * Same as calling the typed overload with DEBUG.
     */
    @Override
    public void Log(String tag, String msg){
        android.util.Log.d(tag, msg);
    }

    @Override
    public void Log(int type, String tag, String msg, Throwable tr){
        // Follows the same mapping as the overload without a throwable, passing tr along so the
        // stack trace is printed too.
        switch (type){
            case Log.DEBUG: android.util.Log.d(tag, msg, tr);
                break;

            case Log.INFO: android.util.Log.i(tag, msg, tr);
                break;

            case Log.WARN: android.util.Log.w(tag, msg, tr); android.util.Log.e("Warning", msg, tr);
                break;

            case Log.ERROR: android.util.Log.e(tag, msg, tr); android.util.Log.e("Error", msg, tr);
                break;
        }
    }

    @Override
    public void Log(String tag, String msg, Throwable tr){
        android.util.Log.d(tag, msg, tr);
    }

}
