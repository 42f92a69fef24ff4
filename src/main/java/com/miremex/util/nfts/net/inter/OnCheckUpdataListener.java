/*
 * Update-check listener that reports a newer version found or not found, or a timeout. It also has
 * a finish call that receives an UpdateInfoModel.
 */
package com.miremex.util.nfts.net.inter;

import com.miremex.library.model.UpdateInfoModel;

public interface OnCheckUpdataListener {
    public void onFindNewVersion(UpdateInfoModel data);
    public void onNotFindNewVersion();
    public void onTimeOut();

    public void onFinish(UpdateInfoModel data);
}
