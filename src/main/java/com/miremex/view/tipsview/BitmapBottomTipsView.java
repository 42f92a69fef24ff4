package com.miremex.view.tipsview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

/**
 * A TipsView that shows a picture instead of the tip text, right-aligned marginRight pixels from
 * the right edge, next to the hole: above it when the hole lies in the lower half of the screen
 * (a button at the bottom), else below it.
 */
public class BitmapBottomTipsView extends TipsView {

    private Bitmap mBitmap;
    private int mMarginRight = 0;

    public BitmapBottomTipsView(Context context, List<TipsModel> tipsModels) {
        super(context, tipsModels);
    }

    public void setBitMapResID(int resID) {
        // A resource that cannot be decoded gives null, and the text tip is drawn instead.
        mBitmap = BitmapFactory.decodeResource(getResources(), resID);
        invalidate();
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
        invalidate();
    }

    @Override
    protected void drawTips(Canvas canvas, TipsModel model, RectF hole) {
        if (mBitmap == null) {
            super.drawTips(canvas, model, hole);
            return;
        }
        // Width 1080, margin 40 and a 300 px picture put the left edge at 740.
        float left = getWidth() - mMarginRight - mBitmap.getWidth();
        // Above, the picture's bottom touches the hole's top; below, its top touches the hole's
        // bottom, with no gap either way.
        float top = hole.centerY() > getHeight() / 2 ? hole.top - mBitmap.getHeight() : hole.bottom;
        canvas.drawBitmap(mBitmap, left, top, null);
    }
}
