/*
 * A notification dialog whose tap action passes the stored title, info URL and main image URL to
 * UIHelper.showMiremexActivityActivity. It then dismisses itself while allowing state loss, so the
 * dialog still closes after the host has saved its state.
 */
package com.miremex.ui.usercenter;

import com.miremex.ui.common.BaseNotificationDialog;
import com.miremex.util.UIHelper;

public class MiremexActivityDialog extends BaseNotificationDialog {

    @Override
    public void setArguments(String mainImageUrl, String closeImageUrl, String infoUrl, String title) {
        super.setArguments(mainImageUrl, closeImageUrl, infoUrl, title);
    }

    @Override
    protected void goToView(String infoUrl, String title) {
        UIHelper.showMiremexActivityActivity(getActivity(), title, infoUrl, mainImageUrl);
        dismissAllowingStateLoss();

    }
}
