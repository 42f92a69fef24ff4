/*
 * Shows a four-page swipe guide in a ViewPager of GuideFragment pages, then hands off to
 * MainActivity. The page listener records the current page and reveals the go button on the last
 * page. Tapping that button, or dragging more than 100 pixels leftward on the last page, calls
 * gotoMain, which starts MainActivity and finishes this activity. The page indicator is hidden on
 * every page.
 */
package com.miremex.ui.starting_guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.starting_guide.fragment.GuideFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Guide2Activity extends AppCompatActivity implements View.OnTouchListener {

    @InjectView(R.id.vp)
    ViewPager viewPager;
    @InjectView(R.id.btn_go)
    ImageView btnGo;
    @InjectView(R.id.vg_page_indicator)
    ViewGroup vgPageIndicator;

    /**
     * This source-retained IntDef lets lint reject any value other than VISIBLE, INVISIBLE or GONE
     * for setVgPageIndicatorVisibility; it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    public @interface Visibility {
    }

    private List<Fragment> fragments;//四个界面的集合
    private ImageView pointImage0, pointImage1, pointImage2;//底部三个点的图片


    @OnClick(R.id.btn_go)
    void gotoMain() {

        Intent mIntent = new Intent(this, MainActivity.class);
        startActivity(mIntent);
        finish();
    }

    public void setVgPageIndicatorVisibility(@Visibility int visibility) {
        vgPageIndicator.setVisibility(visibility);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2);

        // Injection must come before initViews, which uses viewPager, and before the visibility
        // call below, which uses vgPageIndicator; until then both fields are null.
        ButterKnife.inject(this);

        initDatas();
        initViews();

        setVgPageIndicatorVisibility(View.GONE);
    }

    private void initDatas() {
        fragments = new ArrayList<>();
        // Each page gets a guide image, a visibility value and a color. Only the fourth page
        // receives View.VISIBLE.
        fragments.add(GuideFragment.newInstance(R.drawable.yindao1, View.INVISIBLE, R.color.transcolor));
        fragments.add(GuideFragment.newInstance(R.drawable.yindao2, View.INVISIBLE, R.color.transcolor));
        fragments.add(GuideFragment.newInstance(R.drawable.yindao3, View.INVISIBLE, R.color.transcolor));
        fragments.add(GuideFragment.newInstance(R.drawable.yindao4, View.VISIBLE, R.color.transcolor));
    }

    private void initViews() {
        pointImage0= (ImageView) findViewById(R.id.page0);
        pointImage1= (ImageView) findViewById(R.id.page1);
        pointImage2= (ImageView) findViewById(R.id.page2);

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // ViewPager raises any limit below 1 to 1, so one neighbour page on each side is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // lastX is the x of the last ACTION_DOWN, so the test passes once the finger is
                // more than 100 px left of that point. For example, down at 500 and move at 380
                // gives 120, which calls gotoMain when on the last page.
                if (lastX - event.getX() > 100) {
                    // currentIndex is set in onPageScrolled, so this holds only while the last
                    // page is shown; once gotoMain has finished the guide, later moves start nothing.
                    if (currentIndex == fragments.size() - 1 && !isFinishing()) {
                        gotoMain();
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe
        // itself.
        return false;
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the leftmost page in view, so on the last page it stays 3
            // and the swipe test in onTouch matches.
            currentIndex = position;
        }

        @Override
        public void onPageSelected(int position) {
            //提示：根据界面滑动位置，设置底部的小红点
            switch (position) {
                case 0:
                    setVgPageIndicatorVisibility(View.GONE);
                    btnGo.setVisibility(View.GONE);

                    break;
                case 1:
                    setVgPageIndicatorVisibility(View.GONE);
                    btnGo.setVisibility(View.GONE);

                    break;
                case 2:
                    setVgPageIndicatorVisibility(View.GONE);
                    btnGo.setVisibility(View.GONE);
                    break;
                // Only the last page shows the go button and marks the third dot as focused; the
                // indicator group itself stays hidden.
                case 3:
                    pointImage0.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                    pointImage1.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                    pointImage2.setImageDrawable(getResources().getDrawable(R.drawable.dot_focused));

                    setVgPageIndicatorVisibility(View.GONE);
                    btnGo.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private int lastX;
    private int currentIndex;


}
