// Stand-in for Google's ads SDK ad request, which no registry here serves: it carries nothing,
// as the stand-in ad loader serves no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * This stub ignores the device id, which the real builder records as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
