/*
 * The dot and text children are built once in code. setLabelInfo sets the text and the children's
 * order, and each layout pass moves the whole view with translation. The parent's own layout is
 * therefore never changed. The dot pulses only while the view is attached to a window.
 */
package com.miremex.ui.shareorder.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import com.miremex.ui.shareorder.util.DisplayUnitUtil;

/**
 * 晒单图片上的商品标签：一个闪动的圆点和商品名、价格、商城。
 * 圆点落在 LabelInfo 给的位置（pcX/pcY 为图片边长的比例，为 -1 时按 pxX/pxY 像素）；
 * style 0 文字在圆点右边，1 在左边。父布局须是 RelativeLayout 一类、子 View 从左上角排起的布局。
 */
public class BybAnimateLabelView extends LinearLayout {

	/**
	 * This is shared by all instances and applied only in setLabelInfo, so a change affects only
	 * labels set afterwards. It starts at 24 px.
	 */
	private static float textSize = 24;

	private LabelInfo labelInfo;
	private View dot;
	private TextView tvLabel;
	private int dotSize;

	/**
	 * 所有标签的文字大小，单位 px
	 */
	public static void setTextSize(float px) {
		textSize = px;
	}

	public BybAnimateLabelView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// The dot is a 10 dp square; place uses its size to find the dot's centre.
		dotSize = DisplayUnitUtil.dp2px(context, 10);
		dot = new View(context);
		GradientDrawable dotBg = new GradientDrawable();
		dotBg.setShape(GradientDrawable.OVAL);
		dotBg.setColor(Color.WHITE);
		dotBg.setStroke(DisplayUnitUtil.dp2px(context, 2), Color.parseColor("#E53935"));
		dot.setBackgroundDrawable(dotBg);

		tvLabel = new TextView(context);
		tvLabel.setTextColor(Color.WHITE);
		tvLabel.setSingleLine(true);
		int padH = DisplayUnitUtil.dp2px(context, 6);
		int padV = DisplayUnitUtil.dp2px(context, 2);
		tvLabel.setPadding(padH, padV, padH, padV);
		GradientDrawable textBg = new GradientDrawable();
		textBg.setColor(Color.parseColor("#99000000"));
		textBg.setCornerRadius(DisplayUnitUtil.dp2px(context, 10));
		tvLabel.setBackgroundDrawable(textBg);
	}

	/**
	 * The children are removed and added again, so a second call with a different style reorders
	 * them. requestLayout leads to onLayout, which repositions the view.
	 */
	public void setLabelInfo(LabelInfo labelInfo) {
		this.labelInfo = labelInfo;
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel.setText(joinText(labelInfo));

		removeAllViews();
		LayoutParams dotLp = new LayoutParams(dotSize, dotSize);
		LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int gap = DisplayUnitUtil.dp2px(getContext(), 4);
		// Any style other than 1 puts the dot first.
		if (labelInfo.style == 1) {
			textLp.rightMargin = gap;
			addView(tvLabel, textLp);
			addView(dot, dotLp);
		} else {
			textLp.leftMargin = gap;
			addView(dot, dotLp);
			addView(tvLabel, textLp);
		}
		requestLayout();
	}

	/**
	 * 先隐藏，等 picture 加载出图片后再显示在图片上
	 */
	public void showWhenLoaded(final ImageView picture) {
		// The drawable is checked before every draw, and the listener is removed after the first
		// non-null drawable. Returning true lets each draw go ahead.
		setVisibility(GONE);
		picture.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (picture.getDrawable() != null) {
					picture.getViewTreeObserver().removeOnPreDrawListener(this);
					setVisibility(VISIBLE);
				}
				return true;
			}
		});
	}

	public LabelInfo getLabelInfo() {
		return labelInfo;
	}

	/**
	 * Null or empty texts are skipped and the rest are joined with two spaces. Name "Bag", an
	 * empty price and mall "Shop" give "Bag  Shop".
	 */
	private static String joinText(LabelInfo info) {
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] { info.input1Text, info.input2Text, info.input3Text }) {
			if (!TextUtils.isEmpty(s)) {
				if (sb.length() > 0) {
					sb.append("  ");
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		place();
	}

	/**
	 * 把圆点的中心移到标签位置，整个标签不出父布局
	 */
	private void place() {
		View parent = (View) getParent();
		if (parent == null || labelInfo == null) {
			return;
		}
		int parentW = parent.getWidth();
		int parentH = parent.getHeight();
		// For example, with a parent 800 px wide, pcX 0.5 gives x 400, while pcX -1 with pxX 120
		// gives 120.
		float x = labelInfo.pcX >= 0 ? labelInfo.pcX * parentW : labelInfo.pxX;
		float y = labelInfo.pcY >= 0 ? labelInfo.pcY * parentH : labelInfo.pxY;

		// The dot's centre is measured inside this view: style 1 places it after the text. The
		// view is moved so that centre lands on x, and the whole view is centred vertically on y.
		float dotCenterX = dot.getLeft() + dotSize / 2f;
		float left = x - dotCenterX;
		float top = y - getHeight() / 2f;
		// For example, with a parent 800 px wide and a view 300 px wide, left 600 is clamped to
		// 500. A view wider than its parent is held at 0.
		left = Math.max(0, Math.min(left, parentW - getWidth()));
		top = Math.max(0, Math.min(top, parentH - getHeight()));
		// Translation is measured from the laid-out position and does not request another layout,
		// so repeated onLayout calls do not loop.
		setTranslationX(left - getLeft());
		setTranslationY(top - getTop());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The dot grows to 1.4 times its size about its centre over 800 ms and shrinks back,
		// repeating without end.
		ScaleAnimation pulse = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(800);
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		dot.startAnimation(pulse);
	}

	@Override
	protected void onDetachedFromWindow() {
		dot.clearAnimation();
		super.onDetachedFromWindow();
	}
}
