package app.ads.callback;

import com.galteno.motivacao.ads.openapp.AppOpenManager;

import java.util.Date;

/** Extensão LoadCallback para AppOpenAd. */
public class AppOpenLoadCallback extends c.b.b.b.a.t.a_2.a_3 {
    public final AppOpenManager appOpenManager;
    public AppOpenLoadCallback(AppOpenManager appOpenManager){
        this.appOpenManager = appOpenManager;
    }
    /**
     * Stores the loaded ad on the manager. The cast throws ClassCastException if the ad has
     * another type.
     */
    @Override
    public void b(Object ad) {
        // Chamado quando um anúncio estiver pronto.
        this.appOpenManager.appOpenAd = (c.b.b.b.a.t.a_2) ad;
        (new Date()).getTime();
    }
}
