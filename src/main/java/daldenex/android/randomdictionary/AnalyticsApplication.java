/*
 * Application subclass that holds one analytics Tracker, created the first time it is asked for
 * and reused after that.
 */
package daldenex.android.randomdictionary;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Application class for GA
 *
 */

public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Synchronized so that two first calls arriving together cannot each build a Tracker;
     * advertising-ID collection is switched on just once, when the Tracker is created.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.application_tracker);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }
}
