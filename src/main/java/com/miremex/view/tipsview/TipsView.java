/*
 * Draws a translucent layer over an activity's window with a clear hole around each TipsModel's
 * view, then draws each tip through drawTips, which subclasses may override. Holes are recomputed
 * on every draw from the views' current window positions, so they follow the views. show adds the
 * overlay to the window's decor view. The overlay swallows every touch, and a lifted finger
 * removes it from its parent and then calls the listener.
 */
package com.miremex.view.tipsview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A guide overlay over a whole screen: it dims the screen but for a hole around each view of its
 * TipsModels (a circle for shape SHAPE_CIRCLE, else a rectangle) and writes the tip beside it. A
 * tap anywhere dismisses it and tells the OnTipsViewClickListener.
 */
public class TipsView extends View {

    /**
     * Values for TipsModel.getShape. Any value other than SHAPE_CIRCLE is drawn as a rectangle.
     */
    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;

    public interface OnTipsViewClickListener {
        void dismiss();
    }

    /**
     * Read on every draw and shared with subclasses. Each model's view must be non-null and laid
     * out for its hole to land in the right place.
     */
    protected final List<TipsModel> mTipsModels;
    private final Paint mDimPaint;
    protected final Paint mTextPaint;
    private final float mDensity;
    private OnTipsViewClickListener mOnTipsViewClickListener;

    public TipsView(Context context, List<TipsModel> tipsModels) {
        super(context);
        mTipsModels = tipsModels;
        mDensity = context.getResources().getDisplayMetrics().density;
        mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Translucent black fill for everything outside the holes.
        mDimPaint.setColor(0xB3000000);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xFFFFFFFF);
        // 16 sp, scaled by the user's font-size setting.
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTipsViewClickListener(OnTipsViewClickListener onTipsViewClickListener) {
        mOnTipsViewClickListener = onTipsViewClickListener;
    }

    /**
     * Lays the overlay over the activity's whole window.
     */
    public void show(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift ends the overlay, so the down and move events of the same tap are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (mOnTipsViewClickListener != null) {
                mOnTipsViewClickListener.dismiss();
            }
        }
        // Returning true for every event keeps the down event, and so receives the later up, and
        // stops all touches from reaching the views beneath.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Window coordinates of each target minus the overlay's own window origin give positions
        // inside the overlay.
        int[] origin = new int[2];
        getLocationInWindow(origin);
        Path path = new Path();
        // With even-odd filling, the full-size rectangle plus each hole shape leaves each hole's
        // area unfilled, which cuts it out of the dim layer.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        RectF[] holes = new RectF[mTipsModels.size()];
        for (int i = 0; i < mTipsModels.size(); i++) {
            TipsModel model = mTipsModels.get(i);
            int[] location = new int[2];
            model.getView().getLocationInWindow(location);
            // Padding is held in dp. Example: view at (100, 200), 50 by 40, origin (0, 0), padding
            // 4, density 2 gives a hole from (92, 192) to (158, 248).
            float padding = model.getPadding() * mDensity;
            float left = location[0] - origin[0] - padding;
            float top = location[1] - origin[1] - padding;
            RectF hole = new RectF(left, top, left + model.getView().getWidth() + 2 * padding,
                    top + model.getView().getHeight() + 2 * padding);
            if (model.getShape() == SHAPE_CIRCLE) {
                // Half the larger side, so the circle covers the whole padded rectangle: 66 by 56
                // gives radius 33.
                float radius = Math.max(hole.width(), hole.height()) / 2;
                path.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CW);
                // The hole becomes the circle's bounding square, so drawTips places text against
                // the circle rather than the rectangle.
                hole.set(hole.centerX() - radius, hole.centerY() - radius, hole.centerX() + radius,
                        hole.centerY() + radius);
            } else {
                path.addRect(hole, Path.Direction.CW);
            }
            holes[i] = hole;
        }
        // The dim layer is drawn once for all holes, and the tips follow so they sit on top of it.
        canvas.drawPath(path, mDimPaint);
        for (int i = 0; i < mTipsModels.size(); i++) {
            drawTips(canvas, mTipsModels.get(i), holes[i]);
        }
    }

    /**
     * Writes the tip under the hole, or over it when the hole lies in the lower half.
     */
    protected void drawTips(Canvas canvas, TipsModel model, RectF hole) {
        String tips = model.getTips();
        if (tips == null) {
            return;
        }
        float textWidth = mTextPaint.measureText(tips);
        // The text is centred on the hole, then clamped so it stays inside the view. Text wider
        // than the view starts at 0.
        float x = Math.max(0, Math.min(hole.centerX() - textWidth / 2, getWidth() - textWidth));
        float gap = 12 * mDensity;
        // Above the hole the baseline sits one gap over its top. Below, ascent is negative, so
        // subtracting it pushes the baseline down by the text's height and keeps the glyphs clear
        // of the hole.
        float y = hole.centerY() > getHeight() / 2 ? hole.top - gap : hole.bottom + gap - mTextPaint.ascent();
        canvas.drawText(tips, x, y, mTextPaint);
    }
}
