/*
 * Measures and draws an icon above a centred one-line title, drawing each twice: once plain at
 * alpha 255 minus a, once tinted at alpha a, where a comes from mIconAlpha. The size comes from a
 * 24 dp icon, a 2 dp gap and the font height, and drawing centres that block within the padded
 * height.
 */
package com.miremex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.miremex.haitao.R;

/**
 * An icon over a title, as in the detail page's bottom bar (like, favourite, cart). The icon
 * alpha blends between the plain icon (0) and the icon in the highlight colour (1), and the
 * title goes from grey to that colour with it. The layout may give the icon (android:src), the
 * title (android:text) and the highlight colour (android:color).
 */
public class ChangeColorIconWithText extends View {

    private static final int TEXT_COLOR = 0xFF666666;

    private Bitmap mIconBitmap;
    private String mTitle = "";
    /**
     * Default highlight colour, kept when the layout does not set android:color.
     */
    private int mColor = 0xFFE53935;
    private float mIconAlpha = 0f;

    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBound = new Rect();
    private final Rect mIconRect = new Rect();
    /**
     * Icon side and the icon-to-title gap in pixels, fixed at construction from the density.
     */
    private final int mIconSize;
    private final int mGap;

    public ChangeColorIconWithText(Context context) {
        this(context, null);
    }

    public ChangeColorIconWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mIconSize = (int) (24 * density);
        mGap = (int) (2 * density);
        // 11 sp text: scaledDensity makes it follow the user's font scale.
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorIconWithText);
            Drawable icon = a.getDrawable(R.styleable.ChangeColorIconWithText_android_src);
            // Only bitmap drawables are kept, because drawing needs a Bitmap; any other drawable
            // leaves the icon unset, and then no icon is drawn.
            if (icon instanceof BitmapDrawable) {
                mIconBitmap = ((BitmapDrawable) icon).getBitmap();
            }
            CharSequence title = a.getText(R.styleable.ChangeColorIconWithText_android_text);
            if (title != null) {
                mTitle = title.toString();
            }
            mColor = a.getColor(R.styleable.ChangeColorIconWithText_android_color, mColor);
            a.recycle();
        }
    }

    public void setBitmapResource(int resId) {
        mIconBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * @param alpha 0 shows the plain icon, 1 the icon in the highlight colour
     */
    public void setIconAlpha(float alpha) {
        // Clamped to 0..1 so the derived alphas stay within 0..255.
        mIconAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        // A new title can change the measured width, so it triggers a relayout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.getTextBounds(mTitle, 0, mTitle.length(), mTextBound);
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        // The wider of icon and title, plus padding; resolveSize then fits this to the parent's
        // spec.
        int width = Math.max(mIconSize, mTextBound.width()) + getPaddingLeft() + getPaddingRight();
        int height = mIconSize + mGap + textHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        int contentHeight = mIconSize + mGap + textHeight;
        // Centres icon plus title vertically inside the padding, starting at the top padding when
        // the view is too short; horizontal centring uses the full width without padding.
        int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight) / 2);
        int left = (getWidth() - mIconSize) / 2;
        mIconRect.set(left, top, left + mIconSize, top + mIconSize);

        // Rounded up so any positive alpha shows some highlight; e.g. 0.5 gives 128, leaving 127
        // for the plain layer.
        int alpha = (int) Math.ceil(255 * mIconAlpha);
        if (mIconBitmap != null) {
            // The filter is cleared first because the paint still holds the tint from the previous
            // frame.
            mIconPaint.setColorFilter(null);
            mIconPaint.setAlpha(255 - alpha);
            canvas.drawBitmap(mIconBitmap, null, mIconRect, mIconPaint);
            // SRC_IN replaces the icon's colours with mColor and keeps its shape.
            mIconPaint.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_IN));
            mIconPaint.setAlpha(alpha);
            canvas.drawBitmap(mIconBitmap, null, mIconRect, mIconPaint);
        }

        float textWidth = mTextPaint.measureText(mTitle);
        float x = (getWidth() - textWidth) / 2;
        // The baseline sits one gap below the icon minus the ascent, which is negative, so the
        // text's top meets the gap.
        float y = mIconRect.bottom + mGap - mTextPaint.ascent();
        // setColor also sets the alpha, so the alpha is set after each colour.
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setAlpha(255 - alpha);
        canvas.drawText(mTitle, x, y, mTextPaint);
        mTextPaint.setColor(mColor);
        mTextPaint.setAlpha(alpha);
        canvas.drawText(mTitle, x, y, mTextPaint);
    }
}
