// Stand-in for the ads SDK's app-open ad class under its short name (the ads SDK is not served
// here): an AppOpenAd with the loaded-ad callback that AppOpenLoadCallback overrides.
package c.b.b.b.a.t;

import com.google.android.gms.ads.appopen.AppOpenAd;

public abstract class a_2 extends AppOpenAd {

    public abstract static class a_3 extends AppOpenAd.AppOpenAdLoadCallback {
        /** Called with the ad once one is loaded; the stand-in never loads one. */
        public void b(Object ad) {
        }
    }
}
