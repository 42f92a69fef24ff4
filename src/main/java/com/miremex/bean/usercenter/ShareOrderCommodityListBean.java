/*
 * Pairs a count with a list of ShareOrderCommodityBean records, kept as two plain fields.
 */
package com.miremex.bean.usercenter;

import java.util.List;

public class ShareOrderCommodityListBean {
        /**
         * Stored separately from infolist, and nothing here keeps it equal to the list's size.
         */
        private int infocount;
        private List<ShareOrderCommodityBean> infolist;

        public int getInfocount() {
                return infocount;
        }

        public void setInfocount(int infocount) {
                this.infocount = infocount;
        }

        public List<ShareOrderCommodityBean> getInfolist() {
                return infolist;
        }

        public void setInfolist(List<ShareOrderCommodityBean> infolist) {
                this.infolist = infolist;
        }
}
