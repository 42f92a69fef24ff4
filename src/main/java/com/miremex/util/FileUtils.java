/*
 * Saves bitmaps as JPEG at quality 90 under the public Pictures/miremex folder, with
 * minute-stamped names made unique by a counter. It also reads the "data" bitmap extra from an
 * Intent, builds storage paths, reports file sizes in a chosen unit, and rescales bitmaps. Both
 * saveBitmap variants get their target file from getOutputMediaFile and return null on any
 * failure.
 */
package com.miremex.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.miremex.library.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Unit codes accepted by getFileSize.
     */
    public static final int UNIT_SIZE_BIT = 0;
    public static final int UNIT_SIZE_BYTE = 1;
    public static final int UNIT_SIZE_KB = 2;
    public static final int UNIT_SIZE_MB = 3;

    /**
     * Create a media file name
     *
     * @return
     */
    public static String getPhotoFileName() {
        Date data = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, followed by an underscore, the date and the time to the
        // second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(data) + ".jpg";
    }


    /**
     * Returns null if there are no extras, no "data" bitmap, no target file, or an I/O error.
     */
    public static File saveBitmap(Context context, Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap imageBitmap = (Bitmap) extras.getParcelable("data");
            if (imageBitmap != null) {
                File pictureFile = getOutputMediaFile(context);
                if (pictureFile == null) {
                    Log.d(TAG,
                            "Error creating media file, check storage permissions: ");
                    return null;
                }
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(pictureFile);
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.close();

                    return pictureFile;
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "File not found:" + e.getMessage());
                } catch (IOException e) {
                    Log.e(TAG, "Error Access File:" + e.getMessage());
                }
            }
        }
        return null;
    }

    public static File saveBitmap(Context context, Bitmap bitmap) {
        // A null suffix gives a name with no suffix part.
        return saveBitmap(context, bitmap, null);
    }

    public static File saveBitmap(Context context, Bitmap bitmap, String sufix) {

        if (bitmap != null) {
            File pictureFile = getOutputMediaFile(context, sufix);
            if (pictureFile == null) {
                Log.d(TAG,
                        "Error creating media file, check storage permissions: ");
                return null;
            }
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();

                return pictureFile;
            } catch (FileNotFoundException e) {
                Log.e(TAG, "File not found:" + e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, "Error Access File:" + e.getMessage());
            }
        }

        return null;
    }

    public static File getOutputMediaFile(Context context) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        return getOutputMediaFile(context, null);
    }

    public static File getPublicStorageDir(String albumName, String environmentDIR) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                environmentDIR), albumName);
        // mkdirs also returns false when the folder already exists, so this logs on every call
        // after the first; the File is returned either way.
        if (!file.mkdirs()) {
            LogUtils.d("Directory not created");
        }
        return file;
    }

    public static File getOutputMediaFile(Context context, String sufix) {
        // This app-specific path is replaced on the next line. Files always go under public
        // Pictures/miremex.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/" + context.getApplicationContext().getPackageName()
                + "/Files");

        // getPublicStorageDir has already tried to create this folder.
        mediaStorageDir = getPublicStorageDir("miremex", Environment.DIRECTORY_PICTURES);
        File mediaFile = null;
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            // Create a media file name
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm")
                    .format(new Date());
            String mImageName;
            String sp = "";
            // Suffix "avatar_cropped" gives MI_<stamp>_avatar_cropped.jpg; if that is taken,
            // MI_<stamp>_1_avatar_cropped.jpg, then _2 and so on.
            if (sufix != null && !sufix.isEmpty()) sp = "_" + sufix;
            mImageName = "MI_" + timeStamp + sp + ".jpg";
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + mImageName);
            int flagConflictAvoiding = 0;
            // Retries with an increasing number until a name that is not yet taken is found.
            while (mediaFile.exists()) {
                flagConflictAvoiding += 1;
                mImageName = "MI_" + timeStamp + "_" + flagConflictAvoiding + sp
                        + ".jpg";
                mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + mImageName);
            }
        }
        // Null when the folder neither exists nor can be made; callers treat that as a failure.
        return mediaFile;
    }

    /**
     * Returns null when the intent, its extras or the "data" entry is missing.
     */
    public static Bitmap getBitmapFromIntent(Intent data) {
        Bitmap imageBitmap = null;
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null)
                imageBitmap = (Bitmap) bundle.getParcelable("data");
        }
        return imageBitmap;
    }


    public static String getAppExCardPath(Context context) {
        String sdPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getApplicationContext().getPackageName();
        return sdPath;
    }

    public static String getExternalStorageDirectoryPath(Context context) {
        // Joining the File with an empty string yields its path text.
        String sdPath = Environment.getExternalStorageDirectory() + "";
        return sdPath;
    }

    /**
     * 获取文件大小
     *
     * @param unit
     * @param path
     * @return single file size
     */
    public static long getFileSize(int unit, String path) {
        long fileSize = 0;
        File file = new File(path);
        if (file == null) {
            fileSize = -1;
        } else {
            // length() is 0 for a missing file. The divisions truncate: 1500 bytes is 1 in KB and
            // 0 in MB. An unknown unit code leaves the size in bytes.
            fileSize = file.length();
            switch (unit) {
                case UNIT_SIZE_BIT:
                    fileSize = fileSize * 8;
                    break;
                case UNIT_SIZE_BYTE:
                    break;
                case UNIT_SIZE_KB:
                    fileSize = fileSize / 1024;
                    break;
                case UNIT_SIZE_MB:
                    fileSize = fileSize / 1024 / 1024;
                    break;

            }
        }


        return fileSize;
    }

    /**
     * 将Bitmap压缩成可用的Bitmap
     *
     * @param bitmap 需要被压缩的Bitmap
     * @param width  压缩后的宽
     * @param height 压缩后的高
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Width and height are scaled on their own, so the aspect ratio can change: 400x200 scaled
        // to 100x100 uses factors 0.25 and 0.5.
        float scaleWidht = (float) width / w;
        float scaleHeight = (float) height / h;
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newbmp;
    }
}
