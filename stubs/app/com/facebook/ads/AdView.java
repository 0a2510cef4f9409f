// Stand-in for the Audience Network ad SDK, which no registry here serves: it serves no ad.
// The banner is an empty view that its container holds.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    /**
     * Ignores placement id and size, unlike the SDK.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
