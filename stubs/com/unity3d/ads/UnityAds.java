package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK. No ad server is reached: initialize with a non-empty game id
 * makes every placement ready and reports each one asked about before; show plays a ready
 * placement through at once, printing a line in place of the ad.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INVALID_ARGUMENT }

    private static IUnityAdsListener listener;
    private static boolean ready;
    private static final Set<String> asked = new LinkedHashSet<>();

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        ready = true;
        for (String placementId : new ArrayList<>(asked)) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Not ready: " + placementId);
            return;
        }
        System.out.println("Unity Ads placement shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
