/*
 * Builds the single scrolling list behind the home page. setHomeShowBeanList keeps only the blocks
 * that pass hasData, setInfoListModelList and addInfoListModelList fill the deal list, and
 * startLoading and loadTimeout add or drop one footer row. Positions run blocks first, then a
 * title row and the deals when any exist, then the footer, and getItemCount, getItemViewType and
 * onBindViewHolder all depend on that same arithmetic. Banner rows are tracked from attach to
 * detach, so onResume and onPause can start and stop their timed page turns on the shared Handler.
 * Clicks from banners, icons, deals and the block rows are forwarded to one OnItemClickListener,
 * which may be null.
 */
package com.miremex.ui.main_fragment_pages.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.bean.Special.Special;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.bean.homeshow.HomeShowBean;
import com.miremex.bean.homeshow.MainMenuModel;
import com.miremex.bean.homeshow.NewestOrderBean;
import com.miremex.haitao.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.ui.main_fragment_pages.brandexclusive.ExclusiveViewHolder;
import com.miremex.ui.main_fragment_pages.newestorder.NewestOrderViewHolder;
import com.miremex.ui.main_fragment_pages.specialview.SpecialViewHolder;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home feed: one row per block of the home page data (banners, function icons, newest orders,
 * specials, brand exclusives, in the order the server sends them), then a title row and the deals
 * in two columns, then a loading footer while more deals load.
 */
public class HomeShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * HomeShowFragment's span lookup gives type 3 one column and every other type the full row.
     */
    public static final int VIEWTYPE_PROMOTION = 1;
    public static final int VIEWTYPE_MAINMENU = 2;
    public static final int VIEWTYPE_COMMODITY = 3;
    public static final int VIEWTYPE_NEWESTORDER = 4;
    public static final int VIEWTYPE_SPECIAL = 5;
    public static final int VIEWTYPE_EXCLUSIVE = 6;
    public static final int VIEWTYPE_TITLE = 7;
    /**
     * Always the last row, and present only while isLoading is true.
     */
    public static final int VIEWTYPE_FOOTER = 8;

    // 轮播间隔
    private static final int PROMOTION_INTERVAL = 4000;

    /**
     * Used to inflate every row and nested cell layout, and to load images.
     */
    private Context mContext;
    /**
     * Holds only blocks accepted by hasData, so every stored model type is a valid ModelType name
     * and the valueOf in getItemViewType cannot throw for them.
     */
    private List<HomeShowBean> homeShowBeanList = new ArrayList<HomeShowBean>();
    private List<InfoListModel> infoListModelList = new ArrayList<InfoListModel>();
    /**
     * True while the footer row is counted in getItemCount. Every change to it must be paired with
     * a notify call, as startLoading, loadTimeout and the two deal setters do.
     */
    private boolean isLoading = false;
    /**
     * Starts true, so banners attached before the first onResume begin turning. onPause clears it,
     * so banners attached while paused stay still until onResume.
     */
    private boolean isResumed = true;
    /**
     * Banner rows on screen; they turn their pages only while the page is visible.
     */
    private List<PromotionViewHolder> attachedPromotionHolders = new ArrayList<PromotionViewHolder>();
    /**
     * Created with no Looper argument, so it runs on the thread that builds the adapter. All
     * banner holders share it, and each holder posts and removes only its own runnable.
     */
    private Handler handler = new Handler();
    /**
     * Read when a click happens, so a listener set after rows are bound still receives their
     * clicks.
     */
    private OnItemClickListener onItemClickListener;

    public HomeShowAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Blocks without data are left out, so no empty block takes a row.
     */
    public void setHomeShowBeanList(List<HomeShowBean> list) {
        // A null argument simply leaves no blocks.
        homeShowBeanList.clear();
        if (list != null) {
            for (HomeShowBean homeShowBean : list) {
                if (hasData(homeShowBean)) {
                    homeShowBeanList.add(homeShowBean);
                }
            }
        }
        // A full refresh is used because dropping blocks shifts every later position, including
        // the title, the deals and the footer.
        notifyDataSetChanged();
    }

    /**
     * Accepts a block only if its model type and result text are non-empty, the type names a
     * ModelType constant, and its payload gives a non-empty list. Brand exclusives are checked
     * through their own bean list rather than through the generic JSON array.
     */
    private boolean hasData(HomeShowBean homeShowBean) {
        if (homeShowBean == null || TextUtils.isEmpty(homeShowBean.getModelType())
                || TextUtils.isEmpty(homeShowBean.getResult())) {
            return false;
        }
        try {
            // valueOf throws IllegalArgumentException for an unknown name; catching it drops
            // blocks whose type has no row.
            HomeShowBean.ModelType.valueOf(homeShowBean.getModelType());
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (HomeShowBean.ModelType.BrandExclusiveData.name().equals(homeShowBean.getModelType())) {
            return homeShowBean.getBrandExclusiveBeanlist() != null && homeShowBean.getBrandExclusiveBeanlist().size() > 0;
        }
        // Parsed as plain JSONObject items only to count them; each row holder parses its typed
        // list again when it is bound.
        List list = (List) homeShowBean.getJsonArray(JSONObject.class);
        return list != null && list.size() > 0;
    }

    /**
     * Replaces all deals, as a refresh does, and also ends the loading state, so the footer
     * disappears in the same notify.
     */
    public void setInfoListModelList(List<InfoListModel> list) {
        infoListModelList.clear();
        if (list != null) {
            infoListModelList.addAll(list);
        }
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of deals. A null page still clears the loading flag, which removes the
     * footer.
     */
    public void addInfoListModelList(List<InfoListModel> list) {
        if (list != null) {
            infoListModelList.addAll(list);
        }
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Shows the loading footer under the deals.
     */
    public void startLoading() {
        // The guard stops the footer from being inserted twice and keeps the row count in step
        // with the notify.
        if (!isLoading) {
            isLoading = true;
            // Runs after the flag is set, so getItemCount() - 1 is the new footer's position. For
            // example, 2 blocks and 10 deals give 2 + 11 + 1 = 14 rows, and the insert is at 13.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Drops the loading footer after a failed or empty load.
     */
    public void loadTimeout() {
        if (isLoading) {
            isLoading = false;
            // Runs after the flag is cleared, so getItemCount() now equals the old footer
            // position. With the counts above it returns 13, which is where the footer stood.
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * Restarts every banner now on screen. Each start first removes its pending turn, so a
     * repeated call does not speed up the turning.
     */
    public void onResume() {
        isResumed = true;
        for (PromotionViewHolder holder : attachedPromotionHolders) {
            holder.start();
        }
    }

    /**
     * Cancels pending turns so that banners do not animate while the page is hidden.
     */
    public void onPause() {
        isResumed = false;
        for (PromotionViewHolder holder : attachedPromotionHolders) {
            holder.stop();
        }
    }

    /**
     * Counts the title row plus the deals, or 0 when there are no deals, so the title never
     * appears alone.
     */
    private int getInfoRowCount() {
        // The title row comes only with deals.
        return infoListModelList.size() > 0 ? infoListModelList.size() + 1 : 0;
    }

    @Override
    public int getItemCount() {
        return homeShowBeanList.size() + getInfoRowCount() + (isLoading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Blocks take positions 0 to size - 1. Any ModelType not named in the switch,
        // BrandExclusiveData for one, gets the exclusive row.
        if (position < homeShowBeanList.size()) {
            switch (HomeShowBean.ModelType.valueOf(homeShowBeanList.get(position).getModelType())) {
                case HotData:
                    return VIEWTYPE_PROMOTION;
                case IcoData:
                    return VIEWTYPE_MAINMENU;
                case OrdersCommodityData:
                    return VIEWTYPE_NEWESTORDER;
                case SpecialData:
                    return VIEWTYPE_SPECIAL;
                default:
                    return VIEWTYPE_EXCLUSIVE;
            }
        }
        // Example with 2 blocks and 10 deals: position 2 gives infoPosition 0, the title;
        // positions 3 to 12 are deals; position 13 is the footer while loading.
        int infoPosition = position - homeShowBeanList.size();
        if (infoPosition < getInfoRowCount()) {
            return infoPosition == 0 ? VIEWTYPE_TITLE : VIEWTYPE_COMMODITY;
        }
        return VIEWTYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEWTYPE_PROMOTION:
                return new PromotionViewHolder(parent);
            case VIEWTYPE_MAINMENU:
                return new MainMenuViewHolder(parent);
            case VIEWTYPE_NEWESTORDER:
                return new NewestOrderViewHolder(mContext, parent);
            case VIEWTYPE_SPECIAL:
                return new SpecialViewHolder(mContext, parent);
            case VIEWTYPE_EXCLUSIVE:
                return new ExclusiveViewHolder(mContext, parent);
            case VIEWTYPE_TITLE:
                return new TitleViewHolder(mContext, parent);
            case VIEWTYPE_FOOTER:
                return new FooterViewHolder(parent);
            default:
                // Type 3 and any type not listed get a deal cell.
                return new CommodityGridViewHolder(mContext, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so each cast below matches the holder
        // onCreateViewHolder made for that type.
        switch (getItemViewType(position)) {
            case VIEWTYPE_PROMOTION:
                ((PromotionViewHolder) holder).setData(homeShowBeanList.get(position));
                break;
            case VIEWTYPE_MAINMENU:
                ((MainMenuViewHolder) holder).setData(homeShowBeanList.get(position));
                break;
            case VIEWTYPE_NEWESTORDER: {
                final HomeShowBean homeShowBean = homeShowBeanList.get(position);
                NewestOrderViewHolder newestOrderViewHolder = (NewestOrderViewHolder) holder;
                newestOrderViewHolder.setData(homeShowBean);
                // A new listener is set on every bind, replacing the one from the holder's
                // previous row. It captures this block, so load-more reports this block's title.
                newestOrderViewHolder.setOnNewestItemClickListener(new NewestOrderViewHolder.OnNewestItemClickListener() {
                    @Override
                    public void onItemClick(NewestOrderBean newestOrderBean) {
                        if (onItemClickListener != null)
                            onItemClickListener.onNewestOrderItemClick(newestOrderBean);
                    }

                    @Override
                    public void onLoadMoreItemClick() {
                        if (onItemClickListener != null)
                            onItemClickListener.onNewestOrderLoadMoreItemClick(homeShowBean.getTitle());
                    }
                });
            }
            break;
            case VIEWTYPE_SPECIAL: {
                SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
                specialViewHolder.setData(homeShowBeanList.get(position));
                specialViewHolder.setOnSpecialItemClickListener(new SpecialViewHolder.OnSpecialItemClickListener() {
                    @Override
                    public void onItemClick(Special special) {
                        if (onItemClickListener != null)
                            onItemClickListener.onSpecialViewItemClick(special);
                    }
                });
            }
            break;
            case VIEWTYPE_EXCLUSIVE: {
                final HomeShowBean homeShowBean = homeShowBeanList.get(position);
                ExclusiveViewHolder exclusiveViewHolder = (ExclusiveViewHolder) holder;
                exclusiveViewHolder.setData(homeShowBean);
                // Same pattern as the newest-order row: the listener captured here ties the
                // load-more title to this block.
                exclusiveViewHolder.setOnExclusiveViewClickListener(new ExclusiveViewHolder.OnExclusiveViewClickListener() {
                    @Override
                    public void onLoadMoreExclusiveButtonClick() {
                        if (onItemClickListener != null)
                            onItemClickListener.onExclusiveLoadMoreClick(homeShowBean.getTitle());
                    }

                    @Override
                    public void onMainImageClick(BrandExclusiveBean brandExclusiveBean) {
                        if (onItemClickListener != null)
                            onItemClickListener.onExclusiveImageClick(brandExclusiveBean);
                    }

                    @Override
                    public void onCommodityItemClick(listRecommendInfo listRecommendInfo) {
                        if (onItemClickListener != null)
                            onItemClickListener.onExclusiveCommodityClick(listRecommendInfo);
                    }
                });
            }
            break;
            case VIEWTYPE_TITLE:
                ((TitleViewHolder) holder).setTitleAndBandColor("最新优惠", R.color.orangecolor);
                break;
            case VIEWTYPE_COMMODITY: {
                // One row for the title sits above the deals.
                final InfoListModel infoListModel = infoListModelList.get(position - homeShowBeanList.size() - 1);
                CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
                commodityGridViewHolder.setDatas(infoListModel);
                // The listener is reset on each bind, so a recycled cell never reports the deal it
                // showed before.
                commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onCommodityViewItemClick(infoListModel);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Banner rows join the attached list here and start turning at once, unless the page is
        // paused.
        if (holder instanceof PromotionViewHolder) {
            attachedPromotionHolders.add((PromotionViewHolder) holder);
            if (isResumed)
                ((PromotionViewHolder) holder).start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching removes the holder and cancels its pending turn, so banners off screen stop
        // posting to the Handler.
        if (holder instanceof PromotionViewHolder) {
            attachedPromotionHolders.remove(holder);
            ((PromotionViewHolder) holder).stop();
        }
    }

    /**
     * Banner row: the promotions of a HotData block in a pager that turns by itself.
     */
    class PromotionViewHolder extends RecyclerView.ViewHolder {

        private ViewPager viewPager;
        /**
         * setData replaces this list rather than changing it. The pager adapter and
         * turnPageRunnable read the field on each use, so they always see the current list.
         */
        private List<PromotionModel> promotionModelList = new ArrayList<PromotionModel>();
        /**
         * The last block bound, compared by identity, so rebinding the same object keeps the
         * current page instead of jumping back to the first.
         */
        private HomeShowBean preHomeShowBean;
        private PagerAdapter pagerAdapter;

        /**
         * Advances one page and reposts itself; the modulo wraps from the last banner to the
         * first. For example, with 3 banners at page 2 it goes to (2 + 1) % 3 = 0. With one banner
         * or none it neither turns nor reposts, so the loop stays stopped until start is called
         * again.
         */
        private Runnable turnPageRunnable = new Runnable() {
            @Override
            public void run() {
                if (promotionModelList.size() > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % promotionModelList.size(), true);
                    handler.postDelayed(this, PROMOTION_INTERVAL);
                }
            }
        };

        public PromotionViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(mContext).inflate(R.layout.item_promotionview_homeshow_adapter, parent, false));
            viewPager = (ViewPager) itemView.findViewById(R.id.viewpager_item_promotionview_homeshowadapter);
            // Banners are 2:5 of the screen width, 432 px high on a 1080 px screen.
            int screenWidth = GlobalContext.getInstance().getScreenWidth();
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = screenWidth * 2 / 5;
            viewPager.setLayoutParams(layoutParams);

            pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return promotionModelList.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    // position is fixed when the page is built, and a click reports that index
                    // together with its model.
                    final PromotionModel promotionModel = promotionModelList.get(position);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getImageLoader(mContext).loadImage(promotionModel.getProImage(), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null)
                                onItemClickListener.onPromotionViewItemClick(position, promotionModel);
                        }
                    });
                    // instantiateItem must add the view to the container itself, and it returns
                    // the same view as the key that isViewFromObject compares.
                    container.addView(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(Object object) {
                    // New data rebuilds every page.
                    return POSITION_NONE;
                }
            };
            viewPager.setAdapter(pagerAdapter);
        }

        /**
         * Loads the banner list only when a different block arrives, then rebuilds the pages and
         * jumps to the first one without animation.
         */
        public void setData(HomeShowBean homeShowBean) {
            if (homeShowBean != preHomeShowBean) {
                promotionModelList = (List<PromotionModel>) homeShowBean.getJsonArray(PromotionModel.class);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0, false);
                preHomeShowBean = homeShowBean;
            }
        }

        /**
         * Removing first means at most one turn of this holder is queued, whether start is called
         * from attach, from onResume or from both. The first turn comes PROMOTION_INTERVAL ms
         * after the call.
         */
        public void start() {
            handler.removeCallbacks(turnPageRunnable);
            handler.postDelayed(turnPageRunnable, PROMOTION_INTERVAL);
        }

        public void stop() {
            handler.removeCallbacks(turnPageRunnable);
        }
    }

    /**
     * Function icons of an IcoData block, four to a row.
     */
    class MainMenuViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private List<MainMenuModel> mainMenuModelList = new ArrayList<MainMenuModel>();
        private HomeShowBean preHomeShowBean;

        public MainMenuViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(mContext).inflate(R.layout.item_mainmenu_homeshow_adapter, parent, false));
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_mainmenu_homeshowadapter);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // The nested grid must not scroll on its own inside the outer list, so nested
            // scrolling is turned off.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new RecyclerView.Adapter<MainMenuItemViewHolder>() {
                @Override
                public MainMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new MainMenuItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mainmenu, parent, false));
                }

                @Override
                public void onBindViewHolder(MainMenuItemViewHolder holder, final int position) {
                    // The position captured here is reported on click as the icon's index within
                    // the block.
                    final MainMenuModel mainMenuModel = mainMenuModelList.get(position);
                    holder.name_tv.setText(mainMenuModel.getIcoName());
                    ImageLoader.getImageLoader(mContext).loadImage(mainMenuModel.getIcoImage(), holder.icon_iv);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null)
                                onItemClickListener.onMainViewItemClick(position, mainMenuModel);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return mainMenuModelList.size();
                }
            });
        }

        /**
         * Uses the same identity check as the banner row: the icon list is parsed and the grid
         * refreshed only when a new block arrives.
         */
        public void setData(HomeShowBean homeShowBean) {
            if (homeShowBean != preHomeShowBean) {
                mainMenuModelList = (List<MainMenuModel>) homeShowBean.getJsonArray(MainMenuModel.class);
                recyclerView.getAdapter().notifyDataSetChanged();
                preHomeShowBean = homeShowBean;
            }
        }
    }

    static class MainMenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;

        public MainMenuItemViewHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv_item_mainmenu);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_item_mainmenu);
        }
    }

    /**
     * Shown only while isLoading is true. It has no data to bind, so its spinner and text are set
     * once, when the holder is created.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(mContext).inflate(R.layout.item_footer_loadmore, parent, false));
            ((ProgressBar) itemView.findViewById(R.id.progress_footer_loadmore)).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.state_tv_footer_loadmore)).setText("正在加载…");
        }
    }

    /**
     * Receives every click the rows forward; the title and footer rows send none.
     */
    public interface OnItemClickListener {
        void onPromotionViewItemClick(int position, PromotionModel promotionModel);

        void onMainViewItemClick(int position, MainMenuModel mainMenuModel);

        void onCommodityViewItemClick(InfoListModel infoListModel);

        void onNewestOrderItemClick(NewestOrderBean newestOrderBean);

        void onNewestOrderLoadMoreItemClick(String title);

        void onSpecialViewItemClick(Special special);

        void onExclusiveImageClick(BrandExclusiveBean brandExclusiveBean);

        void onExclusiveCommodityClick(listRecommendInfo recommendInfo);

        void onExclusiveLoadMoreClick(String title);
    }
}
