/*
 * Edits and publishes one share order, whose images, intro text and chosen commodity are kept in
 * the ShareOrderDataHelper singleton, so the data outlives trips to ModImageActivity and the
 * pickers. Publishing runs in steps: publish checks the input and posts an UploadImageTaskInfo on
 * EventBus to ShareOrderImageUploadService. The service replies with UploadImageFeedBackInfo
 * events, which arrive in onEventMainThread. That method swaps each local path for its returned
 * URL, and submit then builds the JSON and calls ShareOrderPostUtil.uploadShareOrderInfo. The
 * isPublishing flag links these steps. It blocks grid edits and a second publish, and it decides
 * whether upload feedback is acted on.
 */
package com.miremex.ui.shareorder.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miremex.bean.usercenter.ShareCommodityInfo;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyScrollGridView;
import com.miremex.ui.shareorder.data.ShareOrderDataHelper;
import com.miremex.ui.shareorder.fragment.ShareOrderMainFragment;
import com.miremex.ui.shareorder.imagepick.util.ImagePickHelper;
import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import com.miremex.ui.shareorder.jmodimage.model.ShareOrderInfo;
import com.miremex.ui.shareorder.jmodimage.model.ShareOrderInfo.ShareOrderItem;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;
import com.miremex.ui.shareorder.jmodimage.ui.ModImageActivity;
import com.miremex.ui.shareorder.jmodimage.util.ModImageConst;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo.ShareOrderListItemCombineInfo;
import com.miremex.ui.shareorder.model.UploadImageFeedBackInfo;
import com.miremex.ui.shareorder.model.UploadImageTaskInfo;
import com.miremex.ui.shareorder.net.GetShareOrderItemBySSID;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.service.ShareOrderImageUploadService;
import com.miremex.ui.usercenter.shareorder.MyShareCommodityActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 发布晒单：标题、心得、ShareOrderDataHelper 里的图片（点图改标签，长按删除，可再加图）、
 * 从 MyShareCommodityActivity 选的商品。发布时本地图片先交给 ShareOrderImageUploadService 上传，
 * 换成网址后经 InsertShareShoppingInfo 发布；MOD_MODE 1 时按 SSID 经 UpdateShareShoppingInfo 修改。
 */
public class EditShareOrderActivity extends BaseActivity {

	/**
	 * The grid keeps an add cell only below this count. With 8 images it shows 9 cells, the last
	 * one being the add cell. With 9 images it shows 9 image cells and no add cell.
	 */
	private static final int MAX_IMAGE_COUNT = 9;

	/**
	 * This is true only when the KEY_MOD_MODE extra equals MOD_MODE_REEDIT, so a missing extra
	 * means a new order. It chooses the screen title, whether loadShareOrder runs, the toast text,
	 * and the first argument to uploadShareOrderInfo.
	 */
	private boolean isReedit;
	/**
	 * This is taken from the "SSID" extra and is 0 when absent. It is used both to load the order
	 * for re-editing and to submit it.
	 */
	private int ssid;

	private EditText etTitle;
	private EditText etContent;
	private TextView btnPublish;
	private TextView tvProgress;
	private ImageView ivCommodity;
	private TextView tvCommodityTitle;
	private TextView tvCommodityPrice;
	private ImageGridAdapter adapter;

	/**
	 * This is set in publish and cleared only by onPublishSuccess or onPublishFailure. While it is
	 * true, grid clicks and long clicks do nothing, publish returns at once, quitting sends a
	 * cancel command, and upload feedback is handled.
	 */
	private boolean isPublishing = false;
	/** 正在上传的本地图片，与上传结果的网址一一对应 */
	private ArrayList<ShareOrderItem> uploadingItems;

	/**
	 * EventBus registration and the service start come last, after every view and the adapter used
	 * by the feedback handler exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_share_order);

		// Any value other than MOD_MODE_REEDIT counts as a new order.
		isReedit = getIntent().getIntExtra(ModImageConst.KEY_MOD_MODE, ModImageConst.MOD_MODE_NEW) == ModImageConst.MOD_MODE_REEDIT;
		ssid = getIntent().getIntExtra("SSID", 0);

		((TextView) findViewById(R.id.tv_title)).setText(isReedit ? "编辑晒单" : "发布晒单");
		etTitle = (EditText) findViewById(R.id.et_title);
		etContent = (EditText) findViewById(R.id.et_content);
		btnPublish = (TextView) findViewById(R.id.btn_publish);
		tvProgress = (TextView) findViewById(R.id.tv_upload_progress);
		ivCommodity = (ImageView) findViewById(R.id.iv_commodity);
		tvCommodityTitle = (TextView) findViewById(R.id.tv_commodity_title);
		tvCommodityPrice = (TextView) findViewById(R.id.tv_commodity_price);

		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				askQuit();
			}
		});
		btnPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publish();
			}
		});
		findViewById(R.id.container_commodity).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showMyShareCommodityActivity(EditShareOrderActivity.this);
			}
		});

		MyScrollGridView gvImages = (MyScrollGridView) findViewById(R.id.gv_images);
		adapter = new ImageGridAdapter();
		gvImages.setAdapter(adapter);
		gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The image list must not change while an upload built from it is running, because
				// returned URLs are matched to items by index.
				if (isPublishing) {
					return;
				}
				// Picking an image returns through onActivityResult with REQUEST_CODE_PICK. An
				// existing image opens ModImageActivity in re-edit mode only when
				// ShareOrderDataHelper.edit accepts the position.
				if (adapter.isAddCell(position)) {
					ImagePickHelper.getInstance().pick(EditShareOrderActivity.this);
				} else if (ShareOrderDataHelper.getInstance().edit(position)) {
					Intent intent = new Intent(EditShareOrderActivity.this, ModImageActivity.class);
					intent.putExtra(ModImageConst.KEY_MOD_MODE, ModImageConst.MOD_MODE_REEDIT);
					startActivity(intent);
				}
			}
		});
		gvImages.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// Returning false leaves the long press unconsumed on the add cell or during
				// publishing.
				if (adapter.isAddCell(position) || isPublishing) {
					return false;
				}
				new AlertDialog.Builder(EditShareOrderActivity.this)
						.setMessage("删除这张图片?")
						.setPositiveButton("删除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The position captured at long-press time is removed from the
								// shared list, and the refresh may bring the add cell back.
								items().remove(position);
								adapter.notifyDataSetChanged();
							}
						})
						.setNegativeButton("取消", null)
						.show();
				return true;
			}
		});

		// The intro kept in the helper is restored here, and publish writes the trimmed content
		// back to it.
		ShareOrderInfo info = ShareOrderDataHelper.getInstance().getInfo();
		if (info.intro != null) {
			etContent.setText(info.intro);
		}
		if (isReedit) {
			loadShareOrder();
		}

		// Registration must happen before any publish, or the service's feedback would reach no
		// handler.
		EventBus.getDefault().register(this);
		startService(new Intent(this, ShareOrderImageUploadService.class));
	}

	/**
	 * The grid reads the shared list directly, so it is redrawn whenever the activity is brought
	 * back with a new intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		adapter.notifyDataSetChanged();
	}

	/**
	 * This redraws the grid on each return, for example after ModImageActivity or a picker closes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The activity unregisters first so no feedback event reaches an activity being destroyed,
	 * then stops the service it started in onCreate.
	 */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		stopService(new Intent(this, ShareOrderImageUploadService.class));
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored for both request codes.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == ImagePickHelper.REQUEST_CODE_PICK) {
			Intent intent = new Intent(this, ModImageActivity.class);
			intent.putExtra(ModImageConst.KEY_MOD_MODE, ModImageConst.MOD_MODE_NEW);
			// The picked image's URI goes to ModImageActivity in new mode.
			intent.setData(data.getData());
			startActivity(intent);
		} else if (requestCode == MyShareCommodityActivity.COMMODITY_REQUEST_CODE) {
			ShareCommodityInfo commodity = (ShareCommodityInfo) data.getSerializableExtra(MyShareCommodityActivity.SHARECOMMODITYINFO_KEY);
			// A null commodity leaves the earlier choice in place. Otherwise its id and main image
			// are stored in the helper, where submit reads goodInfoid.
			if (commodity != null) {
				ShareOrderDataHelper.getInstance().setGoodInfoId(commodity.getInfoID());
				ShareOrderDataHelper.getInstance().setGoodImageUrl(commodity.getMainImage());
				showCommodity(commodity.getInfoTitle(), commodity.getCommodityPrice(), commodity.getMainImage());
			}
		}
	}

	@Override
	public void onBackPressed() {
		askQuit();
	}

	/**
	 * Every read and removal goes through the items list of the helper's info, which the adapter
	 * and submit also use.
	 */
	private ArrayList<ShareOrderItem> items() {
		return ShareOrderDataHelper.getInstance().getInfo().items;
	}

	private void showCommodity(String title, String price, String imageUrl) {
		tvCommodityTitle.setText(title);
		tvCommodityPrice.setText(price);
		ImageLoader.getImageLoader(this).loadImage(imageUrl, ivCommodity);
	}

	/**
	 * 重新编辑时取回标题和关联商品（图片和心得已在 ShareOrderDataHelper 里）
	 */
	private void loadShareOrder() {
		// A user who is not logged in is sent as id 0.
		int userId = UserDataUtil.getInstance(this).isLogin() ? GlobalContext.getInstance().getUserinfo().getiUserID() : 0;
		GetShareOrderItemBySSID.getInstance().getItemUseOkHttp(userId, ssid, false, new GetShareOrderItemBySSID.GetShareOrderItemCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					// The first and last characters of the response are dropped before parsing.
					// For example, "[{...}]" becomes "{...}". A parse error is only printed.
					ShareOrderListItemCombineInfo item = JSON.parseObject(result.substring(1, result.length() - 1),
							ShareOrderListItemCombineInfo.class);
					// A title the user has already typed is not overwritten.
					if (TextUtils.isEmpty(etTitle.getText())) {
						etTitle.setText(item.getSSTitle());
					}
					// The commodity is shown only when the order has a positive InfoID equal to
					// the helper's current good id.
					if (item.getInfoID() > 0 && ShareOrderDataHelper.getInstance().getGoodInfoId() == item.getInfoID()) {
						showCommodity(item.getInfoTitle(), item.getCommodityPrice(), item.getCMainImage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				toast("获取晒单信息失败");
			}
		});
	}

	/**
	 * Both buttons dismiss the dialog. Quitting also cancels a running upload, clears the helper
	 * so its images and text do not carry into a later edit, and finishes.
	 */
	private void askQuit() {
		DialogInterface.OnClickListener quitL = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UIHelper.dismissAskExitDialog();
				if (isPublishing) {
					UploadImageTaskInfo cancel = new UploadImageTaskInfo();
					cancel.isCancelCommand = true;
					EventBus.getDefault().post(cancel);
				}
				ShareOrderDataHelper.getInstance().clearData();
				finish();
			}
		};
		DialogInterface.OnClickListener stayL = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UIHelper.dismissAskExitDialog();
			}
		};
		UIHelper.showAskExitDialog(this, "放弃编辑", "退出后本次编辑的内容不会保存，确定退出?", "退出", quitL, "继续编辑", stayL);
	}

	/**
	 * Checks run in order: re-entry, login, at least one image, non-empty title, then non-empty
	 * content. Title and content are trimmed, so whitespace alone counts as empty.
	 */
	private void publish() {
		if (isPublishing) {
			return;
		}
		if (!UserDataUtil.getInstance(this).isLogin()) {
			UIHelper.showLoginActivity(this);
			toast("发布晒单功能需要先登录!");
			return;
		}
		String title = etTitle.getText().toString().trim();
		String content = etContent.getText().toString().trim();
		if (items().isEmpty()) {
			toast("请至少添加一张图片");
			return;
		}
		if (title.length() == 0) {
			toast("请填写标题");
			return;
		}
		if (content.length() == 0) {
			toast("请说说你的购物心得");
			return;
		}
		// submit reads the intro from the helper, not from the text field, so it is stored before
		// anything asynchronous starts.
		ShareOrderDataHelper.getInstance().getInfo().intro = content;

		// The flag and the disabled button are set before the upload or request begins, so a
		// second tap cannot start another.
		isPublishing = true;
		btnPublish.setEnabled(false);

		uploadingItems = new ArrayList<ShareOrderItem>();
		ArrayList<String> uploadList = new ArrayList<String>();
		for (ShareOrderItem item : items()) {
			if (!item.imageFilePath.startsWith("http")) {
				uploadingItems.add(item);
				uploadList.add(item.imageFilePath);
			}
		}
		// When every image is already remote, nothing is uploaded and submit runs at once.
		if (uploadList.isEmpty()) {
			submit();
		} else {
			showProgress("开始上传");
			UploadImageTaskInfo task = new UploadImageTaskInfo();
			task.uploadList = uploadList;
			task.totalImageCount = items().size();
			EventBus.getDefault().post(task);
		}
	}

	/**
	 * 上传服务的进度(0)、完成(1)、失败(2)
	 */
	public void onEventMainThread(UploadImageFeedBackInfo feedBack) {
		// Feedback is ignored once publishing has ended, for example after a failure.
		if (!isPublishing) {
			return;
		}
		if (feedBack.resultCode == 0) {
			showProgress(feedBack.msg);
		} else if (feedBack.resultCode == 1) {
			ArrayList<String> urls = feedBack.resultList;
			// A missing list, a short list, or a URL that does not start with "http" fails with a
			// number counted among uploaded images only; index 1 gives "第2张". Items before it keep
			// their new URLs, so a retry uploads only the rest.
			for (int i = 0; i < uploadingItems.size(); i++) {
				String url = urls != null && i < urls.size() ? urls.get(i) : null;
				if (url == null || !url.startsWith("http")) {
					onPublishFailure("第" + (i + 1) + "张图片上传失败");
					return;
				}
				uploadingItems.get(i).imageFilePath = url;
			}
			submit();
		} else {
			onPublishFailure(feedBack.msg);
		}
	}

	/**
	 * The result is a JSON array with one {imgname, imgtag} object per item, in list order. Each
	 * tag carries the label's three texts, its position and its style.
	 */
	private void submit() {
		showProgress("正在发布...");
		ShareOrderInfo info = ShareOrderDataHelper.getInstance().getInfo();
		JSONArray imageTags = new JSONArray();
		for (ShareOrderItem item : info.items) {
			JSONArray tags = new JSONArray();
			if (item.labelList != null) {
				for (LabelInfo label : item.labelList) {
					JSONObject tag = new JSONObject();
					tag.put("commodityname", label.input1Text);
					tag.put("commodityprice", label.input2Text);
					tag.put("mallname", label.input3Text);
					// A fraction is used when it is 0 or above, and the pixel value otherwise. For
					// example, pcX 0.25 gives left 0.25, while pcX -1 with pxX 120 gives left 120.
					tag.put("left", label.pcX >= 0 ? label.pcX : label.pxX);
					tag.put("top", label.pcY >= 0 ? label.pcY : label.pxY);
					tag.put("showtype", label.style);
					tags.add(tag);
				}
			}
			JSONObject image = new JSONObject();
			image.put("imgname", item.imageFilePath);
			image.put("imgtag", tags);
			imageTags.add(image);
		}

		int userId = GlobalContext.getInstance().getUserinfo().getiUserID();
		AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(this);
		// The first image's path, which is a URL by now, is sent as the cover. publish has already
		// ensured that at least one image exists.
		ShareOrderPostUtil.uploadShareOrderInfo(isReedit, ssid, userId,
				etTitle.getText().toString().trim(), info.intro, info.items.get(0).imageFilePath,
				imageTags.toJSONString(), 0, info.goodInfoid,
				"" + appDataHelper.getAppID(), appDataHelper.getAppName(), new TextHttpCallBack() {
					@Override
					public void onSuccess(String result) {
						// A null response, or one whose "true" does not appear after its first
						// character, is reported as a failure.
						if (result != null && result.indexOf("true") > 0) {
							onPublishSuccess();
						} else {
							onPublishFailure("发布失败");
						}
					}

					@Override
					public void onFailure() {
						onPublishFailure("网络不给力，发布失败");
					}
				});
	}

	/**
	 * The button stays disabled because the activity finishes. RESULT_OK tells the caller that the
	 * order was saved.
	 */
	private void onPublishSuccess() {
		isPublishing = false;
		toast(isReedit ? "修改成功" : "发布成功");
		ShareOrderDataHelper.getInstance().clearData();
		ShareOrderMainFragment.onPublishSuccess();
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * uploadingItems is left alone, so already uploaded items keep their URLs for the next
	 * attempt.
	 */
	private void onPublishFailure(String msg) {
		isPublishing = false;
		btnPublish.setEnabled(true);
		tvProgress.setVisibility(View.GONE);
		toast(msg);
	}

	private void showProgress(String msg) {
		tvProgress.setVisibility(View.VISIBLE);
		tvProgress.setText(msg);
	}

	/**
	 * 已选图片，不满 MAX_IMAGE_COUNT 张时最后一格是“加图”
	 */
	class ImageGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int n = items().size();
			// For example, 3 images give 4 cells, the fourth being the add cell.
			return n < MAX_IMAGE_COUNT ? n + 1 : n;
		}

		/**
		 * Only the cell one past the last image can match, and only while fewer than
		 * MAX_IMAGE_COUNT images exist.
		 */
		boolean isAddCell(int position) {
			return position >= items().size();
		}

		@Override
		public Object getItem(int position) {
			// The add cell has no item and returns null.
			return isAddCell(position) ? null : items().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell each time, so a late image load never lands on the "add" cell.
			ImageView iv = new ImageView(EditShareOrderActivity.this);
			// Each cell is a square of a quarter of the screen width minus 20 px. A 1080 px screen
			// gives 250 px.
			int size = GlobalContext.getInstance().getScreenWidth() / 4 - 20;
			iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (isAddCell(position)) {
				iv.setImageResource(R.drawable.icon_add_image);
			} else {
				// Both local paths and uploaded URLs go through ModImageActivity.toImageUri before
				// loading.
				ImageLoader.getImageLoader(EditShareOrderActivity.this)
						.loadImage(ModImageActivity.toImageUri(items().get(position).imageFilePath), iv);
			}
			return iv;
		}
	}
}
