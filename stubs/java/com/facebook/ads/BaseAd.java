// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): no ad ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/*Loading reports no fill on the main looper, so a listener set right after loadAd() still hears it*/
public class BaseAd<L extends AdListener> implements Ad {
    public L listener;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(BaseAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
