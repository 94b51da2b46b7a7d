/*
 * Stand-in for Google Mobile Ads' AdRequest. Ads are not rebuilt here: a request holds nothing and
 * reaches no network.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the device id, which the real builder records.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
