/*
 * Base activity that gives subclasses a shared frame: a scrolling title, a back image that
 * finishes the activity, an optional right-hand button and checkbox, and a container for the
 * subclass's own layout. onCreate must run before the other methods, because it sets the frame
 * layout and looks up every view they touch. Subclasses then call setContentLayout and setTitle,
 * and they override clickRightbn to react to the right button. Every touch event is fed to a
 * GestureDetector, so a quick swipe to the right finishes the activity through flingleft.
 */
package com.miremex.haitao.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

public class BackBnBaseActivity extends Activity implements View.OnTouchListener {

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

        // The detector is created here, so onTouch and dispatchTouchEvent depend on onCreate
        // having run first.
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
     * Called by the right button's click listener. It does nothing here, so a subclass overrides
     * it to give the button an action.
     */
    public void clickRightbn() {
    }

    /**
     * The button is made visible only when text is set, so screens that never call either overload
     * keep the layout's default visibility.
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
     * Inflates with a null root, so the inflated view gets explicit fill-parent params before
     * being added under the title bar. Each call appends another view to the container, and
     * contentView keeps only the last one. Calling this right after super.onCreate also lets the
     * subclass's findViewById reach the inflated views.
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
     * Overloads Activity.setTitle with a String argument and writes to the custom title view; it
     * needs onCreate to have set title first.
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
     * Runs when onFling sees a rightward swipe, and closes the screen just as the back image does.
     * Subclasses can override it.
     */
    public void flingleft() {

        finish();
    }

    public CheckBox getCheckbox() {
        return check_box;
    }

    /**
     * Unlike the visibility setter, this has no null check, so the layout must contain the
     * checkbox.
     */
    public void setCheckboxtext(String text) {
        check_box.setText(text);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hands the event to the same detector, so a view that registers this activity as its
        // touch listener also takes part in swipe detection.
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
            // Example: a finger moving from x=300 to x=50 (250 > 120) at 1500 px/s with 30 px of
            // vertical drift matches the first branch and is only logged. Moving from x=50 to
            // x=300 under the same limits matches the second branch and calls flingleft.
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000
                    && Math.abs(e1.getY() - e2.getY()) < 120) {
                DebugUtil.i("gd", "left");
            } else if (e2.getX() - e1.getX() > 120
                    && Math.abs(velocityX) > 1000
                    && Math.abs(e1.getY() - e2.getY()) < 120) {
                flingleft();
            }

            // Reports every fling as handled, whether or not it passed the distance and speed
            // limits.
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
        // Every event goes through the detector before normal dispatch, and its result is ignored.
        // Swipes are therefore seen even over child views that consume touches, and those children
        // still receive the events.
        gd.onTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

}
