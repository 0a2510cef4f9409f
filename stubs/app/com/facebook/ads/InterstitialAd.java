// Stand-in for the Audience Network ad SDK, which no registry here serves: it serves no ad.
// loadAd answers on the main thread through onError, as a network with no ad to fill does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError("No fill")));
    }

    /**
     * Always false here; the SDK shows a loaded ad and returns true.
     */
    public boolean show() {
        return false;
    }
}
