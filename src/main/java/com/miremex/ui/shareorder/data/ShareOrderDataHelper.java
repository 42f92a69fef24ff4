/*
 * Keeps one process-wide share-order draft, a ShareOrderInfo holding image items, which screens
 * read and change through a lazily created singleton. Items come from add or from converting a
 * server record in setInfo. An item is reworked in three steps: edit with its index, then
 * getEditingItem, then saveReEdit, which writes the result back into the same slot.
 */
package com.miremex.ui.shareorder.data;

import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import com.miremex.ui.shareorder.jmodimage.model.ShareOrderInfo;
import com.miremex.ui.shareorder.jmodimage.model.ShareOrderInfo.ShareOrderItem;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo.ShareOrderImageTagsInfo;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo.ShareOrderImageTagsInfo.ShareOrderImgTagInfo;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo.ShareOrderListItemCombineInfo;

import java.util.ArrayList;

public class ShareOrderDataHelper {

	private static ShareOrderDataHelper instance;

	private ShareOrderInfo info;

	/**
	 * Index of the item being re-edited; it starts at -1 and only edit sets it.
	 */
	private int edittingPosition = -1;

	private ShareOrderDataHelper() {
		initData();
	}

	private void initData() {
		info = new ShareOrderInfo();
		info.items = new ArrayList<ShareOrderItem>();
	}

	public static ShareOrderDataHelper getInstance() {
		if (instance == null) {
			instance = new ShareOrderDataHelper();
		}
		return instance;
	}
	
	public void add(ShareOrderItem item) {
		if (item != null) {
			info.add(item);
		}
	}

	public ShareOrderInfo getInfo() {
		return info;
	}

	public void setInfo(ShareOrderInfo info) {
		// A draft with no items counts as empty, so a fresh draft is created instead of storing
		// it.
		if (info != null && info.items != null && info.items.size() >= 1) {
			this.info = info;
		}else{
			initData();
		}
		
	}
	
	public void setInfo(ShareOrderListItemCombineInfo netInfo) {

		if (netInfo == null) {
			initData();
		}else{
			
			info.goodInfoid = netInfo.getInfoID();
			info.intro = netInfo.getInfoContent();
			
			// Each image tag record becomes one item: its image name goes to imageFilePath, and
			// each tag becomes a label with name, price, mall, position and style. Items are
			// appended to the current draft, which is not cleared first.
			for (ShareOrderImageTagsInfo it: netInfo.getImageTags()) {
				ShareOrderItem item = new ShareOrderItem();
				item.imageFilePath = it.getImgname();
				ArrayList<LabelInfo> labelList = new ArrayList<LabelInfo>();
				for (ShareOrderImgTagInfo t:it.getImgtag()) {
					LabelInfo l = new LabelInfo();
					l.input1Text = t.getCommodityname();
					l.input2Text = t.getCommodityprice();
					l.input3Text = t.getMallname();
					l.pcX = t.getLeft();
					l.pcY = t.getTop();
					l.style = t.getShowtype();
					
					labelList.add(l);
				}
				
				item.labelList = labelList;
				
				info.add(item);
			}
		}
	}

	public boolean edit(int position) {
		if (position < info.items.size()) {
			edittingPosition = position;
			return true;
		}

		return false;

	}

	public ShareOrderItem getEditingItem() {
		return info.items.get(edittingPosition);
	}

	public void saveReEdit(ShareOrderItem item) {
		// Removing and then inserting at the same index replaces the item in place and keeps the
		// other items in order.
		info.items.remove(edittingPosition);
		info.items.add(edittingPosition, item);
	}
	
	public void setGoodInfoId(int id){
		info.goodInfoid = id;
	}
	
	public int getGoodInfoId(){
		return info.goodInfoid;
	}
	
	public void setGoodImageUrl(String url){
		info.goodImageUrl = url;
	}
	
	public void clearData(){
		info = new ShareOrderInfo();
		info.items = new ArrayList<ShareOrderItem>();
		info.goodInfoid = 0;
		info.goodImageUrl = null;
	}
}
