/*
 * Plain stand-in for the ad service's AdListener: the one callback that the app overrides.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
