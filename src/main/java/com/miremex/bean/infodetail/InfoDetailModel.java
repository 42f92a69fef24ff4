/*
 * Keeps an info's detail as flat fields with getters and setters, and adds setInfoDataResult to
 * copy a nested GetInfoData result into them in one call. That method first copies the result's
 * direct values, then flattens its mall, user and editor children, checking each for null.
 * Nickname and EditorName start as "" and both setters turn null into "", so callers can show or
 * compare them without null checks; every other String field may still be null.
 */
package com.miremex.bean.infodetail;

import java.io.Serializable;

/**
 * Flat view of one info's detail, as the detail screens, the review calls and the consult screen
 * read it. Filled either from JSON with these names or, in the current version, from the
 * GetInfoData result of GetNewInfoDetial through setInfoDataResult. Nickname and EditorName are
 * never null.
 */
public class InfoDetailModel implements Serializable {
    /**
     * The int and double fields default to 0, so an unset ID, flag or price reads as 0 rather than
     * as missing.
     */
    private int InfoID;
    private String InfoTitle;
    /**
     * The commodity price is kept as display text, separate from the numeric RMB range and the
     * original price below.
     */
    private String CommodityPrice;
    private String MainImage;
    private String InfoUrl;
    private String RedirectUrl;
    private String CatUrl;
    private String InfoContent;
    private String UpdateTime;
    /**
     * Copied straight from the result as ints; nothing here limits these flags to 0 or 1.
     */
    private int IsPurchasing;
    private int IsGood;
    private int InfoReview;
    private int InfoNation;
    private int Country;
    private String MallName;
    private String MallUrl;
    /**
     * The only field that setInfoDataResult never writes, so it keeps whatever value a setter gave
     * it before.
     */
    private String BrightName;
    private String Nickname = "";
    private String EditorName = "";
    /**
     * Stored as doubles, unlike the BigDecimal prices of the commodity tags, so they can carry
     * binary rounding; 0 also stands for a price that was never set.
     */
    private double DecMinPriceRMB;
    private double DecMaxPriceRMB;
    private double DecOriginalPriceRMB;

    /**
     * Copies the fields of a GetInfoData result. A missing mall, user or editor leaves the mall
     * fields null and the names "".
     */
    public void setInfoDataResult(InfoDetailModelV32.InfoData.InfoDataResult result) {
        // The result must not be null, because this first call on it would throw a
        // NullPointerException.
        InfoID = result.getiInfoID();
        InfoTitle = result.getStrInfoTitle();
        CommodityPrice = result.getStrCommodityPrice();
        MainImage = result.getStrMainImage();
        // InfoUrl takes the result's content URL; the result has no value of that same name.
        InfoUrl = result.getStrContentUrl();
        RedirectUrl = result.getStrRedirectUrl();
        CatUrl = result.getStrCatUrl();
        InfoContent = result.getStrInfoContent();
        UpdateTime = result.getDtUpdateTime();
        IsPurchasing = result.getiIsPurchasing();
        IsGood = result.getiIsGood();
        InfoReview = result.getiInfoReview();
        InfoNation = result.getBtInfoNation();
        Country = result.getBtCountry();
        DecMinPriceRMB = result.getDecMinPriceRMB();
        DecMaxPriceRMB = result.getDecMaxPriceRMB();
        DecOriginalPriceRMB = result.getDecOrginalPriceRMB();
        // Without a mall, MallName and MallUrl are left untouched, so a model reused for a second
        // result keeps the mall of the first.
        if (result.getMall() != null) {
            MallName = result.getMall().getStrMallName();
            MallUrl = result.getMall().getStrMallUrl();
        }
        // Reset to "" before the check, so a result without a user, or with a null nickname,
        // clears a name left from an earlier call. For example, a first result with nickname "A"
        // followed by a second with no user leaves Nickname as "", not "A".
        Nickname = "";
        if (result.getUser() != null && result.getUser().getStrNickname() != null) {
            Nickname = result.getUser().getStrNickname();
        }
        // The editor name follows the same reset-then-copy rule as the nickname.
        EditorName = "";
        if (result.getEditor() != null && result.getEditor().getStrNickname() != null) {
            EditorName = result.getEditor().getStrNickname();
        }
    }

    public int getInfoID() {
        return InfoID;
    }

    public void setInfoID(int infoID) {
        InfoID = infoID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public String getCommodityPrice() {
        return CommodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        CommodityPrice = commodityPrice;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        MainImage = mainImage;
    }

    public String getInfoUrl() {
        return InfoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        InfoUrl = infoUrl;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        RedirectUrl = redirectUrl;
    }

    public String getCatUrl() {
        return CatUrl;
    }

    public void setCatUrl(String catUrl) {
        CatUrl = catUrl;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public void setInfoContent(String infoContent) {
        InfoContent = infoContent;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getIsPurchasing() {
        return IsPurchasing;
    }

    public void setIsPurchasing(int isPurchasing) {
        IsPurchasing = isPurchasing;
    }

    public int getIsGood() {
        return IsGood;
    }

    public void setIsGood(int isGood) {
        IsGood = isGood;
    }

    public int getInfoReview() {
        return InfoReview;
    }

    public void setInfoReview(int infoReview) {
        InfoReview = infoReview;
    }

    public int getInfoNation() {
        return InfoNation;
    }

    public void setInfoNation(int infoNation) {
        InfoNation = infoNation;
    }

    public int getCountry() {
        return Country;
    }

    public void setCountry(int country) {
        Country = country;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String mallName) {
        MallName = mallName;
    }

    public String getMallUrl() {
        return MallUrl;
    }

    public void setMallUrl(String mallUrl) {
        MallUrl = mallUrl;
    }

    public String getBrightName() {
        return BrightName;
    }

    public void setBrightName(String brightName) {
        BrightName = brightName;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname == null ? "" : nickname;
    }

    public String getEditorName() {
        return EditorName;
    }

    public void setEditorName(String editorName) {
        EditorName = editorName == null ? "" : editorName;
    }

    public double getDecMinPriceRMB() {
        return DecMinPriceRMB;
    }

    public void setDecMinPriceRMB(double decMinPriceRMB) {
        DecMinPriceRMB = decMinPriceRMB;
    }

    public double getDecMaxPriceRMB() {
        return DecMaxPriceRMB;
    }

    public void setDecMaxPriceRMB(double decMaxPriceRMB) {
        DecMaxPriceRMB = decMaxPriceRMB;
    }

    public double getDecOriginalPriceRMB() {
        return DecOriginalPriceRMB;
    }

    public void setDecOriginalPriceRMB(double decOriginalPriceRMB) {
        DecOriginalPriceRMB = decOriginalPriceRMB;
    }
}
