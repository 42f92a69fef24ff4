/*
 * Notification dialog whose action opens the order-success share-coupon screen, then dismisses
 * itself even after state is saved.
 */
package com.miremex.ui.usercenter;

import com.miremex.ui.common.BaseNotificationDialog;
import com.miremex.util.UIHelper;

public class ShareCouponDialog extends BaseNotificationDialog {

	@Override
	protected void goToView(String infoUrl, String title) {
		UIHelper.showOrderSuccessShareCouponActivity(getActivity());
		this.dismissAllowingStateLoss();
	}

}
