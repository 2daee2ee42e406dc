/*
 * Returns the fraction of zero bytes in a bitmap's raw pixel buffer, or 0 for null.
 */
package com.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public abstract class BitmapUtils
{
    static float getTransparentPixelPercent(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return 0;
        }

        // The buffer is sized as rows times row bytes, so every byte copied from the bitmap fits.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getHeight() * bitmap.getRowBytes());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] byteArray = byteBuffer.array();
        int transparentCount = 0;

        for (byte b : byteArray)
        {
            if (b == 0)
            {
                ++transparentCount;
            }
        }

        return (((float) transparentCount) / byteArray.length);
    }
}
