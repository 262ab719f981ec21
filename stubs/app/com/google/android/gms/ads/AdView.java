/*
 * Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads): loads nothing from the network. A load
 * shows a grey "Ad" box where the banner would be and reports it loaded; a click on the box reports a click.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        post(() -> {
            if (getChildCount() == 0) {
                TextView box = new TextView(getContext());
                box.setText("Ad");
                box.setGravity(Gravity.CENTER);
                box.setBackgroundColor(Color.LTGRAY);
                box.setOnClickListener(v -> {
                    if (adListener != null) adListener.onAdClicked();
                });
                addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }
}
