/*
 * Clips an ImageView's drawing to a rectangle the size of the view with 30 px rounded corners.
 */
package com.dj.conslehome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners of 30 px.
 */
public class RoundImageView30 extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView30(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the current size. It and the rect are
        // fields so onDraw allocates nothing.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, 30, 30, Path.Direction.CW);
        // The save/restore pair limits the clip to the image drawing and returns the canvas to its
        // earlier state.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
