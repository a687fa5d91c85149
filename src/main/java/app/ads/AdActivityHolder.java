package app.ads;

import android.app.Activity;

/** Guarda uma referência a um anúncio e à Activity que o exibe. */
public class AdActivityHolder {
    public c.b.b.b.a.x.a_2 appOpenAd;
    public Activity activity;

    /**
     * Only the activity is set here; appOpenAd stays null until assigned.
     */
    public AdActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
