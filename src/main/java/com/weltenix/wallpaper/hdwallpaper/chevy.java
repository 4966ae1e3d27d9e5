package com.weltenix.wallpaper.hdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The screen AdHelper opens before an ad. It shows the "galore" text, waits "records"
 * milliseconds, then returns RESULT_OK. Left earlier, it returns RESULT_CANCELED and the ad is
 * dropped.
 */
public class chevy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chevy);
        ((TextView) findViewById(R.id.galore)).setText(getIntent().getStringExtra("galore"));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setResult(RESULT_OK);
            finish();
        }, getIntent().getLongExtra("records", 0));
    }
}
