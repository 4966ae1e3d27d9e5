package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdRequest. It carries nothing: no ad server is asked. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
