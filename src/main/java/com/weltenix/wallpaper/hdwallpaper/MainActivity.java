package com.weltenix.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * The launcher screen. It fills the "employees" settings, sets AdHelper up from its ad line and
 * preloads the interstitial that its button asks for.
 */
public class MainActivity extends Activity {
    // The ad name of every call, and the settings key of this screen's ad line.
    static final String NAME = "main";
    private AdConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.setDefaultValues(this, "employees", Context.MODE_PRIVATE, R.xml.employees, false);
        setContentView(R.layout.activity_main);
        AdHelper.init(this);
        config = new AdConfig(getSharedPreferences("employees", Context.MODE_PRIVATE).getString(NAME, ""));
        AdHelper.setNetwork(config.networkKey);
        AdHelper.preloadAd(config.placement, this, NAME);
        findViewById(R.id.show_ad).setOnClickListener(v -> {
            if (AdHelper.shouldShowAd(this, NAME, config.offset, config.frequency, config.limit)
                    && AdHelper.isAdReady(this)) {
                AdHelper.requestAd(this, config.entries, NAME);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        AdHelper.destroyAds(this);
        super.onDestroy();
    }
}
