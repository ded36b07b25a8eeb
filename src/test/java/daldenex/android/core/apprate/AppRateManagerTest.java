/*
 * Checks two AppRateManager paths on one Robolectric activity. The static Action with a one-hour
 * LastTimeUseRule shows no dialog until the stored last time is older than an hour. An instance
 * whose prompt was switched off in preferences shows its dialog again right after
 * resetConfiguration and NotifyAll. The preference keys the tests write begin with the "P" given
 * to the manager.
 */
package daldenex.android.core.apprate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import daldenex.android.core.apprate.rule.LastTimeUseRule;
import daldenex.android.core.apprate.rule.OperationRule;
import daldenex.android.core.apprate.rule.TimeMode;

@RunWith(RobolectricTestRunner.class)
public class AppRateManagerTest {

    /**
     * getPreferences(0) below is this activity's private preference file, mode 0 being
     * MODE_PRIVATE.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void action() {
        AppRateManager.Action(activity, "app.id", "P", "Rate", "Please", "Ok", "No", "Later",
                new LastTimeUseRule("Hour", TimeMode.Hour, 1));
    }

    @Test
    public void actionPromptsOnlyOnceTheLastCheckIsOlderThanItsSpan() {
        action();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // 61 minutes back (3,660,000 ms) is just past the rule's one-hour span, so the second call
        // prompts.
        activity.getPreferences(0).edit()
                .putLong("PLASTTIME", System.currentTimeMillis() - 61 * 60 * 1000L).commit();
        action();
        assertEquals("Rate", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void resetBringsATurnedOffPromptBackAtOnce() {
        // Written before the manager is built, so it starts with the prompt off and action shows
        // nothing.
        activity.getPreferences(0).edit().putBoolean("PENABLED", false).commit();
        AppRateManager manager = new AppRateManager(activity, "app.id", "P");
        manager.addRule(new OperationRule("Go", 0, "Go"));
        manager.ConfigureAppRateManager("Rate", "Please", "Ok", "No");
        manager.action("Go");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        manager.resetConfiguration();
        manager.NotifyAll();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
