/*
 * Scales a bitmap by one factor so that it fits a box with its proportions kept.
 */
package com.selvofen.sistemasolarinfantojuvenil.util;

import android.graphics.Bitmap;

public class BitmapScaler
{
    public enum ScaleType { FIT }

    /**
     * Scales a bitmap to fit inside width × height, keeping its proportions.
     */
    public static Bitmap scale( Bitmap bitmap, int width, int height, ScaleType type )
    {
        // The smaller ratio wins: 400×200 into 100×100 gives min(0.25, 0.5) = 0.25, so the result
        // is 100×50.
        float factor = Math.min( (float) width / bitmap.getWidth(), (float) height / bitmap.getHeight() );
        return Bitmap.createScaledBitmap( bitmap, Math.round( bitmap.getWidth() * factor ),
                Math.round( bitmap.getHeight() * factor ), true );
    }
}
