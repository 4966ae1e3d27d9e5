/*
 * Static helper that loads, shows and counts interstitials from Google Mobile Ads, Facebook ads or
 * Unity Ads. It picks the network by comparing networkName with three keys read from the
 * "employees" preferences. init must run first to load those keys, the request code and the date
 * separator, and setNetwork must run before any load. preloadAd fills a slot that isAdReady checks
 * and requestAd shows, while loadAndShowAd fills a direct slot that shows once loaded. Requests
 * add to daily "lumpur" counts, and ad callbacks add to daily "maxi" counts. A nonzero records
 * value first opens chevy, and the ad shows when onActivityResult gets RESULT_OK.
 */
package com.weltenix.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {
    /**
     * Shared handle to the "employees" preferences. Most methods reassign it from their activity,
     * and showPendingAd and the ad callbacks use whichever handle was set last.
     */
    private static SharedPreferences prefs;
    private static Context applicationContext;
    /**
     * The activity passed to the latest preloadAd or loadAndShowAd. isAdReady and requestAd
     * compare its class name with the caller's, and Unity shows and direct requests start from it.
     */
    private static Activity rootActivity;
    private static Context toastContext;
    private static Activity currentActivity;
    /**
     * requestAd sets this to false and requestAdDirect sets it to true; showPendingAd uses it to
     * pick the preloaded slot or the direct slot.
     */
    private static boolean fromDirectRequest;

    private static AdRequest adRequest;
    public static InterstitialAd admobInterstitial;
    private static InterstitialAd admobDirectAd;

    private static com.facebook.ads.InterstitialAd facebookAd;
    private static com.facebook.ads.InterstitialAd facebookDirectAd;

    /**
     * The A fields are filled by loadAndShowAd and the B fields by preloadAd. Each comes from
     * splitting a "gameId#placementId" string.
     */
    public static String unityGameIdA = "";
    public static String unityPlacementA = "";
    public static String unityGameIdB = "";
    public static String unityPlacementB = "";

    private static String errorSuffix;
    private static String dateSeparator;
    private static String emptyString;
    private static String paginaDefault;
    /**
     * facebookKey, admobKey and unityKey are compared with networkName to choose the network;
     * facebookKey also records whether init has already run.
     */
    private static String facebookKey;
    private static String admobKey;
    private static String unityKey;

    private static String networkName;
    public static String placement;
    /**
     * Read from the "pagina" preference; used to start chevy and matched again in
     * onActivityResult.
     */
    private static int requestCode;

    public static String adKey;
    /**
     * Ad id of the latest direct or preloaded load. The callbacks read these fields when the event
     * fires, so a later load changes which key a pending click is counted under.
     */
    public static String adUnitKeyA;
    public static String adUnitKeyB;
    /**
     * Counts loads started by either loader since init; isAdReady reports false while it is zero.
     */
    private static int loadCount;

    /**
     * The loaders, isAdReady and showPendingAd all call equals on networkName, so it must be set
     * before any of them.
     */
    public static void setNetwork(String network){
        networkName = network.toLowerCase();
    }

    public static void init(Activity activity){
        // facebookKey receives a non-null string here, so later calls skip the block and the
        // preferences are loaded once per process.
        if(facebookKey==null){
            prefs = activity.getSharedPreferences(
                    "employees", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("shampoo",emptyString);
            paginaDefault = prefs.getString("adapter",emptyString);
            facebookKey = prefs.getString("thence",emptyString);
            admobKey = prefs.getString("dharendra",emptyString);
            unityKey = prefs.getString("conan",emptyString);
            // Falls back to the "adapter" value when "pagina" is absent; the result must parse as
            // an int, or NumberFormatException escapes init.
            requestCode = Integer.parseInt(prefs.getString("pagina",paginaDefault));

            // java.sql.Date.toString gives yyyy-mm-dd, and removing this separator leaves a
            // yyyymmdd key part, so every counter key starts over each calendar day.
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's request count for adName, written by requestAd or requestAdDirect under
     * "lumpur"+yyyymmdd+name, or 0 if none exists; dateSeparator must already be set by init.
     */
    public static long getLumpurCount(Activity activity, String adName){
        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
        String key = "lumpur" + date + adName;
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's "maxi" count for adName, or 0 if none. The ad callbacks raise it on clicks,
     * on leaving the app, and on Unity views that complete or error.
     */
    public static long getMaxiCount(Activity activity, String adName){
        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
        String k1 = "maxi" + date + adName;
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        return prefs.getLong(k1,0);
    }

    // Counts this request; an ad is due every `frequency` requests after the first `offset`, while missed stays under `limit`.
    public static Boolean shouldShowAd(Activity activity, String adName, Long offset, Long frequency, Long limit){
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();

        String key1 = "inventions" + adName;
        Long invention = prefs.getLong(key1, 0);

        // The counter is stored before the decision, so every call counts even when it returns
        // false.
        invention = invention + 1;
        e.putLong(key1, invention);
        e.apply();

        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        // This class never writes "missed" keys; the value only gates the result.
        Long missed = prefs.getLong("missed"+adName, 0);

        // Example with offset 2 and frequency 3: calls 3, 6 and 9 give intervals 0, 3 and 6, all
        // divisible by 3, so they return true. Calls 1 and 2 fail invention > offset, and a
        // frequency of 0 never shows an ad.
        Long interval = invention - offset - 1 ;
        if (invention > offset && frequency > 0 && interval % frequency == 0 && missed < limit) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Loads into the "direct" slot (admobDirectAd, facebookDirectAd, unityPlacementA) and shows
     * once loaded. The shown code never reads records directly. The AdMob path passes it to
     * requestAdDirect, where a nonzero value first opens chevy. If networkName matches none of the
     * keys, nothing happens.
     */
    public static void loadAndShowAd(String placement, Activity activity, Long records, String adId){
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
            try {
                rootActivity = activity;
                toastContext = activity;
                adUnitKeyA = adId;
                adKey = adId;

                // Raising this lets isAdReady go past its zero check, even though this path fills
                // only the direct slot.
                loadCount++;

                // A null networkName throws here, and the catch at the end of this method logs the
                // error and may show a toast.
                if (networkName.equals(admobKey)) {
                    admobDirectAd = new InterstitialAd(activity);
                    admobDirectAd.setAdUnitId(placement);
                    adRequest = new AdRequest.Builder().build();
                    admobDirectAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (admobDirectAd != null) {
                                // This goes through requestAdDirect, so it counts a "lumpur" view
                                // and sets fromDirectRequest. That makes showPendingAd pick
                                // admobDirectAd and not the preloaded slot.
                                AdHelper.requestAdDirect(rootActivity, records, adId);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            System.out.println(i+ errorSuffix);
                            // The boolean "dyes" preference gates every toast in this class; Unity
                            // also receives it as its test-mode flag.
                            if (prefs.getBoolean("dyes", false)) {
                                Toast.makeText(toastContext, i+ errorSuffix, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Adds one to today's "maxi" count under adUnitKeyA and one under the
                            // id stored as "slash". Both keys are built from the same date string,
                            // so they fall on the same day.
                            SharedPreferences.Editor e = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyA;
                            e.putLong(k1, prefs.getLong(k1, 0) + 1);
                            k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                            e.putLong(k1, prefs.getLong(k1, 0) + 1);
                            e.apply();
                            prefs = rootActivity.getSharedPreferences(
                                    "employees", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    admobDirectAd.loadAd(adRequest);
                } else if (networkName.equals(facebookKey)) {
                    // This path shows straight from onAdLoaded without calling requestAdDirect, so
                    // it adds no "lumpur" count and has no chevy step.
                    facebookDirectAd = new com.facebook.ads.InterstitialAd(activity, placement);
                    facebookDirectAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            System.out.println(adError.getErrorMessage());
                            if (prefs.getBoolean("dyes", false)) {
                                Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (facebookDirectAd != null) {
                                facebookDirectAd.show();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // On this path, clicks rather than impressions are added to the "maxi"
                            // counts.
                            SharedPreferences.Editor e = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyA;
                            e.putLong(k1, prefs.getLong(k1, 0) + 1);
                            k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                            e.putLong(k1, prefs.getLong(k1, 0) + 1);
                            e.apply();
                            prefs = rootActivity.getSharedPreferences(
                                    "employees", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    facebookDirectAd.loadAd();
                } else if (networkName.equals(unityKey)) {
                    // Unity placements are given as "gameId#placementId".
                    String[] t = placement.split("#");
                    // Both ids are cleared first, so a malformed placement leaves them empty
                    // instead of holding the previous values.
                    unityGameIdA = "";
                    unityPlacementA = "";
                    if(t.length==2){
                        unityGameIdA = t[0];
                        unityPlacementA = t[1];
                    }else{
                        if (prefs.getBoolean("dyes", false)) {
                            Toast.makeText(toastContext, prefs.getString("triple", emptyString),
                                    Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    // A placement that is already ready shows at once. Otherwise it shows from the
                    // onUnityAdsReady callback after initialize.
                    if (!UnityAds.isReady(unityPlacementA)) {
                        UnityAds.initialize(rootActivity, unityGameIdA, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                if (s.equals(unityPlacementA)) {
                                    UnityAds.show(rootActivity, unityPlacementA);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored views both add to "maxi", while skipped
                                // views add nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor e = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyA;
                                    e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                    k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                                    e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                    e.apply();
                                    prefs = rootActivity.getSharedPreferences(
                                            "employees", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor e = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyA;
                                    e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                    k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                                    e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                    e.apply();
                                    prefs = rootActivity.getSharedPreferences(
                                            "employees", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("dyes", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("dyes",  false));
                    } else {
                        UnityAds.show(rootActivity, unityPlacementA);
                    }
                }
            }catch (Exception e){
                // Failures in any branch above, including a null networkName or an exception from
                // an ad library, end here without being rethrown.
                System.out.println(e.getMessage());
                if (prefs.getBoolean("dyes", false)) {
                    Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
    }


    // Loads an interstitial that requestAd shows later.
    public static void preloadAd(String placement, Activity activity, String adId) {
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        try {
            rootActivity = activity;
            toastContext = activity;

            adUnitKeyB = adId;
            adKey = adId;
            loadCount++;
            // Uses the same network choice as loadAndShowAd, but nothing here shows the ad; the
            // loaded objects wait for requestAd or onActivityResult.
            if (networkName.equals(admobKey)) {
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(placement);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    // Left empty because readiness is checked later through isAdReady.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("focus",i+ errorSuffix);
                        if (prefs.getBoolean("dyes", false)) {
                            Toast.makeText(toastContext, i+ errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor e = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        // Counts under adUnitKeyB, the preloaded slot's id, plus the "slash" id.
                        String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyB;
                        e.putLong(k1, prefs.getLong(k1, 0) + 1);
                        k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                        e.putLong(k1, prefs.getLong(k1, 0) + 1);
                        e.apply();
                        prefs = rootActivity.getSharedPreferences(
                                "employees", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (networkName.equals(facebookKey)) {
                facebookAd = new com.facebook.ads.InterstitialAd(activity, placement);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("focus",adError.getErrorMessage()+ errorSuffix);
                        if (prefs.getBoolean("dyes", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor e = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyB;
                        e.putLong(k1, prefs.getLong(k1, 0) + 1);
                        k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                        e.putLong(k1, prefs.getLong(k1, 0) + 1);
                        e.apply();
                        prefs = rootActivity.getSharedPreferences(
                                "employees", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAd.loadAd();
            } else if (networkName.equals(unityKey)) {
                // A placement without exactly one "#" leaves both B ids empty and returns without
                // a toast.
                String[] t = placement.split("#");
                unityGameIdB = "";
                unityPlacementB = "";
                if(t.length==2){
                    unityGameIdB = t[0];
                    unityPlacementB = t[1];
                }else{
                    return;
                }
                // The ready callback here does nothing, so a preloaded Unity placement is shown
                // only through showPendingAd.
                if (!UnityAds.isReady(unityPlacementB)) {
                    UnityAds.initialize(rootActivity, unityGameIdB, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {
                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor e = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyB;
                                e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                                e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                e.apply();
                                prefs = rootActivity.getSharedPreferences(
                                        "employees", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor e = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String k1 = "maxi" + date.replace(dateSeparator, emptyString) + adUnitKeyB;
                                e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                k1 = "maxi" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
                                e.putLong(k1, prefs.getLong(k1, 0) + 1);
                                e.apply();
                                prefs = rootActivity.getSharedPreferences(
                                        "employees", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if (prefs.getBoolean("dyes", false)) {
                                Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("dyes",  false));
                }
            } else {
                // Here an unmatched network shows the "triple" text as a toast when "dyes" is set.
                if (prefs.getBoolean("dyes", false)) {
                    Toast.makeText(toastContext, prefs.getString("triple", emptyString),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("focus", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("dyes", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the preloaded slot can be shown for this activity. It returns false before
     * any loader has run, for a different activity class, or when the network's ad object is
     * missing or not loaded.
     */
    public static boolean isAdReady(Activity activity) {
        if (rootActivity == null){
            return false;
        }
        if (activity == null){
            return false;
        }
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        // Class names are compared, not instances, so a recreated instance of the same activity
        // still passes.
        if (!rootActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }
        try {
            if(loadCount==0){
                return false;
            }
            if (networkName.equals(admobKey)) {
                if (admobInterstitial == null) {
                    return false;
                }
                return admobInterstitial.isLoaded();
            } else if (networkName.equals(facebookKey)) {
                if (facebookAd == null) {
                    return false;
                }
                return facebookAd.isAdLoaded();
            } else if (networkName.equals(unityKey)) {
                // Checking Unity readiness also clears the direct slot's Unity ids; only the
                // preloaded placement is tested.
                unityGameIdA = "";
                unityPlacementA = "";
                return UnityAds.isReady(unityPlacementB);
            }else{
                if (prefs.getBoolean("dyes", false)) {
                    Toast.makeText(activity, prefs.getString("triple", emptyString),
                            Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }catch(Exception e){
            Log.e("focus", e.getMessage()+ errorSuffix);
            if (prefs.getBoolean("dyes", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Counts a request for type and shows the preloaded ad, either at once or after chevy returns
     * RESULT_OK. It only proceeds when the caller's class matches rootActivity.
     */
    public static void requestAd(Activity activity, long records, String type) {
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        fromDirectRequest = false;
        try {
            currentActivity = activity;
            applicationContext = activity.getApplicationContext();

            // rootActivity is null before any loader runs; the resulting NullPointerException is
            // caught below.
            if (!rootActivity.getLocalClassName().equals(currentActivity.getLocalClassName())){
                if (prefs.getBoolean("dyes", false)) {
                    Toast.makeText(applicationContext, prefs.getString("edison",emptyString),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            placement = type;
            SharedPreferences.Editor e = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            // Two daily counters rise: "lumpur"+yyyymmdd+type and "lumpur"+yyyymmdd plus the
            // "slash" id.
            String k1 = "lumpur" + date.replace(dateSeparator, emptyString) + type;
            e.putLong(k1, prefs.getLong(k1, 0) + 1);
            k1 = "lumpur" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
            e.putLong(k1, prefs.getLong(k1, 0) + 1);
            e.apply();
            prefs = activity.getSharedPreferences(
                    "employees", Context.MODE_PRIVATE);
            // A nonzero records value starts chevy for a result, passing records and the "galore"
            // text; the ad then waits for onActivityResult.
            if (records!=0) {
                Intent intent = new Intent(applicationContext, chevy.class);
                intent.putExtra("records", records);
                intent.putExtra("galore",prefs.getString("galore",emptyString));
                currentActivity.startActivityForResult(intent, requestCode);
            }
            else {
                showPendingAd();
            }
        } catch (Exception e) {
            Log.e("focus", e.getMessage()+ errorSuffix);
            if (prefs.getBoolean("dyes", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Does the same counting and chevy step as requestAd, but selects the direct slot and skips
     * the activity-class check. loadAndShowAd's AdMob listener calls it once the ad has loaded.
     */
    public static void requestAdDirect(Activity activity, long records, String type) {
        prefs = activity.getSharedPreferences(
                "employees", Context.MODE_PRIVATE);
        fromDirectRequest = true;
        try {
            placement = type;
            SharedPreferences.Editor e = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String k1 = "lumpur" + date.replace(dateSeparator, emptyString) + type;
            e.putLong(k1, prefs.getLong(k1, 0) + 1);
            k1 = "lumpur" + date.replace(dateSeparator, emptyString) + prefs.getString("slash",emptyString);
            e.putLong(k1, prefs.getLong(k1, 0) + 1);
            e.apply();
            prefs = activity.getSharedPreferences(
                    "employees", Context.MODE_PRIVATE);
            if (records!=0) {
                // Before chevy opens, "davis" is copied into "millenium"; showPendingAd later
                // overwrites "millenium" with "venkatesha".
                prefs.edit().putString("millenium",prefs.getString("davis",emptyString)).apply();
                Intent intent = new Intent(toastContext, chevy.class);
                intent.putExtra("records", records);
                intent.putExtra("galore",prefs.getString("galore",emptyString));
                // Starts from rootActivity, so the result returns to the activity that loaded the
                // direct ad.
                rootActivity.startActivityForResult(intent,requestCode);
            }
            else{
                showPendingAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("dyes", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Releases both slots of the current network: AdMob references are set to null, Facebook ads
     * get destroy(), and Unity needs nothing.
     */
    public static void destroyAds(Activity activity){
        try {
            // With no network set, the method does nothing.
            if (networkName != null) {
                if (networkName.equals(admobKey)) {
                    admobInterstitial = null;
                    admobDirectAd = null;
                } else if (networkName.equals(facebookKey)) {
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                    if (facebookDirectAd != null) {
                        facebookDirectAd.destroy();
                    }
                    } else if (networkName.equals(unityKey)) {

                }else{
                    if (prefs.getBoolean("dyes", false)) {
                        Toast.makeText(activity, prefs.getString("triple", emptyString),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }catch (Exception e){
            Log.e("focus",e.getMessage());
            if (prefs.getBoolean("dyes", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reacts only to init's request code with RESULT_OK; any other result leaves the pending ad
     * unshown.
     */
    static void onActivityResult(int requestCodeP, int resultCode, Intent data){
        if (requestCodeP == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showPendingAd();
            }
        }
    }

    // Shows the interstitial belonging to the last request.
    static void showPendingAd(){
        // Takes no activity, so it uses the prefs handle and the fromDirectRequest flag left by
        // the last caller.
        try{
            // The "venkatesha" value is written to "millenium" just before each show; for AdMob
            // and Facebook this happens only when the ad object exists.
            String key = prefs.getString("venkatesha",emptyString);
            if (networkName.equals(admobKey)) {
                if (fromDirectRequest) {
                    if (admobDirectAd != null) {
                        prefs.edit().putString("millenium",key).apply();
                        admobDirectAd.show();
                    }
                }else{
                    if (admobInterstitial != null) {
                        prefs.edit().putString("millenium",key).apply();
                        admobInterstitial.show();
                    }
                }
            } else if (networkName.equals(facebookKey)) {
                if (fromDirectRequest) {
                    if (facebookDirectAd != null) {
                        prefs.edit().putString("millenium",key).apply();
                        facebookDirectAd.show();
                    }
                }else{
                    if (facebookAd != null) {
                        prefs.edit().putString("millenium",key).apply();
                        facebookAd.show();
                    }
                }
            } else if (networkName.equals(unityKey)) {
                // Unity shows without a readiness check, using the A or B placement split out by
                // the matching loader.
                if (fromDirectRequest) {
                    prefs.edit().putString("millenium",key).apply();
                    UnityAds.show(rootActivity,unityPlacementA);
                }else {
                    prefs.edit().putString("millenium",key).apply();
                    UnityAds.show(rootActivity,unityPlacementB);
                }
            }else {
                if (prefs.getBoolean("dyes", false)) {
                    // applicationContext is set only by requestAd.
                    Toast.makeText(applicationContext, prefs.getString("triple", emptyString),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
        }catch (Exception e){
            Log.e("focus",e.getMessage());
            if (prefs.getBoolean("dyes", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
