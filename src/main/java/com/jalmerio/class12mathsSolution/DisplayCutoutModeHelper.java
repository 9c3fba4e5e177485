/*
 * Sets the display cutout mode on window layout parameters; the caller must still apply them with
 * setAttributes, as hideSystemBars does.
 */
package com.jalmerio.class12mathsSolution;

import android.view.WindowManager;

import androidx.annotation.NonNull;

final class DisplayCutoutModeHelper
{
    private DisplayCutoutModeHelper()
    {
    }

    static void setLayoutInDisplayCutoutMode(@NonNull final WindowManager.LayoutParams attributes,
            final int mode)
    {
        /* Only called on API level 28 (P) and above */
        attributes.layoutInDisplayCutoutMode = mode;
    }
}
