/*
 * Plain data holder for a trader entry: an int id, a name and a logo string. Each is read and
 * written only through its getter and setter, with no checks.
 */
package com.miremex.ui.usercenter;

/**
 * A trader the user can contact: its id, name and logo.
 */
public class TraderConsultModel {

    private int TraderID;
    private String TraderName;
    private String Logo;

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

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }
}
