/*
 * Uploads a list of images one at a time, each as a Base64 JPEG posted through AppDataHelper to
 * the UploadIDCartImageBase64 endpoint. send fills the shared list and starts the chain. Each
 * upload's result comes back as a Message to messageHandler, and only the success code moves
 * currIndex on to the next image. list and currIndex live on the single shared instance, so
 * calling send while a chain is running replaces the list and resets the index.
 */
package com.miremex.ui.shareorder.net;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.miremex.base.e_base.C;
import com.miremex.library.Base64Utils;
import com.miremex.library.BitmapHelp;
import com.miremex.library.DebugUtil;
import com.miremex.ui.shareorder.jmodimage.model.ShareOrderInfo;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 发布晒单
 *
 */
public class PublishNewShareOrder {

    private static PublishNewShareOrder instance;

    private String url = C.API.API_RELEASE + "InsertShareShoppingInfo";

    /**
     * Paths to upload, in order. Replaced on each send.
     */
    ArrayList<String> list;
    /**
     * Index into list of the image being uploaded. Log messages show it 1-based.
     */
    int currIndex = 0;

    /**
     * The Handler is created without an explicit Looper, so it delivers on the Looper of the
     * thread that builds it. Only code 100, logged as success, calls next. Codes 101 (empty reply)
     * and 102 (failure) only log, which stops the chain so later images are not sent.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    log("第" + (currIndex + 1) + "张 上传成功\n" + msg.obj.toString());
                    // With four paths, a success on index 0 uploads index 1, and a success on
                    // index 3 logs that uploading is complete.
                    next();
                    break;
                case 101:
                    log("第" + (currIndex + 1) + "张 返回为空\n" + msg.obj.toString());
                    break;
                case 102:
                    log("第" + (currIndex + 1) + "张 上传失败\n" + msg.obj.toString());
                    break;

            }
        }
    };

    /**
     * A fixed file name in the root of external storage.
     */
    String filePath = Environment.getExternalStorageDirectory() + File.separator + "2.jpg";

    /**
     * Set in the private constructor from the global context and used to post each upload.
     */
    public AppDataHelper appDataHelper;
    private PublishNewShareOrder() {
        appDataHelper = AppDataHelper.getAppDataHelper(GlobalContext.getInstance());
    }

    public static PublishNewShareOrder getInstance() {
        if (instance == null) {
            instance = new PublishNewShareOrder();
        }

        return instance;
    }


    /**
     * Builds the upload list and starts the chain from its first entry.
     */
    public void send(ShareOrderInfo shareOrderInfo) {
        list = new ArrayList<String>();
        list.add(filePath);
        list.add(filePath);
        list.add(filePath);
        list.add(filePath);
        startUpload();
    }


    /**
     * A null or empty list does nothing. Otherwise the chain restarts from index 0.
     */
    private void startUpload() {
        if (list == null || list.size() < 1) {
            return;
        }

        currIndex = 0;
        uploadImage(list.get(currIndex), messageHandler);
    }

    private void next() {
        // The test is true only while another entry follows. For size 4 it advances from 0, 1 and
        // 2, then stops at 3.
        if (currIndex < list.size() - 1) {
            currIndex++;
            uploadImage(list.get(currIndex), messageHandler);
        } else {
            log("上传已经完成");
        }
    }

    private void uploadImage(String ImagePath, Handler handler) {
        // If the bitmap cannot be loaded, this image is not sent and the chain stops here.
        Bitmap bmp = BitmapHelp.getimage(ImagePath);
        if (bmp == null) {
            log("第" + (currIndex + 1) + "张 图片无法读取\n" + ImagePath);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes the decoded bitmap into memory as a JPEG at quality 100.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        try {
            // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
            // works afterwards.
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] buffer = baos.toByteArray();

        DebugUtil.i("buffer.toString()", buffer.toString());

        // Integer division rounds down, so 150000 bytes logs as 146kB.
        DebugUtil.i("图片的大小", buffer.length / 1024 + "kB");
        DebugUtil.i("BitmapSize", bmp.getWidth() + " " + bmp.getHeight());
        int length;
        String base64 = null;
        try {
            base64 = Base64Utils.encode(buffer);
            length = base64.length();
            DebugUtil.i("base64-Size", length / 1024 + "KB");
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        NftsRequestParams params = new NftsRequestParams();
        // The image goes as a Base64 string field with the format fixed to .jpg. The handler
        // passed in gets the result Message.
        params.add("_Image", base64);
        params.add("_format", ".jpg");
        appDataHelper.UpLoad(params, StaticDataUtil.getUrlWithApi("UploadIDCartImageBase64"), handler);
    }

    /**
     * All progress lines share the PublishNewShareOrder tag.
     */
    private void log(String text) {
        Log.d("PublishNewShareOrder", text);
    }

}
