/*
 * Keeps two rectangles in view pixels: imageRect, where the fitted bitmap is drawn, and cropRect,
 * which the user handles. initCropRect rebuilds both when the bitmap, the ratio setting or the
 * layout changes. onTouchEvent picks a touch mode on ACTION_DOWN, then routes each move to move or
 * resize, and both clamp cropRect to imageRect. onDraw dims imageRect outside cropRect, and
 * getCroppedImage maps cropRect back to bitmap pixels by the display scale.
 */
package com.miremex.util.cropperimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted into the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it, dragging near a corner resizes it (keeping the aspect ratio when it is fixed); the
 * rectangle stays within the shown image. getCroppedImage returns the part of the bitmap under it.
 */
public class CropImageView extends ImageView {

    /**
     * Smallest side, in dp, that a corner drag can shrink the rectangle to; resize multiplies it
     * by density.
     */
    private static final float MIN_CROP_SIZE_DP = 40;
    /**
     * Half the side, in dp, of the square around each corner where a touch grabs that corner.
     */
    private static final float CORNER_TOUCH_DP = 24;

    /**
     * Crop rectangle in view pixels; it stays empty until initCropRect runs with a drawable and a
     * laid-out view, and while empty, drawing and touch handling do nothing.
     */
    private RectF cropRect = new RectF();
    /**
     * Bounds of the drawn bitmap in view pixels, with padding included.
     */
    private RectF imageRect = new RectF();
    /**
     * Ratio terms, used only while fixAspectRatio is true; setAspectRatio keeps both positive, so
     * dividing by either is defined.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio = false;

    private Paint borderPaint;
    private Paint dimPaint;
    /**
     * Screen density, which turns the dp constants and the stroke width into pixels.
     */
    private float density;

    /** Which part of the rectangle the finger holds: 0 none, 1 the inside, 2..5 a corner. */
    private int touchMode = 0;
    /**
     * Previous pointer position, so each move applies only the delta since the last event.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER makes the image matrix a uniform scale plus an offset, which initCropRect and
        // getCroppedImage rely on when mapping between bitmap and view pixels.
        setScaleType(ScaleType.FIT_CENTER);
        density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        dimPaint = new Paint();
        dimPaint.setColor(0x99000000);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        // Without a fixed ratio, the new terms only take effect once setFixedAspectRatio(true)
        // rebuilds the rectangle.
        if (fixAspectRatio) {
            initCropRect();
        }
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        // Rebuilds in both directions, so turning the ratio off also resets the rectangle to nine
        // tenths of the whole image.
        initCropRect();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap resets the crop to the middle; before layout, initCropRect returns early
        // and onLayout does the work later.
        initCropRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed size or position rebuilds, so a plain relayout keeps the user's crop.
        if (changed) {
            initCropRect();
        }
    }

    /**
     * The bitmap part under the crop rectangle, or null when there is no bitmap.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // If no layout has placed the image yet, the whole bitmap is returned as is.
        if (imageRect.isEmpty()) {
            return bitmap;
        }
        // View pixels per bitmap pixel, with the width ratio serving both axes because the scale
        // is uniform. Example: a 1000 px wide bitmap shown 500 px wide gives 0.5, so a crop edge
        // 100 px inside imageRect starts at bitmap x 200.
        float scale = imageRect.width() / bitmap.getWidth();
        int x = Math.max(0, Math.round((cropRect.left - imageRect.left) / scale));
        int y = Math.max(0, Math.round((cropRect.top - imageRect.top) / scale));
        // Width is capped by what remains right of x and kept at least 1, because createBitmap
        // rejects a zero size or a region past the edge; e.g. x 990 with 20 wanted on a 1000 px
        // bitmap gives 10.
        int width = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(cropRect.width() / scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(cropRect.height() / scale)));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * Places the largest rectangle of the ratio (or the whole image when the ratio is free),
     * shrunk to nine tenths, in the middle of the shown image.
     */
    private void initCropRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Maps the intrinsic size through the image matrix to find where the drawable lands in the
        // content area; the matrix leaves out padding, so the offset adds it.
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = getImageMatrix();
        matrix.mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());

        float width = imageRect.width();
        float height = imageRect.height();
        // A shape wider than the ratio is limited by its height, otherwise by its width. Example:
        // an 800x400 image at 1:1 gives 400x400, then 360x360 after the nine-tenths shrink.
        if (fixAspectRatio) {
            if (width / height > (float) aspectRatioX / aspectRatioY) {
                width = height * aspectRatioX / aspectRatioY;
            } else {
                height = width * aspectRatioY / aspectRatioX;
            }
        }
        width *= 0.9f;
        height *= 0.9f;
        cropRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        // Redraws with the new rectangle; the early return leaves the old drawing in place.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        // An even-odd fill of the two nested rectangles covers only the band between them, so the
        // crop area itself stays undimmed.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here lets the touch go on to the parents.
        if (!isEnabled() || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = getTouchMode(x, y);
                lastX = x;
                lastY = y;
                // Once a part of the rectangle is held, a scrolling parent can no longer take over
                // the gesture; a miss returns false so the parent gets the touch.
                if (touchMode != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    move(x - lastX, y - lastY);
                } else if (touchMode > 1) {
                    resize(x, y);
                }
                // The position is stored after every move so the next move is a delta from here.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the mode so later moves do nothing until a new ACTION_DOWN.
                touchMode = 0;
                return true;
        }
        return false;
    }

    /**
     * Corners are tested before the inside, so a touch near a corner resizes rather than moves;
     * when corner zones overlap on a small rectangle, the order top-left, top-right, bottom-left,
     * bottom-right decides.
     */
    private int getTouchMode(float x, float y) {
        float touch = CORNER_TOUCH_DP * density;
        if (near(x, y, cropRect.left, cropRect.top, touch)) return 2;
        if (near(x, y, cropRect.right, cropRect.top, touch)) return 3;
        if (near(x, y, cropRect.left, cropRect.bottom, touch)) return 4;
        if (near(x, y, cropRect.right, cropRect.bottom, touch)) return 5;
        return cropRect.contains(x, y) ? 1 : 0;
    }

    private static boolean near(float x, float y, float cornerX, float cornerY, float distance) {
        return Math.abs(x - cornerX) <= distance && Math.abs(y - cornerY) <= distance;
    }

    private void move(float dx, float dy) {
        // Clamps the delta so the rectangle stops flush at the image edge; e.g. with 5 px of room
        // on the left, a dx of -12 becomes -5.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Moves the held corner to the finger; the opposite corner stays where it is.
     */
    private void resize(float x, float y) {
        // Modes 2 and 4 hold a left corner and modes 2 and 3 a top corner; the opposite edges
        // become the anchor.
        boolean left = touchMode == 2 || touchMode == 4;
        boolean top = touchMode == 2 || touchMode == 3;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float minSize = MIN_CROP_SIZE_DP * density;

        // The finger is clamped to the image before any size is derived from it.
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        // Sizes are raised to the minimum, and the rectangle is always placed on the held corner's
        // side of the anchor, so dragging past the anchor does not flip it.
        float width = Math.max(minSize, Math.abs(x - anchorX));
        float height = Math.max(minSize, Math.abs(y - anchorY));
        // Room to the image edge on the side of the held corner.
        float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // With a ratio, the larger size sets the other, then each limit in turn shrinks both.
        // Example at 2:1, a drag giving 100x80: 100/80 is below 2, so width becomes 160; if only
        // 120 fits, width is 120 and height 60.
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                height = width / ratio;
            } else {
                width = height * ratio;
            }
            if (width > maxWidth) {
                width = maxWidth;
                height = width / ratio;
            }
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        } else {
            width = Math.min(width, maxWidth);
            height = Math.min(height, maxHeight);
        }
        // Left and top corners extend back from the anchor, the others forward from it.
        cropRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
