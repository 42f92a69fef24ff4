/*
 * Stand-in for umeng social's UMSocialService (share and social sign-in, not served): keeps what
 * is to be shared and what was posted, sends nothing and reports each post done (code 200).
 * Social sign-in is not rebuilt: it answers not signed in.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    private final SocializeEntity entity;
    private String shareContent;
    private UMImage shareImage;
    private final List<BaseShareContent> shareMedia = new ArrayList<BaseShareContent>();
    private final List<SHARE_MEDIA> postedPlatforms = new ArrayList<SHARE_MEDIA>();

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    /** Keeps one content of each type; a new one replaces the one of its type. */
    public void setShareMedia(BaseShareContent media) {
        for (int i = 0; i < shareMedia.size(); i++) {
            if (shareMedia.get(i).getClass() == media.getClass()) {
                shareMedia.set(i, media);
                return;
            }
        }
        shareMedia.add(media);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        postedPlatforms.add(platform);
        listener.onStart();
        listener.onComplete(platform, 200, entity);
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(new SocializeException("social sign-in is not available"), platform);
    }

    /** Answers 401 with no profile: nobody is signed in. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        listener.onComplete(401, null);
    }

    public String getShareContent() {
        return shareContent;
    }

    public UMImage getShareImage() {
        return shareImage;
    }

    public List<BaseShareContent> getShareMedia() {
        return new ArrayList<BaseShareContent>(shareMedia);
    }

    public List<SHARE_MEDIA> getPostedPlatforms() {
        return new ArrayList<SHARE_MEDIA>(postedPlatforms);
    }
}
