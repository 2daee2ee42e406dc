package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text lies under a cover that the finger scratches off. Each lifted finger
 * reports the uncovered share (0 to 1) to the listener when it has changed; once REVEAL_PERCENT
 * of the cover is gone, the rest of the cover is cleared and onRevealed is reported, once.
 */
public class ScratchTextView extends AppCompatTextView
{
    public interface IRevealListener
    {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    /**
     * Share of the cover that must be scratched away before the card counts as revealed.
     */
    static final float REVEAL_PERCENT = 0.5f;
    /**
     * Cover colour. No channel is 0, so only scratched pixels count as transparent for
     * BitmapUtils.getTransparentPixelPercent.
     */
    private static final int COVER_COLOR = 0xFFB0B0B0;
    private static final float STROKE_WIDTH_DP = 24;

    private IRevealListener revealListener;
    private Bitmap coverBitmap;
    private Canvas coverCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path erasePath = new Path();
    private float revealedPercent = 0;
    private boolean isRevealed = false;

    public ScratchTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // CLEAR makes stroked pixels fully transparent, which is what the transparency count
        // measures.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // 24 dp in pixels: at density 2 the stroke is 48 px wide.
        erasePaint.setStrokeWidth(STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setRevealListener(IRevealListener listener)
    {
        revealListener = listener;
    }

    /**
     * A new size gets a new, whole cover, unless the card is already revealed.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Any resize drops the old cover, so scratches made before it are lost.
        if (coverBitmap != null)
        {
            coverBitmap.recycle();
            coverBitmap = null;
            coverCanvas = null;
        }

        // A revealed card gets no new cover, so it stays uncovered after a resize.
        if (w > 0 && h > 0 && !isRevealed)
        {
            coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
            coverCanvas.drawColor(COVER_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (coverBitmap != null)
        {
            // Drawn after the text so the cover sits on top of it.
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Without a cover, because the size is zero or the card is revealed, touches get the text
        // view's normal handling.
        if (coverCanvas == null || isRevealed)
        {
            return super.onTouchEvent(event);
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                erasePath.reset();
                erasePath.moveTo(x, y);
                // A touch without a move still scratches a dot.
                erasePath.lineTo(x, y);
                // The whole path since touch-down is drawn again; clearing pixels that are already
                // clear changes nothing.
                coverCanvas.drawPath(erasePath, erasePaint);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // The points batched into this event are followed too, so a fast swipe does not
                // become straight jumps between events.
                for (int i = 0; i < event.getHistorySize(); i++)
                {
                    erasePath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                erasePath.lineTo(x, y);
                coverCanvas.drawPath(erasePath, erasePaint);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                erasePath.reset();
                // Measured once per lifted or cancelled finger, not on each move.
                checkRevealed();
                break;
        }

        return true;
    }

    /**
     * Measures the cover after a scratch and tells the listener.
     */
    private void checkRevealed()
    {
        float percent = BitmapUtils.getTransparentPixelPercent(coverBitmap);

        // An exact comparison: a scratch over already cleared area gives the same share and
        // reports nothing.
        if (percent != revealedPercent)
        {
            revealedPercent = percent;

            if (revealListener != null)
            {
                revealListener.onRevealPercentChangedListener(this, percent);
            }
        }

        // Checked even when the share is unchanged. isRevealed stops later touches from getting
        // here, so onRevealed fires once.
        if (percent >= REVEAL_PERCENT)
        {
            isRevealed = true;
            // The bitmap is kept and made fully transparent, so onDraw still draws it but nothing
            // covers the text.
            coverBitmap.eraseColor(Color.TRANSPARENT);
            invalidate();

            if (revealListener != null)
            {
                revealListener.onRevealed(this);
            }
        }
    }
}
