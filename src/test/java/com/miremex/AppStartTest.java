/*
 * Robolectric tests of the app's start: a returning user lands on MainActivity and waits until a
 * deal title from the server is on screen, while a first run goes through GuideActivityV2 and its
 * start button. A third test drives the four-page Guide2Activity with raw touch events. Each test
 * leans on AppTestSupport to launch and to follow the next started activity.
 */
package com.miremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.starting_guide.Guide2Activity;
import com.miremex.ui.starting_guide.GuideActivityV2;
import com.miremex.view.recyclerviewpager.RecyclerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher, splash, guide on a first run, and the home tab with the server's deals. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void returningUserLandsOnHomeShowingTheServersDeals() {
        final Activity shown = AppTestSupport.launch(true);
        // launch(true) has to end on MainActivity without any guide in between.
        assertTrue(shown instanceof MainActivity);
        // Server content comes in asynchronously, so the test idles until the deal title is among
        // the visible texts.
        AppTestSupport.idleUntil(() -> AppTestSupport.visibleTexts(shown.getWindow().getDecorView())
                .contains("Nike Air Zoom 男款跑步鞋 直降"));
        // the tabs lie below the status bar that the app makes translucent
        assertEquals(24, shown.findViewById(R.id.fl_main).getPaddingTop());
    }

    @Test
    public void firstRunShowsTheGuideThenMain() {
        Activity guide = AppTestSupport.launch(false);
        assertTrue(guide instanceof GuideActivityV2);
        View start = guide.findViewById(R.id.start_ivbn_guide_v2);
        // The start button stays hidden until the last page is reached.
        assertEquals(View.GONE, start.getVisibility());
        ((RecyclerViewPager) guide.findViewById(R.id.recycler_viewpager_guide_v2)).scrollToPosition(3);
        // Position 3 is the fourth and last page, and reaching it shows the button.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(AppTestSupport.follow(guide) instanceof MainActivity);
    }

    @Test
    public void aLongSwipePastTheFourPageGuidesEndOpensMainOnce() {
        Guide2Activity guide = Robolectric.buildActivity(Guide2Activity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp);
        // This jumps straight to the last page without animation, so the drag below begins there.
        pager.setCurrentItem(3, false);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x=500 and is dragged left, first to 350 and then to 200, a
        // 300-pixel pull past the end.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 350, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        // The swipe sends two move events, yet exactly one start of MainActivity may follow.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so null here means no second
        // start was queued.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
