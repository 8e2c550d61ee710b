// Stand-in for the ad service's AdRequest (play-services-ads is not served): a request with
// nothing in it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
