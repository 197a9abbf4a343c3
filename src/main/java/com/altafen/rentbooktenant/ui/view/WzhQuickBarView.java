/*
 * Draws the 26 letters in equal bands down the view's height and turns touch positions into band
 * indexes. Drawing and touch use the same split: band i runs from i*h to (i+1)*h with h = height /
 * 26. lastIndex holds the band last reported in the current gesture, so the listener hears only
 * changes and each new gesture reports its first letter.
 */
package com.altafen.rentbooktenant.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index of the letters A-Z. Touching or moving over a letter reports it, in upper case, to
 * the OnQuickListener.
 */
public class WzhQuickBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnQuickListener onQuickListener;
    /**
     * -1 means nothing has been reported in this gesture.
     */
    private int lastIndex = -1;

    public WzhQuickBarView(Context context) {
        this(context, null);
    }

    public WzhQuickBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnQuickListener(OnQuickListener onQuickListener) {
        this.onQuickListener = onQuickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent plus descent, whose sum is negative, moves the baseline
            // down so each letter sits centred in its band.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 520 gives 20px bands; y = 95 gives (int)(95 / 520 * 26) = 4, the
                // letter E.
                int index = getHeight() > 0 ? (int) (event.getY() / getHeight() * LETTERS.length) : 0;
                // During a drag y can fall above or below the view, so the index is clamped to
                // 0..25.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != lastIndex) {
                    lastIndex = index;
                    if (onQuickListener != null) {
                        onQuickListener.setQuick(LETTERS[index]);
                    }
                }
                // DOWN has to be consumed so the following MOVE events reach this view.
                return true;
            default:
                // UP, CANCEL and any other action end the gesture, so the next touch reports again
                // even on the same letter.
                lastIndex = -1;
                return true;
        }
    }

    public interface OnQuickListener {
        void setQuick(String quick);
    }
}
