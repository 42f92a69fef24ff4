/*
 * Stand-in for TalkingData's TalkingDataAppCpa (ad tracking, not served): keeps the placed orders
 * and the reported payments in memory and sends nothing.
 */
package com.tendcloud.appcpa;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TalkingDataAppCpa {

    private static final List<Order> placedOrders = new ArrayList<Order>();
    private static final List<String> paidOrderIds = new ArrayList<String>();
    private static String channelId;

    /**
     * Keeps only the channel and ignores the context and app id, whereas TalkingData's SDK starts
     * its tracking with them.
     */
    public static void init(Context context, String appId, String channel) {
        channelId = channel;
    }

    public static synchronized void onPlaceOrder(String accountId, Order order) {
        placedOrders.add(order);
    }

    public static synchronized void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType,
            String payType) {
        paidOrderIds.add(orderId);
    }

    public static synchronized List<Order> getPlacedOrders() {
        return new ArrayList<Order>(placedOrders);
    }

    public static synchronized List<String> getPaidOrderIds() {
        return new ArrayList<String>(paidOrderIds);
    }
}
