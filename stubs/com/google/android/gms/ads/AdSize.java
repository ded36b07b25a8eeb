// Stand-in for Google Mobile Ads' AdSize: an ad service, not served here and not rebuilt.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width; the height in dp of a banner on a small screen. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
