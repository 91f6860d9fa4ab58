// Stand-in for the Google Mobile Ads SDK's banner, which the registries here do not serve: a plain
// view that a layout holds; the layout gives it its size and colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing is ever drawn, unlike the real banner, which displays the loaded ad.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(getContext(), new AdRequest.Answer() {
            public AdListener loaded(boolean loaded) {
                return adListener;
            }
        });
    }
}
