/*
 * Tests whose outcome depends on static state that earlier calls in the same process would change:
 * the launcher's first preload with an unknown network, and Unity Ads before anything has
 * initialized it.
 */
package com.weltenix.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Calls whose outcome rests on what has not run yet in the process (no requestAd, an SDK not yet
 * ready); the pom starts each test class in a process of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstCallsTest {
    private static SharedPreferences employees() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("employees", Context.MODE_PRIVATE);
    }

    @Test
    public void anUnknownNetworkLoadsNothingAndShowsTheTripleText() {
        // By AdConfig's field order: frequency 1, entries 1500, offset 0, limit 3, network
        // "other". "dyes" is set before the launcher starts, and the first toast is expected
        // during that start.
        employees().edit().putString(MainActivity.NAME, "1,1500,0,3,1,10,other,x").putBoolean("dyes", true).commit();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ShadowToast.shownToastCount());
        launcher.findViewById(R.id.show_ad).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void loadAndShowAdPlaysUnityOnceTheSdkIsReady() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdHelper.setNetwork("unity");
        // UnityAds keeps its ready flag and listener in static fields, so the single count under
        // "direct" relies on no earlier test in this process having initialized it.
        AdHelper.loadAndShowAd("game#video", launcher, 0L, "direct");
        assertEquals(1, AdHelper.getMaxiCount(launcher, "direct"));
    }
}
