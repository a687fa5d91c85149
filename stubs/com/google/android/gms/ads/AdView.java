// Stand-in for Google's ads SDK banner view, which no registry here serves: an empty View that
// keeps its ad unit id and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * This stub extends plain View, whereas the real AdView is a ViewGroup.
 */
public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
