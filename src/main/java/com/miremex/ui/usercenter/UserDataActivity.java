/*
 * Shows the signed-in user's profile and changes the avatar. Profile values come from the
 * inherited userDataUtil each time showUserInfo runs. The avatar flow passes through three results
 * in order: the gallery pick is copied to a cache file, the file path goes to
 * ImageCropperActivity, and the cropped file is JPEG-compressed, Base64-encoded and sent with the
 * user id. On success the returned value becomes the stored head image and the screen is redrawn.
 * Returning from the bind-mobile screen also redraws the screen, so a newly bound number appears.
 */
package com.miremex.ui.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.util.ImageCropperActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.net_data.UploadHeadImageBase64;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人资料：显示昵称、用户名、手机、邮箱和积分；点头像从相册选图，裁剪后上传为新头像；
 * 没有手机号时点手机号一栏去绑定。
 */
public class UserDataActivity extends BackBnBaseActivityV2 {

    /**
     * The two request codes must differ so that onActivityResult can tell the gallery result from
     * the cropper result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CROP_IMAGE = 2;
    /**
     * ImageCropperActivity 裁剪完成时的结果码
     */
    private static final int RESULT_CROPPED = 201;

    private CircleImageView head_iv;
    private TextView nickname_tv, username_tv, mobile_tv, email_tv, score_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userdata);
        setTitle("个人资料");
        changeBarTheme(1);

        head_iv = (CircleImageView) findViewById(R.id.head_iv_userdata);
        nickname_tv = (TextView) findViewById(R.id.nickname_tv_userdata);
        username_tv = (TextView) findViewById(R.id.username_tv_userdata);
        mobile_tv = (TextView) findViewById(R.id.mobile_tv_userdata);
        email_tv = (TextView) findViewById(R.id.email_tv_userdata);
        score_tv = (TextView) findViewById(R.id.score_tv_userdata);

        // Any image type may be picked; the chosen URI arrives in onActivityResult under
        // REQUEST_PICK_IMAGE.
        findViewById(R.id.head_layout_userdata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        findViewById(R.id.mobile_layout_userdata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel userInfo = userDataUtil.getUserInfo();
                // The row acts only while user info exists and no mobile is stored; once a number
                // is bound, the click does nothing.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getStrMobile())) {
                    UIHelper.showMobileCompleteActivity(UserDataActivity.this, userInfo.getUserID());
                }
            }
        });
        // Must run after every view above is bound, because it writes into them.
        showUserInfo();
    }

    /**
     * Reads the stored user info again on each call, so calling it right after setUserInfo shows
     * the new values. With no user info it returns and the views keep their layout defaults.
     */
    private void showUserInfo() {
        UserInfoModel userInfo = userDataUtil.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getHeadImage())) {
            head_iv.setImageResource(R.drawable.icon_default_head);
        } else {
            ImageLoader.getImageLoader(this).loadImage(userInfo.getHeadImage(), head_iv);
        }
        nickname_tv.setText(userInfo.getNickname());
        username_tv.setText(userInfo.getUserName());
        // Uses the same empty-mobile test as the row's click handler, so the "tap to bind" text
        // appears exactly when a tap would open the bind screen.
        mobile_tv.setText(TextUtils.isEmpty(userInfo.getStrMobile()) ? "未绑定，点击绑定" : userInfo.getStrMobile());
        email_tv.setText(userInfo.getEmail());
        // Appending "" turns the score into a String, so setText shows the number as text.
        score_tv.setText(userInfo.getUserScore() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled pick or a result without a URI is ignored silently; only a failed
                // copy shows a toast.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    String imagePath = copyToCache(data.getData());
                    if (imagePath == null) {
                        UIHelper.showToast(this, "读取图片失败");
                    } else {
                        Intent intent = new Intent(this, ImageCropperActivity.class);
                        // The cropper reads the path from "bitmap_to_crop" and returns its output
                        // path under "bitmap_had_been_cropped", which the next case reads.
                        intent.putExtra("bitmap_to_crop", imagePath);
                        startActivityForResult(intent, REQUEST_CROP_IMAGE);
                    }
                }
                break;
            case REQUEST_CROP_IMAGE:
                // Only the cropper's own RESULT_CROPPED code triggers an upload; RESULT_OK or a
                // cancel from it does nothing.
                if (resultCode == RESULT_CROPPED && data != null) {
                    uploadHeadImage(data.getStringExtra("bitmap_had_been_cropped"));
                }
                break;
            // Redraws whatever result code the bind screen returns, because showUserInfo just
            // rereads what is stored.
            case UIHelper.RequestCode.MobileComplete:
                showUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 把相册返回的图片复制到缓存目录，裁剪页按文件路径读取。
     */
    private String copyToCache(Uri uri) {
        // The file name is fixed, so each pick overwrites the previous copy; FileOutputStream
        // truncates the file first.
        File file = new File(getCacheDir(), "avatar_picked.jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // A null stream is treated like any other failure: the caller gets null and shows the
            // read-failed toast.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1, writing only the len bytes read. A
            // 20,000-byte image goes in as 8192 + 8192 + 3616.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadHeadImage(String imagePath) {
        // A null or empty path, or a file BitmapFactory cannot decode, ends here with a toast and
        // no upload.
        Bitmap bitmap = TextUtils.isEmpty(imagePath) ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            UIHelper.showToast(this, "读取图片失败");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // NO_WRAP gives one unbroken Base64 string with no line breaks.
        String imageBase64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        UploadHeadImageBase64.getInstance().send(imageBase64, userDataUtil.getUserID(), new UploadHeadImageBase64.Callback() {
            @Override
            public void onStart() {
                showPGDialog("正在上传头像...");
            }

            @Override
            public void onSuccess(String[] strings) {
                dismissPGDialog();
                UserInfoModel userInfo = userDataUtil.getUserInfo();
                // The trimmed first element is stored as the new head image, and showUserInfo then
                // loads it through ImageLoader. An empty array, a blank first element or missing
                // user info counts as failure and leaves the stored info unchanged.
                if (strings.length > 0 && !TextUtils.isEmpty(strings[0].trim()) && userInfo != null) {
                    userInfo.setStrHeadImage(strings[0].trim());
                    userDataUtil.setUserInfo(userInfo);
                    showUserInfo();
                    UIHelper.showToast(UserDataActivity.this, "头像修改成功");
                } else {
                    UIHelper.showToast(UserDataActivity.this, "头像上传失败");
                }
            }

            @Override
            public void onFail() {
                dismissPGDialog();
                // Also clears the progress dialog that onStart opened.
                UIHelper.showToast(UserDataActivity.this, R.string.wangluobugeili);
            }
        });
    }
}
