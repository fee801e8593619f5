/*
 * Draws a filled oval inset on each side by an eighth of the view's smaller dimension. While the
 * view is selected it also strokes a fixed-colour ring over that margin. The fill colour is read
 * in the constructor and defaults to white.
 */
package com.ralsarex.coachboardvolleyball.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour option: an oval in the colour given by android:color, ringed while selected.
 */
public class OvalColorSelectionView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int color;

    public OvalColorSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
        color = attributes.getColor(0, Color.WHITE);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Margin per side; for example, a 64x48 view gives 48/8 = 6 px, which leaves a 52x36 oval.
        float ring = Math.min(getWidth(), getHeight()) / 8f;
        oval.set(ring, ring, getWidth() - ring, getHeight() - ring);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawOval(oval, paint);
        if (isSelected()) {
            // Moves the outline out to ring/2 from the edges, so a stroke ring wide centred there
            // exactly covers the margin around the fill.
            oval.inset(-ring / 2, -ring / 2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.rgb(255, 193, 7));
            canvas.drawOval(oval, paint);
        }
    }
}
