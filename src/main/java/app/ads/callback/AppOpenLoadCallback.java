package app.ads.callback;

import com.galteno.motivacao.ads.openapp.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Extensão LoadCallback para AppOpenAd. */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;
    public AppOpenLoadCallback(AppOpenManager appOpenManager){
        this.appOpenManager = appOpenManager;
    }
    /**
     * Stores the loaded ad on the manager.
     */
    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Chamado quando um anúncio estiver pronto.
        this.appOpenManager.appOpenAd = ad;
    }
}
