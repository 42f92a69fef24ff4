/*
 * Sends analytics to two SDKs, Umeng's MobclickAgent and TalkingData's TCAgent, so that each
 * event, activity resume and pause, and page start and end reaches both. An event is named by its
 * EventID constant.
 */
package com.miremex.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class EventUtil {

    /**
     * Each constant's name() is the event id that gets reported, so renaming one changes the id
     * the analytics receive.
     */
    public enum EventID {
        Advertisement,//点击广告
        HomeFunctionClick,//点击首页banner图
        HomeSpecialImageClick,//点击精选栏目图标
        HomeSpecialCommodityClick,//点击精选栏目商品
        ListSpecialCommodityClick,//点击精选列表商品
        MainPageAllOfSpecialListClick,//点击精选栏目全部列表,
        MaxYOfHome,
        HomeCommodityClick,
        HaitaoCommodityClick,
        SearchCategoryCellClick,//分类二级页商品
        ShareOrderDetail,
        ShareOrderTabbarClick, //晒单TabBar统计
        CommodityMayLikeClick,//详情页的猜你喜欢点击
        AddCartClick,//加入购物车
        AddOrderClick,//购买
        ShareOrderCommodityLinkClick,//晒单详情页的商品链接点击
        HomeLoadPage,//用于记录首页切换页面的统计
        DetailCommodityLinkClick//购买按钮
    }

    /**
     * 友盟统计
     *
     * @param context ApplicationContext
     * @param id      EventID
     */
    public static void onEvent(Context context, EventID id) {
        MobclickAgent.onEvent(context, id.name());
        TCAgent.onEvent(context,id.name());
    }

    /**
     * 友盟统计
     *
     * @param context    ApplicationContext
     * @param id         EventID
     * @param attributes Map<String,String>
     */
    public static void onEvent(Context context, EventID id, Map<String, String> attributes) {
        MobclickAgent.onEvent(context, id.name(), attributes);
        // TCAgent takes a label between the id and the attributes, and here it gets an empty one.
        TCAgent.onEvent(context,id.name(),"",attributes);
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
        TCAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
        TCAgent.onPause(activity);
    }


    /**
     * The page name is the fragment's simple class name, so onPageEnd must get the same fragment
     * class to close the page.
     */
    public static void onPageStart(Context activity, Fragment fragment) {
        MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
        TCAgent.onPageStart(activity,fragment.getClass().getSimpleName());
    }

    public static void onPageEnd(Context activity, Fragment fragment) {
        MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
        TCAgent.onPageEnd(activity,fragment.getClass().getSimpleName());
    }

    /**
     * These overloads let the caller choose the page name; start and end should use the same
     * string.
     */
    public static void onPageStart(Context activity, String fragmentName) {
        MobclickAgent.onPageStart(fragmentName);
        TCAgent.onPageStart(activity,fragmentName);
    }

    public static void onPageEnd(Context activity, String fragmentName) {
        MobclickAgent.onPageEnd(fragmentName);
        TCAgent.onPageEnd(activity,fragmentName);
    }
}
