/*
 * FragmentActivity version of the back-button frame. It sets up the same title bar, back image,
 * right button, checkbox and content container, so fragment-based screens get that chrome too.
 * onCreate must run first, because it sets the frame layout and finds every view that the setters
 * and touch methods use. Subclasses add their layout with setContentLayout and override
 * clickRightbn for the right button. Here flingleft is empty, so a rightward swipe does nothing
 * unless a subclass overrides it.
 */
package com.miremex.haitao.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.MarqueTextView;

public class BackBnBaseFragmentActivity extends FragmentActivity implements View.OnTouchListener {

    private GestureDetector gd;
    private View contentView;
    private LinearLayout ly_content;
    private MarqueTextView title;
    private ImageView backbn;
    private Button rightbn;
    private CheckBox check_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_backbnbaseactivity);
        // onTouch and dispatchTouchEvent call this detector, so they need onCreate to have run
        // first.
        gd = new GestureDetector(this, new GestureDetectorListener());
        ly_content = (LinearLayout) findViewById(R.id.backbn_baselayout);
        title = (MarqueTextView) findViewById(R.id.title_backbase);
        backbn = (ImageView) findViewById(R.id.back_bn);
        check_box = (CheckBox) findViewById(R.id.check_box);
        rightbn = (Button) findViewById(R.id.right_button_bar_setting);
        backbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickRightbn();
            }
        });
    }

    /**
     * The right button's listener calls this. It does nothing until a subclass overrides it.
     */
    public void clickRightbn() {
    }

    /**
     * Setting text is also what makes the right button visible. Both overloads skip quietly if the
     * layout has no such button.
     */
    public void setRightBnText(String text) {
        if (rightbn != null) {
            rightbn.setVisibility(View.VISIBLE);
            rightbn.setText(text);
        }
    }

    public void setRightBnText(int resid) {
        if (rightbn != null) {
            rightbn.setVisibility(View.VISIBLE);
            rightbn.setText(resid);
        }
    }

    /**
     * The view is inflated with no parent, so it is given fill-parent params and then appended to
     * the container. Repeated calls stack views, and contentView holds the last one. After this
     * call, findViewById in the subclass finds the views that were added.
     */
    public void setContentLayout(int resId) {

        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = factory.inflate(resId, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        contentView.setLayoutParams(params);

        if (ly_content != null) {
            ly_content.addView(contentView);
        }
    }

    /**
     * Writes to the custom title view; this throws if called before onCreate has looked it up.
     */
    public void setTitle(String titlename) {
        title.setText(titlename);
    }

    public void setCheckboxVisiable(boolean isvisiable) {
        if (check_box != null) {
            if (isvisiable) {
                check_box.setVisibility(View.VISIBLE);
            } else {
                check_box.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Target of a rightward swipe. This class gives it no body, so a subclass has to override it
     * to react.
     */
    public void flingleft() {
    }

    public CheckBox getCheckbox() {
        return check_box;
    }

    public void setCheckboxtext(String text) {
        // Has no null guard, unlike setCheckboxVisiable.
        check_box.setText(text);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lets any view that uses this activity as its touch listener pass its events to the same
        // swipe detector.
        return gd.onTouchEvent(event);
    }

    class GestureDetectorListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A swipe must travel more than 120 px across, at more than 1000 px/s horizontally,
            // with under 120 px of vertical drift. Example: x from 40 to 260 counts as rightward
            // and calls flingleft, while x from 260 to 40 is only logged.
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000
                    && Math.abs(e1.getY() - e2.getY()) < 120) {
                DebugUtil.i("gd", "left");
            } else if (e2.getX() - e1.getX() > 120
                    && Math.abs(velocityX) > 1000
                    && Math.abs(e1.getY() - e2.getY()) < 120) {
                flingleft();
            }

            // Every fling counts as consumed, including ones that fail the limits.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the normal dispatch runs, and its return value is
        // ignored. Swipes are caught even over children that handle touches, and child handling is
        // unchanged.
        gd.onTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }
}
