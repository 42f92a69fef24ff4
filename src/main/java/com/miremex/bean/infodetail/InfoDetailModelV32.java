/*
 * Holds the detail data for one information entry as a tree of nested, non-static inner classes.
 * The top level keeps five parts: entry data, reviews, a review count, a shared order list and
 * brand data. Each of the five parts wraps its payload in a field named result. There are no
 * constructors or logic, so data goes in only through setters or direct field access, and getters
 * hand back the stored references unchanged. Every class in the tree implements Serializable, and
 * an inner instance can only be created through an instance of its enclosing class.
 */
package com.miremex.bean.infodetail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is package-private with no initializer and there is no constructor, so each part
 * stays null until a setter or same-package code assigns it.
 */
public class InfoDetailModelV32 implements Serializable {
    /**
     * Wraps the main entry record; reaching a title takes
     * getGetInfoData().getResult().getStrInfoTitle(), and either of the first two steps can return
     * null.
     */
    InfoData GetInfoData;
    /**
     * Holds one list of reviews in result alongside a separately stored rowscount.
     */
    InfoReview GetInfoReview;//Evaluation Information
    /**
     * Its single int result carries the number and defaults to 0 if the part is created but never
     * filled.
     */
    OrdersCommodityReviewCount GetOrdersCommodityReviewCountByInfoID;//Evaluated quantity
    /**
     * The list sits one level down in result, so a present part can still yield a null list.
     */
    ShareShoppingInfoList GetShareShoppingInfoListByInfoID;  //Shared order list
    /**
     * Brand names, logo and description live one level down, in BrandData.result.
     */
    BrandData GetInfoBrandData;


    /**
     * Accessor names add get or set in front of field names that already begin with Get, so
     * callers must use getGet... and setGet... exactly.
     */
    public InfoData getGetInfoData() {
        return GetInfoData;
    }

    /**
     * Stores the reference as given; no copy is made, so later changes to the passed object are
     * seen through this model.
     */
    public void setGetInfoData(InfoData getInfoData) {
        GetInfoData = getInfoData;
    }

    public InfoReview getGetInfoReview() {
        return GetInfoReview;
    }

    public void setGetInfoReview(InfoReview getInfoReview) {
        GetInfoReview = getInfoReview;
    }

    public OrdersCommodityReviewCount getGetOrdersCommodityReviewCountByInfoID() {
        return GetOrdersCommodityReviewCountByInfoID;
    }

    public void setGetOrdersCommodityReviewCountByInfoID(OrdersCommodityReviewCount getOrdersCommodityReviewCountByInfoID) {
        GetOrdersCommodityReviewCountByInfoID = getOrdersCommodityReviewCountByInfoID;
    }

    public ShareShoppingInfoList getGetShareShoppingInfoListByInfoID() {
        return GetShareShoppingInfoListByInfoID;
    }

    public void setGetShareShoppingInfoListByInfoID(ShareShoppingInfoList getShareShoppingInfoListByInfoID) {
        GetShareShoppingInfoListByInfoID = getShareShoppingInfoListByInfoID;
    }

    public BrandData getGetInfoBrandData() {
        return GetInfoBrandData;
    }

    public void setGetInfoBrandData(BrandData getInfoBrandData) {
        GetInfoBrandData = getInfoBrandData;
    }

    /**
     * Concatenating each listed part calls that part's own toString and so descends into the
     * nested classes; a null part appears as the word null.
     */
    @Override
    public String toString() {
        return "InfoDetailModelV32{" +
                "GetInfoData=" + GetInfoData +
                ", GetInfoReview=" + GetInfoReview +
                ", GetOrdersCommodityReviewCountByInfoID=" + GetOrdersCommodityReviewCountByInfoID +
                ", GetShareShoppingInfoListByInfoID=" + GetShareShoppingInfoListByInfoID +
                '}';
    }

    /**
     * Non-static inner class: an instance can only be made through an existing outer model, for
     * example model.new InfoData(), and it keeps a reference to that model.
     */
    public class InfoData implements Serializable {
        /**
         * Single payload; null until setResult is called.
         */
        InfoDataResult result;

        public InfoDataResult getResult() {
            return result;
        }

        public void setResult(InfoDataResult result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "InfoData{" +
                    "result=" + result +
                    '}';
        }


        /**
         * Serializable like its outer classes and the User and Editor types it holds.
         */
        public class InfoDataResult implements Serializable {
            /**
             * The int codes and flags below default to 0 when never set, so a stored 0 cannot be
             * told apart from an absent value.
             */
            int btInfoNation;
            int btCountry;
            /**
             * Kept as raw text; this class neither parses nor validates the time.
             */
            String dtUpdateTime;
            int iInfoReview;
            int iInfoID;//Information ID
            String strInfoTitle;//Title
            /**
             * The price text is held apart from the numeric RMB fields below, and nothing here
             * keeps the two in step.
             */
            String strCommodityPrice;//Price
            String strCatUrl;
            int iIsGood;
            int iIsBad;
            int homeShow;
            int iIsPurchasing;
            int infoType;
            /**
             * Prices are doubles and carry binary rounding: 0.1 + 0.2 yields 0.30000000000000004,
             * so values need rounding or formatting before they are shown.
             */
            double decMinPriceRMB;
            double decMaxPriceRMB;
            double decOrginalPriceRMB;
            /**
             * One String rather than a collection; nothing in this class splits it into separate
             * images.
             */
            String strImageArray;//description pictures
            String strMainImage;//Main Image
            String strEditorRemark;//Editors Note
            String strInfoContent;//Content
            /**
             * Holds a MallData, which implements Serializable.
             */
            MallData mall;//Mall Information
            /**
             * Refers to the top-level User class, not to the ReviewUser nested under InfoReview.
             */
            User user;
            Editor editor;
            /**
             * Both URL fields are plain strings with no parsing or checking.
             */
            String strRedirectUrl;
            String strContentUrl;

            public int getBtInfoNation() {
                return btInfoNation;
            }

            public void setBtInfoNation(int btInfoNation) {
                this.btInfoNation = btInfoNation;
            }

            public int getBtCountry() {
                return btCountry;
            }

            public void setBtCountry(int btCountry) {
                this.btCountry = btCountry;
            }

            public String getDtUpdateTime() {
                return dtUpdateTime;
            }

            public void setDtUpdateTime(String dtUpdateTime) {
                this.dtUpdateTime = dtUpdateTime;
            }

            /**
             * Accessors for fields starting with a lower-case i keep the i lowercase, giving names
             * such as getiInfoReview and setiInfoReview.
             */
            public int getiInfoReview() {
                return iInfoReview;
            }

            public void setiInfoReview(int iInfoReview) {
                this.iInfoReview = iInfoReview;
            }


            public String getStrCatUrl() {
                return strCatUrl;
            }

            public void setStrCatUrl(String strCatUrl) {
                this.strCatUrl = strCatUrl;
            }

            public int getiIsGood() {
                return iIsGood;
            }

            public void setiIsGood(int iIsGood) {
                this.iIsGood = iIsGood;
            }

            public int getiIsBad() {
                return iIsBad;
            }

            public void setiIsBad(int iIsBad) {
                this.iIsBad = iIsBad;
            }

            public int getiIsPurchasing() {
                return iIsPurchasing;
            }

            public void setiIsPurchasing(int iIsPurchasing) {
                this.iIsPurchasing = iIsPurchasing;
            }

            public int getHomeShow() {
                return homeShow;
            }

            public void setHomeShow(int homeShow) {
                this.homeShow = homeShow;
            }

            public int getInfoType() {
                return infoType;
            }

            public void setInfoType(int infoType) {
                this.infoType = infoType;
            }

            public String getStrRedirectUrl() {
                return strRedirectUrl;
            }

            public void setStrRedirectUrl(String strRedirectUrl) {
                this.strRedirectUrl = strRedirectUrl;
            }

            public String getStrContentUrl() {
                return strContentUrl;
            }

            public void setStrContentUrl(String strContentUrl) {
                this.strContentUrl = strContentUrl;
            }

            /**
             * Returns the stored User directly, so edits through the returned object change this
             * record.
             */
            public User getUser() {
                return user;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public Editor getEditor() {
                return editor;
            }

            public void setEditor(Editor editor) {
                this.editor = editor;
            }

            public int getiInfoID() {
                return iInfoID;
            }

            public void setiInfoID(int iInfoID) {
                this.iInfoID = iInfoID;
            }

            public String getStrInfoTitle() {
                return strInfoTitle;
            }

            public void setStrInfoTitle(String strInfoTitle) {
                this.strInfoTitle = strInfoTitle;
            }

            public String getStrCommodityPrice() {
                return strCommodityPrice;
            }

            public void setStrCommodityPrice(String strCommodityPrice) {
                this.strCommodityPrice = strCommodityPrice;
            }

            public double getDecMinPriceRMB() {
                return decMinPriceRMB;
            }

            /**
             * Stores any double as given, including negatives or NaN; no range is enforced here.
             */
            public void setDecMinPriceRMB(double decMinPriceRMB) {
                this.decMinPriceRMB = decMinPriceRMB;
            }

            public double getDecMaxPriceRMB() {
                return decMaxPriceRMB;
            }

            public void setDecMaxPriceRMB(double decMaxPriceRMB) {
                this.decMaxPriceRMB = decMaxPriceRMB;
            }

            public double getDecOrginalPriceRMB() {
                return decOrginalPriceRMB;
            }

            public void setDecOrginalPriceRMB(double decOrginalPriceRMB) {
                this.decOrginalPriceRMB = decOrginalPriceRMB;
            }

            public String getStrImageArray() {
                return strImageArray;
            }

            public void setStrImageArray(String strImageArray) {
                this.strImageArray = strImageArray;
            }

            public String getStrMainImage() {
                return strMainImage;
            }

            public void setStrMainImage(String strMainImage) {
                this.strMainImage = strMainImage;
            }

            public String getStrEditorRemark() {
                return strEditorRemark;
            }

            public void setStrEditorRemark(String strEditorRemark) {
                this.strEditorRemark = strEditorRemark;
            }

            public String getStrInfoContent() {
                return strInfoContent;
            }

            public void setStrInfoContent(String strInfoContent) {
                this.strInfoContent = strInfoContent;
            }

            public MallData getMall() {
                return mall;
            }

            public void setMall(MallData mall) {
                this.mall = mall;
            }

            /**
             * Prints the ID, title, price text, the three RMB prices, both image fields, remark,
             * content and mall; the mall part expands through MallData.toString or prints null.
             */
            @Override
            public String toString() {
                return "InfoDataResult{" +
                        "iInfoID=" + iInfoID +
                        ", strInfoTitle='" + strInfoTitle + '\'' +
                        ", strCommodityPrice='" + strCommodityPrice + '\'' +
                        ", decMinPriceRMB=" + decMinPriceRMB +
                        ", decMaxPriceRMB=" + decMaxPriceRMB +
                        ", decOriginalPriceRMB=" + decOrginalPriceRMB +
                        ", strImageArray='" + strImageArray + '\'' +
                        ", strMainImage='" + strMainImage + '\'' +
                        ", strEditorRemark='" + strEditorRemark + '\'' +
                        ", strInfoContent='" + strInfoContent + '\'' +
                        ", mall=" + mall +
                        '}';
            }

            /**
             * Serializable, like the InfoDataResult that holds it. strMallUrl is left out of
             * toString.
             */
            public class MallData implements Serializable {
                /**
                 * Mall name and URL are plain strings, while the country code is an int that reads
                 * 0 when unset.
                 */
                String strMallName;
                String strMallUrl;
                int iCountry;

                public String getStrMallName() {
                    return strMallName;
                }

                public String getStrMallUrl() {
                    return strMallUrl;
                }

                public void setStrMallUrl(String strMallUrl) {
                    this.strMallUrl = strMallUrl;
                }

                public void setStrMallName(String strMallName) {
                    this.strMallName = strMallName;
                }

                public int getiCountry() {
                    return iCountry;
                }

                public void setiCountry(int iCountry) {
                    this.iCountry = iCountry;
                }

                @Override
                public String toString() {
                    return "MallData{" +
                            "strMallName='" + strMallName + '\'' +
                            ", iCountry=" + iCountry +
                            '}';
                }

            }
        }
    }

    /**
     * Keeps the review list and rowscount as independent fields; no code here makes rowscount
     * equal result.size(), so with 10 reviews loaded rowscount can still hold any other value.
     */
    public class InfoReview implements Serializable {
        /**
         * Declared as the concrete ArrayList type; null, not empty, until setResult is called.
         */
        ArrayList<InfoReviewResult> result;
        int rowscount;

        /**
         * Returns the live list, so adding to or removing from it changes this review object.
         */
        public ArrayList<InfoReviewResult> getResult() {
            return result;
        }

        public void setResult(ArrayList<InfoReviewResult> result) {
            this.result = result;
        }

        public int getRowscount() {
            return rowscount;
        }

        public void setRowscount(int rowscount) {
            this.rowscount = rowscount;
        }

        @Override
        public String toString() {
            // The list prints through ArrayList.toString, which wraps entries in brackets
            // separated by commas, e.g. [InfoReviewResult{...}, InfoReviewResult{...}], or prints
            // null when unset.
            return "InfoReview{" +
                    "result=" + result +
                    ", rowscount=" + rowscount +
                    '}';
        }

        /**
         * One review: its author, its time as raw text and its content; as an inner class of
         * InfoReview it needs an InfoReview instance to be created.
         */
        public class InfoReviewResult implements Serializable {
            ReviewUser user;
            String dtReviewTime;
            String strReviewContent;

            public ReviewUser getUser() {
                return user;
            }

            public void setUser(ReviewUser user) {
                this.user = user;
            }

            public String getDtReviewTime() {
                return dtReviewTime;
            }

            public void setDtReviewTime(String dtReviewTime) {
                this.dtReviewTime = dtReviewTime;
            }

            public String getStrReviewContent() {
                return strReviewContent;
            }

            public void setStrReviewContent(String strReviewContent) {
                this.strReviewContent = strReviewContent;
            }

            /**
             * Prints the author through ReviewUser.toString, so one line shows the reviewer and
             * the review together.
             */
            @Override
            public String toString() {
                return "InfoReviewResult{" +
                        "user=" + user +
                        ", dtReviewTime='" + dtReviewTime + '\'' +
                        ", strReviewContent='" + strReviewContent + '\'' +
                        '}';
            }

            /**
             * Nested three levels deep, so building one needs an outer model, an InfoReview and an
             * InfoReviewResult in turn; it carries an ID, names and a head image, unlike the
             * single nickname in User.
             */
            public class ReviewUser implements Serializable {
                int iUserID;
                String strUserName;//User name
                String strNickName;//Nickname
                String strHeadImage;//head portrait

                public int getiUserID() {
                    return iUserID;
                }

                public void setiUserID(int iUserID) {
                    this.iUserID = iUserID;
                }

                public String getStrUserName() {
                    return strUserName;
                }

                public void setStrUserName(String strUserName) {
                    this.strUserName = strUserName;
                }

                public String getStrNickName() {
                    return strNickName;
                }

                public void setStrNickName(String strNickName) {
                    this.strNickName = strNickName;
                }

                public String getStrHeadImage() {
                    return strHeadImage;
                }

                public void setStrHeadImage(String strHeadImage) {
                    this.strHeadImage = strHeadImage;
                }

                @Override
                public String toString() {
                    return "ReviewUser{" +
                            "iUserID=" + iUserID +
                            ", strUserName='" + strUserName + '\'' +
                            ", strNickName='" + strNickName + '\'' +
                            ", strHeadImage='" + strHeadImage + '\'' +
                            '}';
                }
            }
        }
    }

    /**
     * Wraps one int; the value reads 0 both when the count is zero and when it was never set.
     */
    public class OrdersCommodityReviewCount implements Serializable {
        int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "OrdersCommodityReviewCount{" +
                    "result=" + result +
                    '}';
        }
    }

    /**
     * Callers must check both this part and its result for null before iterating, since either
     * level can be unset.
     */
    public class ShareShoppingInfoList implements Serializable {
        ArrayList<ShareShoppingInfo> result;//Shared order list

        public ArrayList<ShareShoppingInfo> getResult() {
            return result;
        }

        public void setResult(ArrayList<ShareShoppingInfo> result) {
            this.result = result;
        }

        @Override
        public String toString() {
            // An empty list prints as [] and an unset one as null.
            return "ShareShoppingInfoList{" +
                    "result=" + result +
                    '}';
        }

        /**
         * One shared order entry: ID, image, poster nickname and head image, plus comment and
         * support counts.
         */
        public class ShareShoppingInfo implements Serializable {
            int iSSID;//Shared order ID
            String strMainImage;//Main Image
            String strNickName;//Nickname
            String strHeadImage;//head portrait
            /**
             * Counts are plain int, so they reach at most 2147483647 and have no separate marker
             * for a missing value.
             */
            int iCommentCount;//Number of Comments
            int iPraiseGoodCount;//Number of Support


            public int getiSSID() {
                return iSSID;
            }

            public void setiSSID(int iSSID) {
                this.iSSID = iSSID;
            }

            public String getStrMainImage() {
                return strMainImage;
            }

            public void setStrMainImage(String strMainImage) {
                this.strMainImage = strMainImage;
            }

            public String getStrNickName() {
                return strNickName;
            }

            public void setStrNickName(String strNickName) {
                this.strNickName = strNickName;
            }

            public String getStrHeadImage() {
                return strHeadImage;
            }

            public void setStrHeadImage(String strHeadImage) {
                this.strHeadImage = strHeadImage;
            }

            public int getiCommentCount() {
                return iCommentCount;
            }

            public void setiCommentCount(int iCommentCount) {
                this.iCommentCount = iCommentCount;
            }

            public int getiPraiseGoodCount() {
                return iPraiseGoodCount;
            }

            public void setiPraiseGoodCount(int iPraiseGoodCount) {
                this.iPraiseGoodCount = iPraiseGoodCount;
            }

            /**
             * Prints all six fields, with the string ones in single quotes.
             */
            @Override
            public String toString() {
                return "ShareShoppingInfo{" +
                        "iSSID=" + iSSID +
                        ", strMainImage='" + strMainImage + '\'' +
                        ", strNickName='" + strNickName + '\'' +
                        ", strHeadImage='" + strHeadImage + '\'' +
                        ", iCommentCount=" + iCommentCount +
                        ", iPraiseGoodCount=" + iPraiseGoodCount +
                        '}';
            }
        }
    }

    /**
     * Like the other parts, brand data sits one level down in result and is null until set.
     */
    public class BrandData implements Serializable {
        BrandDataResult result;

        public BrandDataResult getResult() {
            return result;
        }

        public void setResult(BrandDataResult result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "BrandData{" +
                    "result=" + result +
                    '}';
        }


        /**
         * Four brand text fields; none is checked or trimmed, and toString prints each in single
         * quotes.
         */
        public class BrandDataResult implements Serializable {
            String strBrandEngName;//English brand name
            String strBrandName;//Chinese brand name
            String strBrandLogo;//Brand logo
            String strBrandDes;//brand introduction

            public String getStrBrandEngName() {
                return strBrandEngName;
            }

            public void setStrBrandEngName(String strBrandEngName) {
                this.strBrandEngName = strBrandEngName;
            }

            public String getStrBrandName() {
                return strBrandName;
            }

            public void setStrBrandName(String strBrandName) {
                this.strBrandName = strBrandName;
            }

            public String getStrBrandLogo() {
                return strBrandLogo;
            }

            public void setStrBrandLogo(String strBrandLogo) {
                this.strBrandLogo = strBrandLogo;
            }

            public String getStrBrandDes() {
                return strBrandDes;
            }

            public void setStrBrandDes(String strBrandDes) {
                this.strBrandDes = strBrandDes;
            }

            @Override
            public String toString() {
                return "BrandDataResult{" +
                        "strBrandEngName='" + strBrandEngName + '\'' +
                        ", strBrandName='" + strBrandName + '\'' +
                        ", strBrandLogo='" + strBrandLogo + '\'' +
                        ", strBrandDes='" + strBrandDes + '\'' +
                        '}';
            }
        }
    }
}
