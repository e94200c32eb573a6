/*
 * Plain stand-in for the ad service's AdRequest (play-services-ads is not served, and an ad service
 * is not rebuilt): a request that carries nothing. No network.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The device id is ignored; the library keeps it for the request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
