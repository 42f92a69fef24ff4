/*
 * Lets the user tag one square share order image with product labels before it joins the order
 * being composed. onCreate picks the image by mode, draws any existing labels, then listens on the
 * square container. The touch listener stores where the finger went down, and the click that
 * follows opens a dialog that adds a label there. labelList is the working copy that the dialog
 * and each label's delete change. done wraps it with the image path in a new ShareOrderItem handed
 * to ShareOrderDataHelper.
 */
package com.miremex.ui.shareorder.jmodimage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miremex.haitao.R;
import com.miremex.ui.shareorder.data.ShareOrderDataHelper;
import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import com.miremex.ui.shareorder.jmodimage.model.ShareOrderInfo.ShareOrderItem;
import com.miremex.ui.shareorder.jmodimage.util.ModImageConst;
import com.miremex.ui.shareorder.jmodimage.util.ModImageHelper;
import com.miremex.ui.shareorder.ui.EditShareOrderActivity;
import com.miremex.ui.shareorder.view.BybAnimateLabelView;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;

import java.util.ArrayList;

/**
 * 给晒单图片打商品标签。
 * MOD_MODE 0：新选的图片（intent 的 data），裁成正方形保存后编辑，完成时加入 ShareOrderDataHelper 并去发布页；
 * MOD_MODE 1：ShareOrderDataHelper 里正在编辑的那张图片，完成时替换它并回到发布页。
 * 点图片在该处加标签，长按标签删除。
 */
public class ModImageActivity extends BaseActivity {

	private int modMode;
	private String imagePath;
	/**
	 * In re-edit mode this list starts as a copy of the item's list, so adding or removing labels
	 * here leaves that list as it was.
	 */
	private ArrayList<LabelInfo> labelList = new ArrayList<LabelInfo>();

	private RelativeLayout containerImage;
	private float touchX;
	private float touchY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mod_image);

		containerImage = (RelativeLayout) findViewById(R.id.container_image);
		int width = GlobalContext.getInstance().getScreenWidth();
		// The container is as tall as the screen is wide, making it square like the saved image,
		// so fractions of its width and height map onto the image. LinearLayout.LayoutParams
		// require its parent to be a LinearLayout.
		containerImage.setLayoutParams(new LinearLayout.LayoutParams(width, width));

		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});

		// An intent without this extra counts as a new image.
		modMode = getIntent().getIntExtra(ModImageConst.KEY_MOD_MODE, ModImageConst.MOD_MODE_NEW);
		if (modMode == ModImageConst.MOD_MODE_REEDIT) {
			ShareOrderItem item = ShareOrderDataHelper.getInstance().getEditingItem();
			imagePath = item.imageFilePath;
			if (item.labelList != null) {
				labelList.addAll(item.labelList);
			}
		} else {
			Uri uri = getIntent().getData();
			// A missing uri and a failed crop-and-save both leave imagePath null. The activity
			// then finishes before any view is loaded.
			imagePath = uri == null ? null : new ModImageHelper().saveSquareImage(this, uri);
			if (imagePath == null) {
				toast("图片读取失败");
				finish();
				return;
			}
		}

		ImageView ivImage = (ImageView) findViewById(R.id.iv_image);
		ImageLoader.getImageLoader(this).loadImage(toImageUri(imagePath), ivImage);
		for (LabelInfo label : labelList) {
			addLabelView(label);
		}

		containerImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touchX = event.getX();
				touchY = event.getY();
				// Returning false lets the touch go on to the click listener, which reads these
				// coordinates. Without this, the click would not know where the finger was.
				return false;
			}
		});
		containerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap becomes fractions of the container. On a 1080-pixel square, a tap at
				// (810, 270) gives pcX 0.75 and pcY 0.25.
				showAddLabelDialog(touchX / containerImage.getWidth(), touchY / containerImage.getHeight());
			}
		});
	}

	/**
	 * 本地文件加上 file:// 交给图片加载，网址原样
	 */
	public static String toImageUri(String path) {
		if (path == null || path.startsWith("http") || path.startsWith("file://")) {
			return path;
		}
		return "file://" + path;
	}

	private void showAddLabelDialog(final float pcX, final float pcY) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_label, null);
		final EditText etName = (EditText) view.findViewById(R.id.et_label_name);
		final EditText etPrice = (EditText) view.findViewById(R.id.et_label_price);
		final EditText etMall = (EditText) view.findViewById(R.id.et_label_mall);
		new AlertDialog.Builder(this)
				.setTitle("添加商品标签")
				.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = etName.getText().toString().trim();
						// An empty name returns before any label is built. The dialog still
						// closes, because a positive button dismisses it, so the typed text is
						// lost.
						if (TextUtils.isEmpty(name)) {
							toast("请填写商品名称");
							return;
						}
						LabelInfo label = new LabelInfo();
						label.input1Text = name;
						label.input2Text = etPrice.getText().toString().trim();
						label.input3Text = etMall.getText().toString().trim();
						label.pcX = pcX;
						label.pcY = pcY;
						// 靠右的标签把文字放到圆点左边，免得出图
						label.style = pcX > 0.5f ? 1 : 0;
						labelList.add(label);
						addLabelView(label);
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	private void addLabelView(final LabelInfo label) {
		final BybAnimateLabelView labelView = new BybAnimateLabelView(this);
		labelView.setLabelInfo(label);
		labelView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(ModImageActivity.this)
						.setMessage("删除这个标签?")
						.setPositiveButton("删除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// LabelInfo does not override equals, so this removes this exact
								// label even when another label has the same text.
								labelList.remove(label);
								containerImage.removeView(labelView);
							}
						})
						.setNegativeButton("取消", null)
						.show();
				return true;
			}
		});
		containerImage.addView(labelView);
	}

	private void done() {
		ShareOrderItem item = new ShareOrderItem();
		item.imageFilePath = imagePath;
		// The item takes labelList itself, not a copy.
		item.labelList = labelList;

		if (modMode == ModImageConst.MOD_MODE_REEDIT) {
			ShareOrderDataHelper.getInstance().saveReEdit(item);
		} else {
			ShareOrderDataHelper.getInstance().add(item);
			// 发布页已开着（从那里加图）时回到它，否则新开
			Intent intent = new Intent(this, EditShareOrderActivity.class);
			// With SINGLE_TOP, an EditShareOrderActivity already on top of the cleared stack gets
			// this intent in onNewIntent instead of being created again.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		// finish runs in both modes, so this screen never stays on the back stack after done.
		finish();
	}
}
