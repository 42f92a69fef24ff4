/*
 * Uploads a batch of local images one at a time and reports progress over EventBus. An
 * UploadImageTaskInfo event starts or cancels a run. startUpload resets the run state and calls
 * next on a worker thread; next encodes one image to Base64 and passes it to
 * ShareOrderUploadHelper along with uploadHandler. On the main looper, that handler either records
 * the returned URL and calls next again, or ends the run on an error code. Progress, finish and
 * failure go out as UploadImageFeedBackInfo with resultCode 0, 1 and 2, and the fields below hold
 * the state these steps share.
 */
package com.miremex.ui.shareorder.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.miremex.library.Base64Utils;
import com.miremex.library.BitmapHelp;
import com.miremex.ui.shareorder.model.UploadImageFeedBackInfo;
import com.miremex.ui.shareorder.model.UploadImageTaskInfo;
import com.miremex.ui.shareorder.util.ShareOrderConst;
import com.miremex.ui.shareorder.util.ShareOrderUploadHelper;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareOrderImageUploadService extends Service {
    /**
     * Keeps runs from overlapping. startUpload sets it; it is cleared by a cancel, by a failure
     * code, or by next once the list is done.
     */
    private boolean isUploading = false;

    /**
     * Index into uploadList of the image in flight. It starts at -1 so that the first call to next
     * advances it to 0.
     */
    private int currUploadIndex = 0;

    /**
     * Image count for the whole task, which can be larger than uploadList.size(); it is used only
     * in the progress text.
     */
    private int totalCount = 0;

    private ArrayList<String> uploadList;

    /**
     * URLs returned by successful uploads, in upload order. A new list is made for each run and is
     * delivered only when the run finishes.
     */
    private ArrayList<String> resultList;

    ShareOrderUploadHelper appDataHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets onEventMainThread receive tasks; onDestroy undoes it.
        EventBus.getDefault().register(this);

        appDataHelper = ShareOrderUploadHelper.getInstance();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; work arrives only through EventBus events.
        return null;
    }


    /**
     * EventBus calls this on the main thread for each posted UploadImageTaskInfo. A cancel aborts
     * the helper's requests and clears isUploading even when no run is active. A null or empty
     * list is ignored.
     */
    public void onEventMainThread(UploadImageTaskInfo uploadTaskInfo) {

        if (uploadTaskInfo.isCancelCommand) {
            appDataHelper.cancelAll();
            UIHelper.showToast(ShareOrderImageUploadService.this, "已暂停");
            isUploading = false;
        } else {
            if (uploadTaskInfo.uploadList == null || uploadTaskInfo.uploadList.size() < 1) {
                return;
            }
            // A list arriving while a run is active is ignored, so the run keeps its own list.
            if (isUploading) {
                return;
            }
            uploadList = uploadTaskInfo.uploadList;
            totalCount = uploadTaskInfo.totalImageCount;
            startUpload();
        }

    }

    private void startUpload() {
        if (isUploading) {
            return;
        }
        isUploading = true;

        resultList = new ArrayList<>();
        currUploadIndex = -1;
        postProgress("开始上传");

        // next runs off the main thread, so the bitmap decoding and encoding in uploadImage do not
        // block the UI.
        new Thread() {
            @Override
            public void run() {
                ShareOrderImageUploadService.this.next();
            }
        }.start();
    }

    // 100: upload succeeded, 101: empty response, 102: upload failed
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String errorMsg;
            switch (msg.what) {
                case 100:
                    // The number shown is the 1-based position in this run's list, not the
                    // position within totalCount.
                    log("第" + (currUploadIndex + 1) + "张 上传成功\n" +
                            msg.obj.toString());
                    saveResultUrl(msg.obj.toString());

                    // Each success starts the next image on a new thread, so the images go
                    // strictly one after another.
                    new Thread() {
                        @Override
                        public void run() {
                            ShareOrderImageUploadService.this.next();
                        }
                    }.start();
                    break;
                case 101:
                    errorMsg = "第" + (currUploadIndex + 1) + "张 返回为空";
                    log(errorMsg);
                    postFailure(errorMsg);
                    // Clearing the flag lets a later task start over. The partial resultList is
                    // not posted.
                    isUploading = false;
                    break;
                case 102:
                    errorMsg = "第" + (currUploadIndex + 1) + "张 上传失败";
                    log(errorMsg);
                    postFailure(errorMsg);
                    isUploading = false;
                    break;
            }
        }
    };

    private String getProgressStr() {
        // Completed count is the images done before this list (totalCount minus size) plus those
        // done in it (currUploadIndex + 1). Example: totalCount 5 with 3 queued at index -1 gives
        // 5 - 3 + 0 = 2, shown as "2/5". The count is clamped to 0 when totalCount is below the
        // list size.
        int currIndex = totalCount - uploadList.size() + currUploadIndex+1;
        if (currIndex < 0) {
            currIndex = 0;
        }
        return "上传进度: " + currIndex + "/" + totalCount;
    }

    private void next() {
        // Progress is posted before the index advances, so it counts finished images. With 3
        // images, indices 0, 1 and 2 are uploaded; after index 2 succeeds, 2 < 2 fails and the run
        // finishes.
        if (currUploadIndex < uploadList.size() - 1) {
            postProgress(getProgressStr());
            currUploadIndex++;
            uploadImage(uploadList.get(currUploadIndex), uploadHandler);

        } else {
            log("上传已经完成");
            postFinish();
            isUploading = false;
        }
    }

    private void uploadImage(String path, Handler handler) {
        Bitmap bmp = BitmapHelp.getimage(path);
        // An image that cannot be decoded is reported as code 102 through the same handler that
        // receives server results.
        if (bmp == null) {
            handler.sendEmptyMessage(102);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 matters only if the configured format is lossy.
        bmp.compress(ShareOrderConst.BITMAP_COMPRESS_FORMAT, 100, baos);
        try {
            baos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        byte[] buffer = baos.toByteArray();

        log("buffer.toString()", buffer.toString());
        log("图片的大小", (buffer.length / 1024) + "kB");
        log("BitmapSize", bmp.getWidth() + " " + bmp.getHeight());

        String base64 = null;
        try {
            base64 = Base64Utils.encode(buffer);
            log("base64-Size", (base64.length() / 1024) + "KB");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // The image is sent as a Base64 form field together with a fixed format field.
        params.add("_Image", base64);
        params.add("_format", ".png");

        // The handler is passed on so the request's outcome reaches handleMessage on the main
        // thread.
        appDataHelper.upload(params,
                StaticDataUtil.getUrlWithApi("UploadShareShoppingImageBase64"),
                handler);
    }

    private void saveResultUrl(String url) {
        resultList.add(url);
    }

    private void log(String msg) {
        Log.d("ImageUploadService", msg);
    }

    private void log(String msg, String msg2) {
        log(msg + " " + msg2);
    }

    private void postProgress(String msg) {
        UploadImageFeedBackInfo info = new UploadImageFeedBackInfo();
        info.resultCode = 0;
        info.msg = msg;
        EventBus.getDefault().post(info);
    }

    private void postFinish() {
        UploadImageFeedBackInfo result = new UploadImageFeedBackInfo();
        result.resultCode = 1;
        result.resultList = resultList;

        EventBus.getDefault().post(result);
    }

    private void postFailure(String msg) {
        UploadImageFeedBackInfo result = new UploadImageFeedBackInfo();
        result.resultCode = 2;
        result.msg = msg;

        EventBus.getDefault().post(result);
    }
}
