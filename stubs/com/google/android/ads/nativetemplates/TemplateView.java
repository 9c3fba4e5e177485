// Stand-in for the native-ad template view of Google Mobile Ads, an ad service no registry here
// serves: an empty frame, as no native ad ever arrives to fill it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad; the real template fills its views with it.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
