/*
 * Shows a random dictionary word with a banner ad, a rate-app prompt and an occasional offer to
 * watch a rewarded video. onCreate puts up a loading layout and starts two parser threads, but
 * only the lite thread's result is kept, in dictionary. onResume polls until that field is set,
 * then swaps in the word layout and the banner. Each Next tap draws a new word, reports the action
 * to the rate manager and, on every twentieth word counted, offers the rewarded ad if one is
 * loaded. The ad callbacks reload after a close and mark NO_FILL failures so a later tap retries.
 */
package daldenex.android.randomdictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import daldenex.android.core.apprate.AppRateManager;
import daldenex.android.core.apprate.rule.LaterTimeUseRule;
import daldenex.android.core.apprate.rule.OperationRule;
import daldenex.android.core.apprate.rule.TimeMode;
import daldenex.android.core.common.logger.ALogging;
import daldenex.android.randomdictionary.layout.WordLayoutHelper;
import daldenex.android.randomdictionary.model.Dictionary;
import daldenex.android.randomdictionary.model.Word;
import daldenex.android.randomdictionary.parser.WordParser;
import daldenex.core.common.logger.Logger;

public class HelloActivity extends AppCompatActivity implements RewardedVideoAdListener{

    /**
     * Written once by the lite loading thread and read on the UI thread by onResume and
     * nextButtonOnClick.
     */
    private volatile Dictionary dictionary;
    private Activity activityContext;
    private Word currentWord;
    private WordLayoutHelper wordLayoutHelper;
    private Thread fullLoading;
    private Thread liteLoading;
    private Tracker mTracker;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Starts from the "disableRewardAdForever" preference and turns true when the dialog's
     * negative button is pressed. That change lasts only for this activity instance; nothing shown
     * writes the preference.
     */
    private boolean disableRewardAdInCurrentSessions;
    /**
     * Incremented before the modulo check, so with a start of 20 the first tap makes it 21 and the
     * twentieth tap makes it 40, the first value the offer can fire on; after that it can fire
     * every 20 taps.
     */
    private int wordsInSessions = 20;
    /**
     * Set only by a NO_FILL load failure, and cleared by the next tap that retries the load.
     */
    private boolean errorWhileRewardLoading = false;

    private String AdMobApplicationID = "YOUR_ADMOB_APPLICATION_ID";
    private String AdMobBannerID = "YOUR_ADMOB_BANNER_ID";
    private String AdMobSampleBannerID = "ca-app-pub-3940256099942544/6300978111";
    private String AdMobRewardID = "YOUR_ADMOB_REWARD_ID";
    private String AdMobSampleRewardID = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Only index 0 is ever read, so only the first entry is shown on the loading screen.
     */
    private List<String> adviceList = new ArrayList<String>();

    AppRateManager appRateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading layout stays up until onResume replaces it with activity_hello.
        setContentView(R.layout.loading);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        activityContext = this;

        // Must come before any Logger.Log call, including those in the loader threads started
        // below.
        Logger.setLogger(new ALogging());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, AdMobApplicationID);

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Routes the rewarded-ad callbacks to this activity's on-methods below.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Read from this activity's private preferences, false if absent; it has to be set before
        // loadRewardedVideoAd, which checks it.
        disableRewardAdInCurrentSessions = getPreferences(MODE_PRIVATE).getBoolean("disableRewardAdForever",false);
        Logger.Log("RewardedVideoAd","disableRewardAdForever preference value : "+disableRewardAdInCurrentSessions);

        loadRewardedVideoAd();

        appRateManager = new AppRateManager(this, "daldenex.android.randomdictionary","Start");  // your application package name
        appRateManager.ConfigureAppRateManager("Оцените нас!","Много плюсов в карме не бывает", "Оценить", "Никогда!");
        appRateManager.EnableNeutralActions("Позже");
        appRateManager.addRule(new LaterTimeUseRule("ThreeDays", TimeMode.Day, 3));
        // nextButtonOnClick reports the action "Next", which is the name this rule is registered
        // under.
        appRateManager.addRule(new OperationRule("Next", 8, "NextButton"));
        appRateManager.NotifyAll();

        adviceList.add("Путешествуем по деревням...");

        TextView adviceText = findViewById(R.id.advice);
        adviceText.setText(adviceList.get(0));

        // The Runnable reads the liteLoading field to pass the thread to Parse; that field is
        // assigned before start(), so the new thread sees it set.
        liteLoading = new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.Log("LoaderThread", "Start lite loading...");
                WordParser parser = new WordParser();
                // Assigned only after parsing finishes. onResume polls for this non-null value
                // before building the word screen; the field is volatile so the poll sees it.
                dictionary = parser.Parse(liteLoading, activityContext, R.raw.ozhregovlite);
                Logger.Log("LoaderThread", "Lite loading done");
            }
        });
        liteLoading.start();

        // Parse's return value is discarded here. The thread then stays alive for 60 seconds, so
        // during that time onDestroy finds it alive and interrupts it, which ends the sleep early
        // with the log line below.
        fullLoading = new Thread(new Runnable() {
            public void run() {
                Logger.Log("LoaderThread", "Start full loading...");
                WordParser parser = new WordParser();
                parser.Parse(fullLoading, activityContext, R.raw.ozhregov);
                Logger.Log("LoaderThread", "Loading finish, but now we should to sleep 60 second");
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    Logger.Log("LoaderThread", "Some trouble with sleep.");
                }
                Logger.Log("LoaderThread", "Full loading done");
            }
        });
        fullLoading.start();

    }

    @Override
    public void onResume() {
        // Resumes the rewarded-ad instance in step with the activity, matching pause in onPause
        // and destroy in onDestroy.
        mRewardedVideoAd.resume(this);
        super.onResume();

        mTracker.setScreenName("Image~" + "main");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Wait until the lite dictionary has been loaded
        while (dictionary == null) {
            try {
                // Checks every 100 ms; an interrupt is swallowed and the loop simply keeps
                // waiting.
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }

        AdView mAdView;

        // Create an ad.
        mAdView = new AdView(activityContext);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // The banner uses AdMobBannerID; the reward ad uses AdMobRewardID in loadRewardedVideoAd.
        mAdView.setAdUnitId(AdMobBannerID);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        MobileAds.setAppMuted(true);

        // Must come before the findViewById calls below, because wordLayout and mainLayout exist
        // only in activity_hello.
        activityContext.setContentView(R.layout.activity_hello);

        LinearLayout wordLayout = findViewById(R.id.wordLayout);
        // Rebuilt on each resume because the layout is inflated afresh and the old views are gone.
        wordLayoutHelper = new WordLayoutHelper(activityContext, wordLayout, null);

        // Keeps the same word across pause and resume; a word is drawn only when none has been
        // chosen yet in this instance.
        if (currentWord == null) {
            currentWord = dictionary.getRandomWord();
        }
        wordLayoutHelper.updateWord(currentWord);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        // A new banner is created and added on every resume, into the layout that was just set.
        mainLayout.addView(mAdView);
        Logger.Log("HelloActivity", "Start activity with lite dictionary");

    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        // Interrupting the full thread cuts its 60-second sleep short; an interrupt reaching the
        // lite thread goes to Parse, which receives that thread.
        if (fullLoading.isAlive()) {
            fullLoading.interrupt();
        }
        if (liteLoading.isAlive()) {
            liteLoading.interrupt();
        }
        super.onDestroy();
    }

    public void nextButtonOnClick(View view) {
        currentWord = dictionary.getRandomWord();
        wordLayoutHelper.updateWord(currentWord);

        // Reports the action the "Next" OperationRule was registered under in onCreate.
        appRateManager.action("Next");

        Logger.Log("RewardedVideoAd","Check rewarded ad loading");

        wordsInSessions++;
        Logger.Log("RewardedVideoAd","wordsInSessions : "+wordsInSessions);

        // Retries only after a NO_FILL failure and only if no ad is loaded; the flag is cleared
        // first, so each failure triggers at most one retry.
        if(!mRewardedVideoAd.isLoaded() && errorWhileRewardLoading){
            errorWhileRewardLoading = false;
            loadRewardedVideoAd();
        }

        // All three conditions must hold, for example the 20th tap (count 40) with an ad loaded
        // and the flag false; with no ad loaded that tap is skipped, and the next chance is count
        // 60.
        if(!disableRewardAdInCurrentSessions
                && mRewardedVideoAd.isLoaded()
                && wordsInSessions%20==0){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Поддержите разработчика");
            builder.setMessage("Посмотреть небольшую рекламу, чтобы поддержать разработчика. Большинство реклам можно закрыть через 5 секунд")
                    .setPositiveButton("Конечно, Бро. ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Logger.Log("RewardedVideoAd", "Positive button activated : Show rewarded ad");
                            mRewardedVideoAd.show();
                        }
                    })
                    .setNegativeButton("Ишь че удумал. Поди прочь, холоп!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Logger.Log("RewardedVideoAd", "Negative button activated");
                            // From now on loadRewardedVideoAd skips loading, and no further offer
                            // appears in this instance.
                            disableRewardAdInCurrentSessions = true;
                        }
                    });
            AlertDialog dialog = builder.create();
            // Only touches outside the dialog are ignored; since the dialog is not made
            // non-cancelable, the back key can still dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Every load path, from onCreate, the close callback and the retry in nextButtonOnClick,
     * passes through this check of disableRewardAdInCurrentSessions.
     */
    private void loadRewardedVideoAd() {
        if(!disableRewardAdInCurrentSessions) {
            Logger.Log("RewardedVideoAd", "Start loading rewarded ad");
            mRewardedVideoAd.loadAd(AdMobRewardID,
                    new AdRequest.Builder().build());
        }else{
            Logger.Log("RewardedVideoAd", "Reward loading disable for current sessions");
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Logger.Log("RewardedVideoAd","Reward success onRewarded! currency: " + reward.getType() + "  amount: " +
                reward.getAmount());
        // Uses the application context, so the toast does not depend on this activity's window.
        Toast.makeText(getApplicationContext(),"Спасибо, бро!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.Log("RewardedVideoAd","onRewardedVideoAdClosed");
        // A shown rewarded ad cannot be shown again, so a fresh one is requested as soon as it
        // closes, unless the disable flag is set.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.Log("RewardedVideoAd","Reward loading failed with error : " + errorCode);
        // Other error codes leave errorWhileRewardLoading unset, so nextButtonOnClick does not
        // retry after them.
        if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
            errorWhileRewardLoading = true;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.Log("RewardedVideoAd","Reward successfully loaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    public void toTwitterClick(View view) {
    try {
        // Throws if no app with this package is installed; the catch below then ignores it, and
        // the tap does nothing.
        getPackageManager().getPackageInfo("com.twitter.android", 0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=100000000000000000"));
        // Needed so the view intent starts its activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    } catch (Exception e) {
    }
    }
}
