/*
 * Shows a commodity so the user can pick a tag and a quantity, acting as the view side of a
 * presenter pair. onCreate reads the intent extras, shows a loading bar and asks the presenter for
 * data, and the presenter calls back into the setters here. Once the tag adapter arrives, the
 * ZhiGouLiuChen content is requested next. Image and next-button clicks go to the presenter, which
 * answers with an image URL or the selected tag bean. A network error shows an error view whose
 * button repeats the fetch.
 */
package com.miremex.ui.buying.commodity_select;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.buying.commodity.InfoCommodityTagBean;
import com.miremex.haitao.R;
import com.miremex.library.LogUtils;
import com.miremex.ui.buying.commodity_select.adapter.CommodityTagListAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.view.NoScrollListView;
import com.miremex.view.picker.NumberPicker;

public class CommodityTagSelectActivity extends BackBnBaseActivityV2
implements ICommodityTagSelectView{

	@InjectView(R.id.title_tv_zhigoushuoming)
	TextView title_tv_zhigoushuoming;

	@InjectView(R.id.image_iv_zhigoushuoming)
	ImageView image_iv_zhigoushuoming;

	@InjectView(R.id.content_tv_zhigoushuoming)
	TextView content_tv_zhigoushuoming;

	@InjectView(R.id.linearlayout_zhigoushuoming)
	LinearLayout linearlayout_zhigoushuoming;

	@InjectView(R.id.image_iv_commodity_tag_select)
	ImageView commodityImage_iv;

	@InjectView(R.id.title_tv_commodity_tag_select)
	TextView commodityName_tv;

	@InjectView(R.id.commodity_price_tv_commodity_tag_select)
	TextView commodityPrice_tv;

	@InjectView(R.id.fremdnessfee_tv_commodity_tag_select)
	TextView fremdnessfee_tv;

	@InjectView(R.id.tag_lv_commodity_tag_select)
	NoScrollListView tag_lv;

	@InjectView(R.id.number_picker_commodity_tag_select)
	NumberPicker numberPicker;

	@InjectView(R.id.next_bn_commodity_tag_select)
	Button next_bn;

	@InjectView(R.id.chimacankao_bn_commodity_tag_select)
	Button chimacankao_bn;


	/**
	 * infoID is 0 when the launching intent carries no "infoId" extra, and both URLs are null when
	 * their extras are missing.
	 */
	private int infoID;
	private String catUrl;
	private String infoUrl;

	/**
	 * Built during field initialization, before onCreate runs, so its constructor runs before any
	 * view is injected. It receives this activity for both constructor arguments.
	 */
	private CommodityTagSelectPresenter commodityTagSelectPresenter = new CommodityTagSelectPresenter(this,this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_commodity_tag_select);
		// Must follow setContentLayout so the IDs can be found, and must precede setListener,
		// which dereferences the injected fields.
		ButterKnife.inject(this);
		setTitle("商品属性选择");
		infoID = getIntent().getIntExtra("infoId", 0);
		catUrl=getIntent().getStringExtra("info_detail_catUrl");
		infoUrl=getIntent().getStringExtra("info_detail_url");
		// The loading bar stays up until a callback such as setCommodityData or netErrorView hides
		// it.
		showLoadingBar();
		commodityTagSelectPresenter.getCommodityData();
		setListener();
	}

	//设置按钮事件
	private void setListener() {
		numberPicker.setOnNumberChangeListener(new NumberPicker.OnNumberChangeListener() {
			@Override
			public void onChange(int currentNum) {

			}
		});
		commodityImage_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commodityTagSelectPresenter.toImageDialog();
			}
		});
		next_bn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commodityTagSelectPresenter.toTraderSelectActivity();
			}
		});
		chimacankao_bn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(CommodityTagSelectActivity.this);
				// The chosen row index maps to a size_readme value one higher. For example,
				// tapping the second row (which = 1) opens ImageSizeReadmeActivity with
				// size_readme = 2, and an index beyond 2 opens it with an empty bundle.
				builder.setItems(R.array.size_readme_list, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The item text is looked up only to be logged.
						String strItem = getResources().getStringArray(R.array.size_readme_list)[which];
						LogUtils.d(strItem);
						Bundle bundle = new Bundle();
						switch (which){
							case 0:
								bundle.putInt("size_readme", 1);
								break;
							case 1:
								bundle.putInt("size_readme", 2);
								break;
							case 2:
								bundle.putInt("size_readme", 3);
								break;
						}
						startStardard(ImageSizeReadmeActivity.class, bundle);
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	public void netErrorView() {
		hideLoadingBar();
		showNetErrorView();
	}

	@Override
	public void clickNetErrorBn() {
		// Lets the base class handle the error view first, then shows the loading bar and repeats
		// the same request that onCreate made.
		super.clickNetErrorBn();
		showLoadingBar();
		commodityTagSelectPresenter.getCommodityData();
	}

	//设置购买流程
	@Override
	public void setZhiGouLiuChen(String titleStr,String imageUrl,String content) {
		// The block starts hidden in effect until this callback makes it visible.
		linearlayout_zhigoushuoming.setVisibility(View.VISIBLE);
		title_tv_zhigoushuoming.setText(titleStr);
		content_tv_zhigoushuoming.setText(content);
		ImageLoader.getImageLoader(this).loadImage(imageUrl, image_iv_zhigoushuoming);
	}

	//设置商品价格
	@Override
	public void setCommodityPrice(String price) {
		// The label stays default-colored and only the price inside the font tag takes barcolor.
		// The color's int value is concatenated into the attribute as decimal text.
		String priceHtml="商品单价：<font color=\"" +
				getResources().getColor(R.color.barcolor) +
				"\">" + price + "</font>";
		commodityPrice_tv.setText(Html.fromHtml(priceHtml));
	}

	//设置本土运费
	@Override
	public void setFremdnessfee(String fremdnessfee) {
		String fremdnessfeeHtml="本土运费：<font color=\"" +
				getResources().getColor(R.color.barcolor) +
				"\">" + fremdnessfee + "</font>";
		fremdnessfee_tv.setText(Html.fromHtml(fremdnessfeeHtml));
	}

	//设置商品数据
	@Override
	public void setCommodityData(String imageUrl,String commodityName,String commodityPrice,String fremdnessfee) {
		// Hides the loading bar first, then fills the image, name, price and fee, with price and
		// fee reusing their standalone setters' formatting.
		hideLoadingBar();
		ImageLoader.getImageLoader(this).loadImage(imageUrl, commodityImage_iv);
		commodityName_tv.setText(commodityName);
		setCommodityPrice(commodityPrice);
		setFremdnessfee(fremdnessfee);
	}

	//设置属性列表
	@Override
	public void setCommodityTag(CommodityTagListAdapter commodityTagListAdapter) {
		tag_lv.setAdapter(commodityTagListAdapter);
		// The ZhiGouLiuChen content is requested only after the tag adapter is set, which chains
		// the second load onto the first.
		commodityTagSelectPresenter.getZhiGouLiuChen();
	}

	@Override
	public void toImageDialog(String imageUrl) {
		UIHelper.showImageZoomDialog(this,imageUrl);
	}

	@Override
	public void toTraderSelectActivity(InfoCommodityTagBean selectedTagBean) {
		// Pairs the presenter's chosen tag with the picker's count at the moment of the click and
		// the infoUrl from the intent.
		UIHelper.showTraderSelectActivity(this, selectedTagBean, numberPicker.getNum(), infoUrl);
	}

	@Override
	public int getInfoID() {
		return infoID;
	}

	@Override
	public String getCatUrl() {
		return catUrl;
	}

	@Override
	public void showChimacankao() {
		chimacankao_bn.setVisibility(View.VISIBLE);
	}

	/**
	 * These capitalized interface methods delegate to the base class's loading-bar methods.
	 */
	@Override
	public void ShowLoadingBar() {
		showLoadingBar();
	}

	@Override
	public void HideLoadingBar() {
		hideLoadingBar();
	}

	@Override
	public void showToast(String msg) {
		UIHelper.showToast(this,msg);
	}

	@Override
	public void showToast(int msgRes) {
		UIHelper.showToast(this,msgRes);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		commodityTagSelectPresenter.onDestroy();
	}
}
