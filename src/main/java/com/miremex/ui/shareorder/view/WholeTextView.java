/*
 * Text block that folds long content to six lines with a toggle button. On the first measure after
 * setText it estimates how many lines the text takes at the offered width. Above six, it caps the
 * TextView's lines and shows the view-full-text button; otherwise it hides the button. The two
 * click listeners swap each other: one lifts the cap and shows collapse, the other restores six
 * lines and shows view full text, and each asks for a new layout. The costly estimate runs only
 * once per text.
 */
package com.miremex.ui.shareorder.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * 内容显示控件
 * 
 * 用于显示全部文字内容、能显示少于某段的内容和显示全部的内容
 * 
 * @see getLineCount 为本控件的性能黑洞
 * 
 *
 */
public class WholeTextView extends LinearLayout {
	TextView tvWholeText;
	TextView btnShowWholeText;

	public static final String STRING_QUANWEN = "查看全文";
	public static final String STRING_SHOUQI = "收起";
	
	public WholeTextView(Context context) {
		this(context, null);
	}

	public WholeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WholeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(R.layout.view_whole_text, this);
		tvWholeText = (TextView) findViewById(R.id.tv_wholeText);
		btnShowWholeText = (TextView) findViewById(R.id.btn_showWholeText);
	}
	
	
	/**
	 * 默认的行数
	 */
	int defaultLineCount = 6;
	
	/**
	 * 是否已经计算过行数了（布局变了，这一项需要重新赋值）
	 */
	boolean hasCountLine = false;
	
	/**
	 * Counts onMeasure calls for the log only.
	 */
	int meauserCount = 0;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		
		meauserCount += 1;
		log("onMeasure " + meauserCount + ", w: "  + widthMode + ", " + sizeWidth);

		// The estimate runs before super.onMeasure so the line cap and button visibility take
		// effect in this same pass.
		if (!hasCountLine) {
			// sizeWidth is the width offered to this whole layout, and it is used as the width of
			// each text line.
			boolean isTextShowAll = isTextShowAll(sizeWidth);
			// 显示
			if (isTextShowAll) {
				btnShowWholeText.setVisibility(View.GONE);
			} else {
				tvWholeText.setMaxLines(defaultLineCount);
				
				btnShowWholeText.setOnClickListener(new ShowAllListener());
				btnShowWholeText.setVisibility(View.VISIBLE);
				btnShowWholeText.setText(STRING_QUANWEN);
			}
		
			// Later measures, including those caused by the toggle's requestLayout, skip the
			// estimate, so the state the user chose is kept.
			hasCountLine = true;
		}
	
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		log("onMeasure " + meauserCount + ", w/h: "  + getWidth() + ", " + getHeight());
	}
	
	private boolean isTextShowAll(int width) {
		float textsize = tvWholeText.getTextSize();
		
		String text = tvWholeText.getText().toString();

		String returnStr = null;
		if (text.contains("\n")) {
			returnStr = "\n";
		} else {
			if (text.contains("\r\n")) {
				returnStr = "\r\n";
			}
		}
		
		if (returnStr != null) {
			// 有回车符号，多段测量
			String[] paras = text.split(returnStr);
			int lineCount = 0;
			for(String p : paras) {
				lineCount += getLineCount(p, textsize, width);
				if (lineCount > defaultLineCount) {
					return false;
				}
			}
			
		} else {
			int lineCount = getLineCount(text, textsize, width);
			if (lineCount > defaultLineCount) {
				return false;
			}
		}
		
		return true;
	}
	
	private int getLineCount(String text, float textSize, int width) {
		int lineCount = 0;

		String paragraph = text;
		// Measured with a plain Paint at the TextView's text size, so other text styling is not
		// counted.
		Paint p = new Paint();
		p.setTextSize(textSize);
		while (paragraph.length()>1) {
			// breakText returns how many characters fit in width, for example 20 chars per line
			// for 50 chars gives 3 lines.
			// A character wider than width still takes a line of its own.
			int size = Math.max(1, p.breakText(paragraph, true, width, null));
			paragraph = paragraph.substring(size);
			lineCount++;
		}
		
		return lineCount;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		log("onLayout ");
		super.onLayout(changed, l, t, r, b);
	}
	
	
	
	private void log(String log) {
		Log.d("WholeTextView", log);
	}
	
	class ShowAllListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			tvWholeText.setMaxLines(Integer.MAX_VALUE);
			
			btnShowWholeText.setOnClickListener(new ShowPartListener());
			
			btnShowWholeText.setText(STRING_SHOUQI);
			
			requestLayout();
		}
	}
	
	class ShowPartListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			tvWholeText.setMaxLines(defaultLineCount);
			
			btnShowWholeText.setOnClickListener(new ShowAllListener());
			btnShowWholeText.setText(STRING_QUANWEN);

			requestLayout();

		}
	}
	

	/**
	 * 设置数据
	 * @param content 要显示的文字
	 */
	public void setText(String content) {
		log("setText ");
		tvWholeText.setText(content);

		// Clearing the flag makes the next measure estimate the new text.
		hasCountLine = false;
		requestLayout();
	}
}
