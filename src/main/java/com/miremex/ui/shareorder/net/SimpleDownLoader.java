/*
 * Downloads one URL to a local file on a new background thread and reports the outcome to an
 * Android Handler. download starts the thread, which opens an HttpURLConnection, replaces any
 * existing file at the target path and copies the stream in 1024-byte chunks. On success the
 * handler receives MSG_WHAT_SUCESS with the image index in arg1 and the path in obj; on failure it
 * receives MSG_WHAT_ERROR with neither.
 */
package com.miremex.ui.shareorder.net;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SimpleDownLoader {
    private String urlStr;
    private String targetFilePath;
    public static final int MSG_WHAT_SUCESS = 0;
    public static final int MSG_WHAT_ERROR = 1;

    private Handler h;
    /**
     * Tag supplied by the caller and echoed back in arg1, so the handler can tell which download
     * finished.
     */
    private int imageIndex;
    private static final int MSG_WHAT_START = 100;

    public SimpleDownLoader(String urlStr, String targetFilePath, Handler h, int imageIndex) {
        this.urlStr = urlStr;
        this.targetFilePath = targetFilePath;
        this.h = h;
        this.imageIndex = imageIndex;
    }

    /**
     * Returns at once; completion arrives only as a handler message, on the thread that runs the
     * handler's Looper.
     */
    public void download() {
        runInEventThread();
    }

    private void runInEventThread() {

        new Thread() {
            public void run() {
                InputStream input;
                OutputStream output = null;

                try {

                    URL url = new URL(urlStr);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    String pathName = targetFilePath;

                    File file = new File(pathName);
                    // 获取网络输入流
                    input = conn.getInputStream();

                    // An earlier file at the path is deleted before any new bytes are written.
                    if (file.exists()) {
                        System.out.println("exits");
                        file.delete();
                    }

                    // mkdir creates only the immediate parent directory, so every directory above
                    // it must already exist.
                    file.getParentFile().mkdir();
                    file.createNewFile();//新建文件

                    //打开文件输出流
                    OutputStream fileOutput = new FileOutputStream(file);
                    output = fileOutput;

                    byte[] buffer = new byte[1024];

                    int len = 0;

                    // Copies until read returns -1 at end of stream, writing only len bytes so a
                    // short final read adds no leftover buffer bytes.
                    while ((len = input.read(buffer)) != -1) {

                        fileOutput.write(buffer, 0, len);
                    }

                    // 清空缓存
                    fileOutput.flush();
                    sendSucess();

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    sendError();
                } catch (IOException e) {
                    e.printStackTrace();
                    sendError();

                } finally {
                    try {

                        output.close();
                        System.out.println("onSuccess");
                    } catch (IOException e) {
                        System.out.println("fail");
                        e.printStackTrace();
                        sendError();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void sendSucess() {
        if (h != null) {
            Message m = h.obtainMessage(MSG_WHAT_SUCESS);
            m.arg1 = imageIndex;
            m.obj = targetFilePath;
            m.sendToTarget();
        }
    }

    private void sendError() {
        if (h != null) {
            Message m = h.obtainMessage(MSG_WHAT_ERROR);
            m.sendToTarget();
        }
    }
}
