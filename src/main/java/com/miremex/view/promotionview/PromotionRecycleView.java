package com.miremex.view.promotionview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.library.model.PromotionModel;
import com.miremex.util.AppDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion banner of the home grid: a row of full-width pages, one per promotion, that
 * turns to the next page every few seconds while started. The promotions come from the server
 * (AppDataHelper.getPromotionDataWithMallUrl, which falls back on its cache); a tap reports the
 * promotion to the OnItemClickListener. While the banner is touched the swipe-refresh layout
 * around the list is held off, so a sideways swipe does not start a refresh.
 */
public class PromotionRecycleView extends RecyclerView {

    /**
     * Also the first wait after start() and after a touch ends, so a page never turns sooner than
     * this after either.
     */
    private static final long TURN_DELAY = 4000;
    /**
     * Replies of getPromotionDataWithMallUrl: fresh list, cached list, nothing.
     */
    private static final int MSG_SUCCESS = 6;
    private static final int MSG_CACHE = 700;

    public interface OnItemClickListener {
        void onItemClick(int position, PromotionModel promotionModel);
    }

    private final List<PromotionModel> mPromotions = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private SwipeRefreshLayout mSwipeLayout;
    private boolean isStarted = false;

    /**
     * Keeps reposting itself every TURN_DELAY, even with one or no promotion, until stop(), a
     * touch or detaching removes it. The next page wraps: with 3 promotions and page 2 first in
     * view, it goes to page 0.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (mPromotions.size() > 1 && layoutManager != null) {
                int next = (layoutManager.findFirstVisibleItemPosition() + 1) % mPromotions.size();
                smoothScrollToPosition(next);
            }
            postDelayed(this, TURN_DELAY);
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Either reply replaces the whole list; any other message, or a reply without a list,
            // leaves the pages as they are. The adapter is used without a check, so initViews must
            // run before a reply can arrive.
            if ((msg.what == MSG_SUCCESS || msg.what == MSG_CACHE) && msg.obj != null) {
                mPromotions.clear();
                mPromotions.addAll((List<PromotionModel>) msg.obj);
                getAdapter().notifyDataSetChanged();
            }
        }
    };

    public PromotionRecycleView(Context context) {
        super(context);
    }

    public PromotionRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        mSwipeLayout = swipeLayout;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Must run before initPromotionData, as the handler relies on the adapter set here.
     */
    public void initViews() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(new PromotionAdapter());
    }

    /**
     * Asks the server for the promotions of a mall (empty for all) and destination.
     */
    public void initPromotionData(String mallUrl, String infoNation) {
        AppDataHelper.getAppDataHelper(getContext()).getPromotionDataWithMallUrl(mallUrl, infoNation, mHandler);
    }

    /**
     * Starts turning the pages.
     */
    public void start() {
        // Clearing first keeps a single pending turn when start is called again, so pages do not
        // turn faster.
        removeCallbacks(turnPage);
        isStarted = true;
        postDelayed(turnPage, TURN_DELAY);
    }

    public void stop() {
        isStarted = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A banner is two fifths as high as it is wide.
        int width = MeasureSpec.getSize(widthSpec);
        // The height the parent offers is ignored: 1080 px wide gives exactly 432 px.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(width * 2 / 5, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pending turn is dropped so the page does not move under the finger; isStarted
                // is kept so the release can restart it.
                removeCallbacks(turnPage);
                if (mSwipeLayout != null) {
                    mSwipeLayout.setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwipeLayout != null) {
                    mSwipeLayout.setEnabled(true);
                }
                // Restarts only if start() was called and stop() was not; a stopped banner stays
                // still after a touch.
                if (isStarted) {
                    start();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // isStarted is left as it is, so after reattaching the pages stay still until start() or
        // the end of a touch.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class PromotionAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // PromotionModel holds a name and a link only, so a page shows the name.
            TextView pageView = new TextView(parent.getContext());
            pageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pageView.setGravity(Gravity.CENTER);
            pageView.setBackgroundColor(0xFFFFE0B2);
            pageView.setTextColor(0xFFBF360C);
            pageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // ViewHolder is abstract, hence the empty subclass.
            return new ViewHolder(pageView) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final PromotionModel promotionModel = mPromotions.get(position);
            ((TextView) holder.itemView).setText(promotionModel.getProName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read at tap time, as the list may have been replaced
                        // since binding; the promotion passed is the one bound.
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition(), promotionModel);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPromotions.size();
        }
    }
}
