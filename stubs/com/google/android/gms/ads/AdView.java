// Stand-in for Google Mobile Ads' AdView: an ad service, not served here and not rebuilt. It shows
// a solid placeholder where the banner goes, once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setText("Реклама");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x3A, 0x5F, 0x8C));
        setMinWidth(getResources().getDisplayMetrics().widthPixels);
        setMinHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }
}
