package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that draws its picture cropped to a circle, with a ring of borderWidth pixels in
 * borderColor around it. The picture is copied once into a bitmap of the view's size; the copy is
 * made again when the picture or the size changes, and destroyBitmap frees it.
 */
public class CircularImageView extends AppCompatImageView
{
    private int borderWidth = 0;
    private int borderColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap image;
    private Drawable imageDrawable;

    public CircularImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paintBorder.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth)
    {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor)
    {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * Frees the circle's copy of the picture. The view's own drawable is left alone.
     */
    public void destroyBitmap()
    {
        if (image != null)
        {
            image.recycle();
            image = null;
        }

        imageDrawable = null;
        // Dropping the shader keeps the next draw from reaching the recycled bitmap; with image
        // null, onDraw makes a new copy.
        paint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();

        // Nothing is drawn before layout or without a picture, and createBitmap rejects a zero
        // size.
        if (drawable == null || width == 0 || height == 0)
        {
            return;
        }

        // The copy is rebuilt only for a missing copy, another drawable object, or a new size. The
        // drawable is compared by identity, so changing it in place does not rebuild.
        if (image == null || imageDrawable != drawable || image.getWidth() != width || image.getHeight() != height)
        {
            // The old bitmap is freed before the new one is made, so two full-size copies are not
            // held at once.
            destroyBitmap();
            image = copyCentreCrop(drawable, width, height);
            imageDrawable = drawable;
            paint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

        float centreX = width / 2f;
        float centreY = height / 2f;
        // The circle fits the shorter side: a 200x100 view gives radius 50.
        float radius = Math.min(width, height) / 2f;

        // The picture ends at the ring's inner edge, so the ring never covers it.
        canvas.drawCircle(centreX, centreY, radius - borderWidth, paint);

        if (borderWidth > 0)
        {
            paintBorder.setColor(borderColor);
            paintBorder.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the path sits half a width in: radius 50 and
            // border 4 draw at 48, covering 46 to 50.
            canvas.drawCircle(centreX, centreY, radius - borderWidth / 2f, paintBorder);
        }
    }

    /**
     * Draws the drawable into a new width x height bitmap, scaled to cover it and centred, as
     * centreCrop does. A drawable without its own size (a colour) is stretched to fill it.
     */
    private static Bitmap copyCentreCrop(Drawable drawable, int width, int height)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // The drawable may be shown elsewhere too, so its bounds are put back after this draw.
        Rect oldBounds = drawable.copyBounds();

        if (drawableWidth <= 0 || drawableHeight <= 0)
        {
            drawable.setBounds(0, 0, width, height);
        }
        else
        {
            // The larger ratio makes the picture cover both sides: 400x200 into 100x100 gives
            // scale 0.5, then 200x100 with left -50 and top 0.
            float scale = Math.max((float) width / drawableWidth, (float) height / drawableHeight);
            int scaledWidth = Math.round(drawableWidth * scale);
            int scaledHeight = Math.round(drawableHeight * scale);
            int left = (width - scaledWidth) / 2;
            int top = (height - scaledHeight) / 2;
            drawable.setBounds(left, top, left + scaledWidth, top + scaledHeight);
        }

        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }
}
