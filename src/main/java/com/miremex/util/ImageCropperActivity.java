/*
 * Lets the user crop an image to a square and returns the result. The screen takes a file path
 * from the "bitmap_to_crop" extra and decodes it downsampled to the screen's longer side. On
 * submit it saves the crop and returns its path in "bitmap_had_been_cropped" with result code 201.
 */
package com.miremex.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.miremex.haitao.R;
import com.miremex.library.LogUtils;
import com.miremex.util.cropperimage.CropImageView;

import java.io.File;

public class ImageCropperActivity extends Activity {
    private String imageFilePath;
    private CropImageView cropImageView;
    private Button btnSubmit;

    private Bitmap mBitmap;
    private Bitmap mCropBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("");
        setContentView(R.layout.activity_image_cropper);

        // initData must run first because initView shows mBitmap, and setListener needs the
        // btnSubmit found in initView.
        initData();
        initView();
        setListener();
    }

    private void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCropBitmap = cropImageView.getCroppedImage();
                // Saves under Pictures/miremex with the suffix "avatar_cropped". saveBitmap returns
                // null on failure, and the screen then finishes with RESULT_CANCELED.
                File fileCropBitmap = FileUtils.saveBitmap(ImageCropperActivity.this, mCropBitmap, "avatar_cropped");
                if (fileCropBitmap == null) {
                    setResult(RESULT_CANCELED);
                    ImageCropperActivity.this.finish();
                    return;
                }
                String fileCropBitmapPath = fileCropBitmap.getAbsolutePath();
                LogUtils.d(fileCropBitmapPath);
                Intent intentCropperMain = new Intent();
                intentCropperMain.putExtra("bitmap_had_been_cropped", fileCropBitmapPath);
                // 201 is a custom result code, so the caller must check for 201 and not RESULT_OK.
                setResult(201, intentCropperMain);
                ImageCropperActivity.this.finish();
            }
        });
    }

    private void initView() {
        cropImageView = (CropImageView) findViewById(R.id.iv_crop_image);
        cropImageView.setImageBitmap(mBitmap);
        // Locks the crop frame to a square.
        cropImageView.setAspectRatio(1, 1);
        cropImageView.setFixedAspectRatio(true);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
    }

    private void initData() {
        imageFilePath = getIntent().getStringExtra("bitmap_to_crop");
        LogUtils.d(imageFilePath + " size:" + FileUtils.getFileSize(FileUtils.UNIT_SIZE_KB, imageFilePath));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        // A 4000x3000 image on a screen whose longer side is 1920 goes 4000 > 1920, then 2000 >
        // 1920, then stops at 1000, giving inSampleSize 4. If the bounds are unknown (-1), the
        // loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        mBitmap = BitmapFactory.decodeFile(imageFilePath, options);

        // If decoding fails, the launcher icon is shown so the crop view still gets a bitmap.
        if ( mBitmap == null ) {
            mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        }
    }
}
