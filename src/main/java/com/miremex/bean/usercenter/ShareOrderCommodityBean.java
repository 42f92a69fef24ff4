/*
 * Holds one flat record of plain fields, each read and written through a matching getter and
 * setter with no checks or conversions. Nothing is computed here. The object only carries values
 * from whatever fills it to whatever reads it, and ShareOrderCommodityListBean gathers these
 * records into a list.
 */
package com.miremex.bean.usercenter;

public class ShareOrderCommodityBean {

        /**
         * Unset numeric fields keep the Java defaults: 0 for the ints and 0.0 for CommodityPrice.
         * Unset String fields stay null, so a reader cannot tell a real zero from a value that was
         * never set.
         */
        private int Currency;

        private String MallUrl;

        private String MallName;

        /**
         * Stored as a double, so decimal prices may not be held exactly, and any rounding for
         * display is left to the caller.
         */
        private double CommodityPrice;

        private int TraderID;

        private String TraderName;

        private int InfoID;

        private String InfoTitle;

        private String MainImage;
        /**
         * The setters for these four fields assign without "this." because their parameter names
         * start in lowercase and do not shadow the capitalized fields.
         */
        private String ParentUrl;
        private String ParentName;
        private String ProUrl;
        private String ProName;

        public int getCurrency() {
                return Currency;
        }

        public void setCurrency(int Currency) {
                this.Currency = Currency;
        }

        public String getMallUrl() {
                return MallUrl;
        }

        public void setMallUrl(String MallUrl) {
                this.MallUrl = MallUrl;
        }

        public String getMallName() {
                return MallName;
        }

        public void setMallName(String MallName) {
                this.MallName = MallName;
        }

        public double getCommodityPrice() {
                return CommodityPrice;
        }

        public void setCommodityPrice(double CommodityPrice) {
                this.CommodityPrice = CommodityPrice;
        }

        public int getTraderID() {
                return TraderID;
        }

        public void setTraderID(int TraderID) {
                this.TraderID = TraderID;
        }

        public String getTraderName() {
                return TraderName;
        }

        public void setTraderName(String TraderName) {
                this.TraderName = TraderName;
        }

        public int getInfoID() {
                return InfoID;
        }

        public void setInfoID(int InfoID) {
                this.InfoID = InfoID;
        }

        public String getInfoTitle() {
                return InfoTitle;
        }

        public void setInfoTitle(String InfoTitle) {
                this.InfoTitle = InfoTitle;
        }

        public String getMainImage() {
                return MainImage;
        }

        public void setMainImage(String MainImage) {
                this.MainImage = MainImage;
        }

        public String getParentUrl() {
                return ParentUrl;
        }

        public void setParentUrl(String parentUrl) {
                ParentUrl = parentUrl;
        }

        public String getParentName() {
                return ParentName;
        }

        public void setParentName(String parentName) {
                ParentName = parentName;
        }

        public String getProUrl() {
                return ProUrl;
        }

        public void setProUrl(String proUrl) {
                ProUrl = proUrl;
        }

        public String getProName() {
                return ProName;
        }

        public void setProName(String proName) {
                ProName = proName;
        }

}
