/*
 * Drives HelloActivity under Robolectric through its visible paths. These are the advice and the
 * random word, the next-button counter, the rate prompt on the ninth click or after an old later
 * time, and the ad offer on the twentieth click. They also cover reload after a no-fill, the
 * banner and screen-view hit, the Twitter link and the loader's stop on destroy. Tests share
 * preferences named HelloActivity, the single RewardedVideoAd that MobileAds hands out, and
 * ShadowDialog's list of shown dialogs, which assertions count.
 */
package daldenex.android.randomdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import daldenex.android.randomdictionary.model.Dictionary;
import daldenex.android.randomdictionary.model.Word;
import daldenex.android.randomdictionary.parser.WordParser;

@RunWith(RobolectricTestRunner.class)
public class HelloActivityTest {

    private static final String RATE = "Оцените нас!";
    private static final String OFFER = "Поддержите разработчика";
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * setup runs create, start and resume, so the word and any start dialog are in place on
     * return.
     */
    private HelloActivity start() {
        return Robolectric.buildActivity(HelloActivity.class).setup().get();
    }

    /**
     * Switches the rate prompt off so its ninth-click dialog doesn't come before the ad offer.
     */
    private void ratePromptOff() {
        prefs().edit().putBoolean("StartENABLED", false).commit();
    }

    private android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("HelloActivity", Context.MODE_PRIVATE);
    }

    private void next(HelloActivity activity, int clicks) {
        for (int i = 0; i < clicks; i++) {
            activity.findViewById(R.id.nextButton).performClick();
        }
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
        }
        return titles;
    }

    private AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles the main looper so anything the click posted to the main thread has run before the
     * test asserts.
     */
    private void press(int button) {
        latest().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownEntry(HelloActivity activity) {
        LinearLayout word = activity.findViewById(R.id.wordLayout);
        // Children 0 and 1 are the word and meaning that WordLayoutHelper adds, joined with "|" to
        // match liteEntries.
        return ((TextView) word.getChildAt(0)).getText() + "|" + ((TextView) word.getChildAt(1)).getText();
    }

    private List<String> liteEntries(HelloActivity activity) {
        List<String> entries = new ArrayList<>();
        // Parses on the current, uninterrupted thread, so every entry is read; any word shown must
        // be one of these.
        Dictionary dictionary = new WordParser().Parse(Thread.currentThread(), activity, R.raw.ozhregovlite);
        for (Word word : dictionary) {
            entries.add(word.getWord() + "|" + word.getMeaning());
        }
        return entries;
    }

    @Test
    public void startShowsAdviceThenAWordOfTheLiteDictionary() {
        ActivityController<HelloActivity> controller = Robolectric.buildActivity(HelloActivity.class).create();
        // After create alone the advice text is already set; the word is checked only after start
        // and resume.
        assertEquals("Путешествуем по деревням...",
                ((TextView) controller.get().findViewById(R.id.advice)).getText().toString());
        HelloActivity activity = controller.start().resume().get();
        assertTrue(liteEntries(activity).contains(shownEntry(activity)));
    }

    @Test
    public void nextShowsAWordAndCountsTheAction() {
        HelloActivity activity = start();
        next(activity, 1);
        assertTrue(liteEntries(activity).contains(shownEntry(activity)));
        // The counter is stored as a string: "1" after one click.
        assertEquals("1", activity.getPreferences(0).getString("counterNextButton", null));
    }

    @Test
    public void ninthNextOpensTheRatePromptAndLaterResetsTheCounter() {
        HelloActivity activity = start();
        // Eight clicks stay below the threshold; the ninth opens the prompt.
        next(activity, 8);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        next(activity, 1);
        assertEquals(RATE, shadowOf(latest()).getTitle());
        // Later, then one more click: still only the one dialog, as the counter starts over.
        press(AlertDialog.BUTTON_NEUTRAL);
        next(activity, 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateOpensTheStoreAndEndsThePrompt() {
        HelloActivity activity = start();
        next(activity, 9);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=daldenex.android.randomdictionary", intent.getDataString());
        next(activity, 1);
        // After rating, a tenth click opens no new prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void neverEndsThePrompt() {
        HelloActivity activity = start();
        next(activity, 9);
        press(AlertDialog.BUTTON_NEGATIVE);
        next(activity, 1);
        // Never also leaves the tenth click without a prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void promptShowsAtStartOnlyOnceTheLaterTimeIsThreeDaysOld() {
        // Two days old is too recent and four days old prompts at start, so the wait lies between
        // the two.
        prefs().edit().putLong("StartLATERTIME", System.currentTimeMillis() - 2 * DAY).commit();
        start();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        prefs().edit().putLong("StartLATERTIME", System.currentTimeMillis() - 4 * DAY).commit();
        // A second activity; the first showed no dialog, so latest is this one's.
        start();
        assertEquals(RATE, shadowOf(latest()).getTitle());
    }

    @Test
    public void twentiethNextOffersTheAdAndYesPlaysIt() {
        ratePromptOff();
        HelloActivity activity = start();
        // With the rate prompt off, nineteen clicks show nothing and the twentieth shows the
        // offer.
        next(activity, 19);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        next(activity, 1);
        assertEquals(OFFER, shadowOf(latest()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Спасибо, бро!", ShadowToast.getTextOfLatestToast());
        // show on the shared ad clears loaded after playing it through the listener, so true here
        // means the activity asked for a new ad afterwards.
        assertTrue(MobileAds.getRewardedVideoAdInstance(activity).isLoaded());
    }

    @Test
    public void noStopsTheOffer() {
        ratePromptOff();
        HelloActivity activity = start();
        next(activity, 20);
        press(AlertDialog.BUTTON_NEGATIVE);
        // Twenty more clicks, reaching forty, bring no second offer.
        next(activity, 20);
        assertEquals(List.of(OFFER), titles());
    }

    @Test
    public void onlyNoFillMakesTheNextClickLoadAgain() {
        // The rate prompt stays on, but two clicks stay under its ninth-click threshold.
        HelloActivity activity = start();
        RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(activity);
        // destroy drops any ad loaded at start, so isLoaded reflects only what the clicks do.
        ad.destroy(activity);
        // Error code 0 is not a no-fill, so the next click must not load.
        activity.onRewardedVideoAdFailedToLoad(0);
        next(activity, 1);
        assertFalse(ad.isLoaded());
        // With ERROR_CODE_NO_FILL the next click loads again.
        activity.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        next(activity, 1);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void resumeAddsTheBannerAndSendsTheScreenView() {
        HelloActivity activity = start();
        RelativeLayout main = activity.findViewById(R.id.mainLayout);
        // The banner is the layout's last child after resume.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            // Tracker logs each hit under the tag Tracker, with the screen name set last.
            sent |= item.msg.contains("screenview") && item.msg.contains("Image~main");
        }
        assertTrue(sent);
    }

    @Test
    public void twitterOpensOnlyWhenItsAppIsInstalled() {
        HelloActivity activity = start();
        activity.findViewById(R.id.twitterButton).performClick();
        // Without the package installed, the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        activity.findViewById(R.id.twitterButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getDataString().startsWith("twitter://user?user_id="));
        // The intent uses the twitter scheme and FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void destroyInterruptsTheFullLoader() throws InterruptedException {
        ActivityController<HelloActivity> controller = Robolectric.buildActivity(HelloActivity.class).setup();
        controller.pause().stop().destroy();
        boolean interrupted = false;
        // The loader runs on its own thread, so this polls up to 50 times at 100 ms, five seconds
        // in all, for its log line.
        for (int i = 0; i < 50 && !interrupted; i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoaderThread")) {
                interrupted |= item.msg.equals("Some trouble with sleep.");
            }
        }
        assertTrue(interrupted);
    }
}
