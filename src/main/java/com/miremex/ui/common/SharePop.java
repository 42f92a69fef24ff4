/*
 * Shows a bottom popup that shares one URL, title, text and image to several social platforms
 * through the Umeng social SDK, or hands the text to the system chooser or the clipboard. Both
 * constructors store the share data and then call init, which configures the single
 * UMSocialService, inflates the layout, wires every icon to onClick and registers the score-award
 * callback. Each platform branch in onClick sets content on mController and posts. Its listener
 * maps the result code to shareSuccess, shareCancel or shareFaild, which forward to an optional
 * ShareCallBack, and then dismisses the popup. Showing dims the host window and dismissing
 * restores it, so the Context must be an Activity.
 */
package com.miremex.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miremex.bean.usercenter.ScoresBean;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.impl.AddScoreOrGoldNetData;
import com.miremex.util.nfts.net.inter.AddScoreCallBack;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class SharePop extends PopupWindow implements View.OnClickListener {

    /**
     * Single SDK service used by every platform branch; each branch sets its text, image or media
     * on it just before calling postShare.
     */
    private UMSocialService mController;
    private Context mContext;
    private LayoutInflater inflater;
    private String ShareContent;
    private String ShareTitle;
    private String ShareUrl;
    private UMImage umImage;
    private String miremexTile = "比呀比高品质跨境购物平台：";
    /**
     * Optional overrides for the share text. An empty value means a default is built at click
     * time, and that default is written back into the field, so later clicks reuse it.
     */
    private String circleContent = "";
    private String weiboShareContent = "";
    private String qqTitle = "";
    private View popView;
    private ImageView qq, sina, weixin, qqweibo, moment, close, sharemorebn,copylinkbn;
    /**
     * Supplies the QQ and WeChat app keys passed to the SDK handlers.
     */
    private AppMetaData appMetaData;
    /**
     * Optional receiver of share results; while it is null, results are only logged and, on
     * success, rewarded.
     */
    private ShareCallBack shareCallBack = null;
    /**
     * Requests a score award after a successful share; its callback is registered in init.
     */
    private AddScoreOrGoldNetData addScoreOrGoldNetData;

    /**
     * ShareUrl 分享的url
     * ShareContent 分享的文字内容
     * shareTitle 分享内容的标题
     */
    public SharePop(Context context, String shareUrl, String shareContent, String shareTitle, int shreImageRes) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        ShareContent = shareContent;
        ShareUrl = shareUrl;
        // This constructor loads the image from a drawable resource id; the other constructor
        // takes an image URL instead.
        umImage = new UMImage(context, shreImageRes);
        ShareTitle = shareTitle;
        // init reads mContext and inflater, so it runs only after both are assigned.
        init();
    }

    public SharePop(Context context, String shareUrl, String shareContent, String shareTitle, String shreImageUrl) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        ShareContent = shareContent;
        ShareUrl = shareUrl;
        umImage = new UMImage(context, shreImageUrl);
        ShareTitle = shareTitle;
        init();
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;

    }

    /**
     * Full-width popup anchored to the bottom edge; it goes through the overridden showAtLocation,
     * so the host window is dimmed as well.
     */
    public void showAtBottom(View parent) {

        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Read only when the moment icon is clicked, where it serves as both title and text; set it
     * before that click.
     */
    public void setCircleContent(String content) {
        circleContent = content;
    }

    /**
     * Replaces the default Weibo text that is otherwise composed from title, content and URL on
     * click.
     */
    public void setWeiboShareContent(String content) {
        weiboShareContent = content;
    }

    /**
     * Used only for QQ; if it is empty on click, a fixed default title is stored here.
     */
    public void setQqTitle(String title) {
        qqTitle = title;
    }

    public void init() {

        addScoreOrGoldNetData = new AddScoreOrGoldNetData(mContext);

        appMetaData = AppMetaData.getAppMetaData(mContext);
        // Toasts and location attachment are turned off here, and a Tencent Weibo SSO handler is
        // set once up front.
        mController = com.umeng.socialize.controller.UMServiceFactory
                .getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        mController.getConfig().closeToast();
        mController.getConfig().setDefaultShareLocation(false);
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

        popView = inflater.inflate(R.layout.pop_share_at_info_detail, null);

        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setContentView(popView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background lets the popup close on an outside touch or the back key on older
        // platform versions; the colour is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        this.setFocusable(true);

        this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);

        // The view must be focusable in touch mode to receive key events. The listener consumes
        // MENU only when it actually closed the popup and lets every other key pass.
        popView.setFocusableInTouchMode(true);

        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isKeyDownMenu = false;
                if (keyCode == KeyEvent.KEYCODE_MENU && SharePop.this.isShowing()) {
                    SharePop.this.dismiss();
                    isKeyDownMenu = true;
                }
                return isKeyDownMenu;
            }
        });

        qq = (ImageView) popView.findViewById(R.id.qq_popshare);

        sina = (ImageView) popView.findViewById(R.id.sina_popshare);

        weixin = (ImageView) popView.findViewById(R.id.weixin_popshare);

        qqweibo = (ImageView) popView.findViewById(R.id.qqweibo_popshare);

        moment = (ImageView) popView.findViewById(R.id.moment_popshare);

        close = (ImageView) popView.findViewById(R.id.close_popshare);

        sharemorebn = (ImageView) popView.findViewById(R.id.sharemore_popshare);

        copylinkbn = (ImageView) popView.findViewById(R.id.copylink_popshare);

        sharemorebn.setOnClickListener(this);


        copylinkbn.setOnClickListener(this);


        qq.setOnClickListener(this);

        sina.setOnClickListener(this);

        weixin.setOnClickListener(this);

        qqweibo.setOnClickListener(this);

        moment.setOnClickListener(this);

        close.setOnClickListener(this);

        // Both the success and the error callback toast that the share worked; only onSuccess
        // appends the server message, and onFailure shows nothing.
        addScoreOrGoldNetData.setAddScoreCallBack(new AddScoreCallBack() {
            @Override
            public void onSuccess(ScoresBean scoresBean, String msg) {
                UIHelper.showToast(mContext, "分享成功" + msg);
            }

            @Override
            public void onError(String tips) {
                UIHelper.showToast(mContext, "分享成功");
            }

            @Override
            public void onFailure() {

            }
        });

    }


    /**
     * Called from the listeners on result code 200. It notifies the caller first and then decides
     * on a reward.
     */
    void shareSuccess(SHARE_MEDIA platform) {

        DebugUtil.i("SharePop", "shareSuccess:" + platform.toString());


        if (shareCallBack != null) {
            shareCallBack.onSuccess(platform);
        }


        // Only SINA, QQ, QZONE, WEIXIN and WEIXIN_CIRCLE earn a reward. A TENCENT success, for
        // example, reaches the callback but sends no award request.
        boolean addScore = false;

        if (platform == SHARE_MEDIA.SINA) {
            //add score
            addScore = true;

        }
        if (platform == SHARE_MEDIA.QQ) {

            //add score
            addScore = true;

        }
        if (platform == SHARE_MEDIA.QZONE) {

            //add score
            addScore = true;

        }
        if (platform == SHARE_MEDIA.WEIXIN) {

            //add score
            addScore = true;
        }
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            //add score
            addScore = true;
        }

        if (addScore) {

            if (UserDataUtil.getInstance(mContext).isLogin()) {
                UserInfoModel model = UserDataUtil.getInstance(mContext).getUserInfo();
                // Sends the logged-in user's ID and stored app password with fixed numeric
                // arguments; the result arrives in the callback registered in init.
                addScoreOrGoldNetData.addScore(model.getiUserID(), UserDataUtil.getInstance(mContext).getAppPwd(), 0, 0, 10);


            } else {
                // A guest gets only a prompt to log in; no award request is made.
                UIHelper.showToast(mContext, "登陆后分享，可获得积分或金币");
            }
        }
    }

    /**
     * Called for any result code other than 200 or 40000; the listeners show the failure toast
     * themselves.
     */
    void shareFaild(SHARE_MEDIA platform) {
        DebugUtil.i("SharePop", "shareFaild:" + platform.toString());

        if (shareCallBack != null) {
            shareCallBack.onFail(platform);
        }

    }

    /**
     * Called for result code 40000. No toast is shown, and the popup still closes.
     */
    void shareCancel(SHARE_MEDIA platform) {
        DebugUtil.i("SharePop", "shareCancel:" + platform.toString());

        if (shareCallBack != null) {
            shareCallBack.onCancel(platform);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close_popshare:
                dismiss();
                break;

            case R.id.weixin_popshare:

                // Registers both WeChat handlers and sets the WeChat media, so it must run before
                // postShare.
                addWXPlatform();

                mController.postShare(mContext, SHARE_MEDIA.WEIXIN, new SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                        DebugUtil.i("onComplete", eCode + "");
                        // Result mapping shared by every platform: 200 is success, 40000 is
                        // cancel, and anything else (say 5000) shows a toast and reports failure.
                        // The popup is dismissed in every case.
                        if (eCode == 200) {
                            shareSuccess(platform);
                        } else if (eCode == 40000) {
                            shareCancel(platform);
                        } else {
                            UIHelper.ToastMessage(mContext, "分享失败，请稍候重试。");
                            shareFaild(platform);
                        }
                        dismiss();

                    }

                });

                break;

            case R.id.moment_popshare:

                // The same setup as the chat branch; the circle media it sets uses circleContent
                // for both title and text.
                addWXPlatform();

                mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, new SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                        DebugUtil.i("onComplete", eCode + "");
                        if (eCode == 200) {
                            shareSuccess(platform);
                        } else if (eCode == 40000) {
                            shareCancel(platform);
                        } else {
                            shareFaild(platform);
                            UIHelper.ToastMessage(mContext, "分享失败，请稍候重试。");

                        }
                        dismiss();

                    }
                });
                break;

            case R.id.sina_popshare:

                // Default text is prefix + title + " " + content + "  " + URL. For example, title
                // "A", content "B" and URL "u" give the prefix followed by "A B  u".
                if (TextUtils.isEmpty(weiboShareContent)) {
                    weiboShareContent = "#比呀比海外购#" + ShareTitle + " " + ShareContent
                            + "  " + ShareUrl;
                }


                // Weibo gets plain text plus the image rather than a media object, so the URL
                // reaches it only inside the text.
                mController.setShareContent(weiboShareContent);
                mController.setShareImage(umImage);
                mController.postShare(mContext, SHARE_MEDIA.SINA, new SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                        DebugUtil.i("onComplete", eCode + "");
                        if (eCode == 200) {
                            shareSuccess(platform);
                        } else if (eCode == 40000) {
                            shareCancel(platform);
                        } else {
                            shareFaild(platform);
                            UIHelper.ToastMessage(mContext, "分享失败，请稍候重试。");
                        }
                        dismiss();


                    }
                });


                break;

            case R.id.qq_popshare:

                // The handler is built and registered on every click with the QQ keys. The cast
                // means mContext must be an Activity, or this throws ClassCastException.
                UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) mContext, appMetaData.qq_AppKey(), appMetaData.qq_AppSecret());
                qqSsoHandler.addToSocialSDK();

                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareContent(ShareContent);

                if (TextUtils.isEmpty(qqTitle)) {
                    qqTitle = "比呀比海外购：";
                }
                qqShareContent.setTitle(qqTitle);

                qqShareContent.setShareImage(umImage);

                // The target URL is set on the media object, so the text here is ShareContent
                // alone, without the URL.
                qqShareContent.setTargetUrl(ShareUrl);

                mController.setShareMedia(qqShareContent);
                mController.postShare(mContext, SHARE_MEDIA.QQ, new SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                        if (eCode == 200) {
                            shareSuccess(platform);
                        } else if (eCode == 40000) {
                            shareCancel(platform);

                        } else {

                            shareFaild(platform);
                            UIHelper.ToastMessage(mContext, "分享失败，请稍候重试。");
                        }
                        dismiss();
                    }
                });


                break;

            case R.id.qqweibo_popshare:


                // Built fresh on each click with no override field; the title is left out, only
                // content and URL follow the prefix.
                mController.setShareContent("#比呀比海外购#" + ShareContent + "  " + ShareUrl);
                mController.setShareImage(umImage);
                // The SSO handler is set again before posting, in case earlier branches changed
                // the shared config.
                mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
                mController.postShare(mContext, SHARE_MEDIA.TENCENT, new SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

                        if (eCode == 200) {
                            shareSuccess(platform);
                        } else if (eCode == 40000) {
                            shareCancel(platform);
                        } else {
                            shareFaild(platform);
                            UIHelper.ToastMessage(mContext, "分享失败，请稍候重试。");
                        }
                        dismiss();

                    }
                });

                break;

            case R.id.sharemore_popshare:
                // The system chooser gets only content and URL as plain text, without title or
                // image. No result comes back, so no callback or reward follows.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, ShareContent + "  " + ShareUrl);
                mContext.startActivity(Intent.createChooser(intent, "选择分享"));
                dismiss();
                break;
            case R.id.copylink_popshare:
                // Uses the android.text clipboard API and copies only the URL.
                ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(ShareUrl);

                UIHelper.ToastMessage(mContext, "链接复制成功");

                dismiss();
                break;

            default:
                break;
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // Any show, not only showAtBottom, halves the host window's alpha and dim amount; it
        // requires mContext to be an Activity.
        super.showAtLocation(parent, gravity, x, y);

        WindowManager.LayoutParams lp2 = ((Activity) mContext).getWindow().getAttributes();
        lp2.alpha = 0.5f;
        lp2.dimAmount = 0.5f;//黑暗度
        ((Activity) mContext).getWindow().setAttributes(lp2);
    }  //设置屏幕透明度

    @Override
    public void dismiss() {
        // Restores the host window to full alpha and dim amount; every share path ends here,
        // whatever its result.
        super.dismiss();

        WindowManager.LayoutParams lp2 = ((Activity) mContext).getWindow().getAttributes();
        lp2.alpha = 1f;
        lp2.dimAmount = 1f;//黑暗度
        ((Activity) mContext).getWindow().setAttributes(lp2);
    }

    /**
     * Implemented by callers to learn each platform's share result; set it through
     * setShareCallBack before a share starts.
     */
    public interface ShareCallBack {
        void onSuccess(SHARE_MEDIA platform);

        void onFail(SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    /**
     * Registers two WeChat handlers with the same keys and sets both chat and circle media on
     * mController. It runs on every WeChat or moment click, so each click registers new handlers.
     */
    private void addWXPlatform() {
        String mWeiXinAppID = appMetaData.weixin_AppID();
        String mWeiXinAppSecret = appMetaData.weixin_AppSecret();

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(mContext, mWeiXinAppID, mWeiXinAppSecret);
        wxHandler.setTitle(ShareTitle);
        wxHandler.setTargetUrl(ShareUrl);
        wxHandler.addToSocialSDK();


        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, mWeiXinAppID, mWeiXinAppSecret);
        // This second handler targets the circle rather than a chat; both take ShareTitle and
        // ShareUrl.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.setTitle(ShareTitle);
        wxCircleHandler.setTargetUrl(ShareUrl);
        wxCircleHandler.addToSocialSDK();


        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(ShareContent);
        weixinContent.setTitle(ShareTitle);
        weixinContent.setTargetUrl(ShareUrl);
        weixinContent.setShareImage(umImage);
        mController.setShareMedia(weixinContent);


        // An empty circle text falls back to ShareTitle and is kept in the field, so
        // setCircleContent has no effect once a moment share has set it.
        if (TextUtils.isEmpty(circleContent)) {
            circleContent = ShareTitle;
        }


        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(circleContent);
        circleMedia.setTitle(circleContent);
        circleMedia.setShareImage(umImage);
        circleMedia.setTargetUrl(ShareUrl);
        // Both the chat and the circle media are now set on the same service before either post.
        mController.setShareMedia(circleMedia);

    }

}
