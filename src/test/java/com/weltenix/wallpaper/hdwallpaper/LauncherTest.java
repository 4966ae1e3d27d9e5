/*
 * Drives MainActivity under Robolectric and checks what AdHelper does through it: settings filled
 * from defaults, the AdMob, Audience Network and Unity paths, the chevy wait screen whose result
 * decides whether a pending ad is shown, the pacing of shouldShowAd, and the counters kept in the
 * "employees" settings. A shown ad is detected by the line each ad SDK class prints to standard
 * output, which printed captures.
 */
package com.weltenix.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own controller, and a test
     * can reach the activity before setup runs onCreate.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        return controller.setup().get();
    }

    private static SharedPreferences employees(Activity activity) {
        return activity.getSharedPreferences("employees", Context.MODE_PRIVATE);
    }

    // Clicks the button and gives the intent of the chevy screen that it started.
    private static Intent clickForChevy(MainActivity launcher) {
        launcher.findViewById(R.id.show_ad).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(chevy.class.getName(), started.getComponent().getClassName());
        return started;
    }

    // What the ad SDK stand-ins print while run runs; it is printed on as well.
    private static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            run.run();
        } finally {
            // Restoring in finally leaves System.out as it was even when run throws. The captured
            // text is echoed so it still reaches the test log.
            System.setOut(out);
            out.print(bytes);
        }
        return bytes.toString();
    }

    @Test
    public void startFillsTheSettingsAndPreloadsTheAd() {
        MainActivity launcher = start();
        assertEquals("admob", employees(launcher).getString("dharendra", ""));
        assertTrue(AdHelper.admobInterstitial.isLoaded());
        assertTrue(AdHelper.isAdReady(launcher));
    }

    @Test
    public void buttonShowsThePreloadedAdOnceChevyHasWaited() {
        MainActivity launcher = start();
        Intent started = clickForChevy(launcher);
        chevy wait = Robolectric.buildActivity(chevy.class, started).setup().get();
        // After 1000 ms chevy is still open and after 1500 ms in total it has finished, so the
        // "records" extra it was started with lies above 1000 and at most at 1500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(wait.isFinishing());
        // receiveResult hands chevy's RESULT_OK to MainActivity.onActivityResult, which forwards
        // it to AdHelper, and the AdMob ad is printed during this delivery.
        String shown = printed(() -> shadowOf(launcher).receiveResult(started, shadowOf(wait).getResultCode(), null));
        assertEquals("AdMob interstitial shown: main-interstitial", shown.trim());
        assertEquals(1, AdHelper.getLumpurCount(launcher, MainActivity.NAME));
        assertTrue(employees(launcher).contains("millenium"));
    }

    @Test
    public void chevyLeftEarlyDropsTheAd() {
        MainActivity launcher = start();
        Intent started = clickForChevy(launcher);
        chevy wait = Robolectric.buildActivity(chevy.class, started).setup().get();
        // Back finishes chevy before its delayed setResult runs, so the result stays at the
        // default RESULT_CANCELED.
        wait.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wait).getResultCode());
        String shown = printed(() -> shadowOf(launcher).receiveResult(started, shadowOf(wait).getResultCode(), null));
        assertEquals("", shown);
        // The ad is still loaded, which means show never ran, because show clears the loaded flag.
        assertTrue(AdHelper.admobInterstitial.isLoaded());
    }

    @Test
    public void pacingAnswersEveryFrequencyAfterTheOffsetWhileMissedIsUnderTheLimit() {
        MainActivity launcher = start();
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // With offset 2 and frequency 3, calls 3 and 6 answer true, which gives FFTFFT.
            answers.append(AdHelper.shouldShowAd(launcher, "paced", 2L, 3L, 1L) ? 'T' : 'F');
        }
        assertEquals("FFTFFT", answers.toString());
        // An invalid ad line gives frequency 0: no ad is due, and nothing throws.
        assertFalse(AdHelper.shouldShowAd(launcher, "zeroed", 0L, 0L, 1L));
        // One missed ad stored under "missed" plus the ad name reaches the limit of 1. Calls 7 to
        // 9 then all answer false, although call 9 would fit the every-third pattern.
        employees(launcher).edit().putLong("missedpaced", 1).commit();
        for (int i = 0; i < 3; i++) {
            assertFalse(AdHelper.shouldShowAd(launcher, "paced", 2L, 3L, 1L));
        }
    }

    @Test
    public void loadAndShowAdShowsAdMobThroughChevyAndFacebookAtOnce() {
        MainActivity launcher = start();
        employees(launcher).edit().putString("davis", "direct").commit();
        AdHelper.loadAndShowAd("direct-unit", launcher, 1000L, "direct");
        // The ad name passed to loadAndShowAd is expected under "millenium" afterwards.
        assertEquals("direct", employees(launcher).getString("millenium", ""));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(chevy.class.getName(), started.getComponent().getClassName());
        String shown = printed(() -> shadowOf(launcher).receiveResult(started, Activity.RESULT_OK, null));
        assertEquals("AdMob interstitial shown: direct-unit", shown.trim());
        assertEquals(1, AdHelper.getLumpurCount(launcher, "direct"));

        // The mixed-case "Facebook" still selects Audience Network, whose ad is shown within the
        // call with no chevy step.
        AdHelper.setNetwork("Facebook");
        shown = printed(() -> AdHelper.loadAndShowAd("fb-unit", launcher, 1000L, "fb"));
        assertEquals("Audience Network interstitial shown: fb-unit", shown.trim());
    }

    @Test
    public void anAdMobClickCountsUnderTheAdNameAndTheSharedKey() {
        MainActivity launcher = start();
        employees(launcher).edit().putString("slash", "all").commit();
        // Calls the listener that AdHelper set on the preloaded interstitial, as a click that
        // leaves the app would. With "slash" set to "all", the click counter rises under both
        // names.
        AdHelper.admobInterstitial.getAdListener().onAdLeftApplication();
        assertEquals(1, AdHelper.getMaxiCount(launcher, MainActivity.NAME));
        assertEquals(1, AdHelper.getMaxiCount(launcher, "all"));
    }

    @Test
    public void aPreloadedUnityPlayCountsUnderThePreloadName() {
        // Written before setup so that onCreate reads this ad line: frequency 1, offset 0, limit
        // 3, network unity, placement "game#video". setDefaultValues leaves an existing value in
        // place.
        employees(controller.get()).edit().putString(MainActivity.NAME, "1,0,0,3,1,10,unity,game#video").commit();
        MainActivity launcher = start();
        assertTrue(AdHelper.isAdReady(launcher));
        String shown = printed(() -> launcher.findViewById(R.id.show_ad).performClick());
        // The part after the hash is the placement played, and it plays within the click.
        assertEquals("Unity Ads placement shown: video", shown.trim());
        assertEquals(1, AdHelper.getLumpurCount(launcher, MainActivity.NAME));
        assertEquals(1, AdHelper.getMaxiCount(launcher, MainActivity.NAME));
    }

    @Test
    public void aUnityPlacementWithoutHashLoadsNothing() {
        MainActivity launcher = start();
        employees(launcher).edit().putBoolean("dyes", true).commit();
        AdHelper.setNetwork("unity");
        // A placement without a hash gives no toast on preload, but loadAndShowAd gives one toast
        // with empty text and prints nothing.
        AdHelper.preloadAd("video", launcher, MainActivity.NAME);
        assertEquals(0, ShadowToast.shownToastCount());
        String shown = printed(() -> AdHelper.loadAndShowAd("video", launcher, 0L, "direct"));
        assertEquals("", shown);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherScreenGetsNothingCounted() {
        MainActivity launcher = start();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        employees(other).edit().putBoolean("dyes", true).commit();
        // The launcher's preloaded ad does not count as ready for a different activity, so
        // requestAd starts no chevy there and counts nothing.
        assertFalse(AdHelper.isAdReady(other));
        AdHelper.requestAd(other, 1000L, MainActivity.NAME);
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals(0, AdHelper.getLumpurCount(launcher, MainActivity.NAME));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void destroyDropsTheAds() {
        start();
        controller.destroy();
        // After onDestroy, which calls destroyAds, the AdMob interstitial field is expected to be
        // null.
        assertNull(AdHelper.admobInterstitial);

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        AdHelper.setNetwork("facebook");
        AdHelper.preloadAd("fb-unit", second.get(), MainActivity.NAME);
        assertTrue(AdHelper.isAdReady(second.get()));
        second.destroy();
        // The second launcher's destroy drops the Audience Network ad it preloaded, so that ad is
        // no longer ready.
        assertFalse(AdHelper.isAdReady(second.get()));
    }
}
