/*
 * Shows one image, loaded with xUtils BitmapUtils from the img_url extra, in a full activity with
 * a back button and a save button. Save writes the picture currently shown to external storage as
 * a JPEG.
 */
package com.miremex.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.miremex.haitao.R;
import com.miremex.haitao.util.BitmapUtil;
import com.miremex.haitao.util.ImageUtils;
import com.miremex.haitao.util.PathUtil;
import com.miremex.library.BitmapHelp;
import com.miremex.util.UIHelper;
import com.lidroid.xutils.BitmapUtils;

public class ImageZoomDialog extends Activity {
	private ImageView imgView;
	private Button btnSave,backiv;
	private Bitmap bitmap;
	BitmapUtils bitmapUtils;
	DisplayMetrics dm;

	// 记录缩放矩阵
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_zoom_dialog);
		// These defaults are set before initData because display uses them: a transparent color
		// while loading, a fallback image on failure, and RGB_565 decoding.
		bitmapUtils = BitmapHelp.getBitmapUtils(this.getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils
				.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		
		initView();
		initData();
	}

	private void initView() {
		
		backiv = (Button)findViewById(R.id.back_iv);
		backiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageZoomDialog.this.finish();
			}
		});
		
		imgView = (ImageView) findViewById(R.id.imagezoomdialog_image);
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The drawable is converted at click time, so before loading ends this can yield
				// null, and the user is told to wait.
				bitmap = BitmapUtil.drawableToBitmap(imgView.getDrawable());
				if (bitmap != null) {
					try {
						// Files go to a Miremex/Picture folder under the SD path, with a temp
						// name, a .jpg suffix and quality 100; any exception shows the failure
						// toast.
						String saveImagePath = PathUtil.getSDPath()
								+ "Miremex" + "/Picture" + "/";
						ImageUtils.saveImageToSD(ImageZoomDialog.this,
								saveImagePath + ImageUtils.getTempFileName()
										+ ".jpg", bitmap, 100);
						UIHelper.ToastMessage(ImageZoomDialog.this, "保存成功,路径："
								+ saveImagePath);
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.ToastMessage(ImageZoomDialog.this, "保存失败");
					}

				} else {
					UIHelper.ToastMessage(ImageZoomDialog.this, "图片加载完成后才能保存");
				}

			}
		});
	}

	private void initData() {
		// A missing extra yields a null URL, which is passed straight to display.
		String imgURL = getIntent().getStringExtra("img_url");
		bitmapUtils.display(imgView, imgURL);
	}
}
