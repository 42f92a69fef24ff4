/*
 * Callback for adding points. Success carries a ScoresBean and a message, and failure and error
 * are reported separately.
 */
package com.miremex.util.nfts.net.inter;

import com.miremex.bean.usercenter.ScoresBean;

/**
 * 添加积分的回调
 */
public interface AddScoreCallBack {
    void onSuccess(ScoresBean scoresBean,String message);
    void onFailure();
    void onError(String errorMessage);
}
