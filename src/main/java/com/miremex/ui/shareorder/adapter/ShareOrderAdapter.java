/*
 * Binds a list of shared-order posts to rows for a sticky-header list. Each row shows an image
 * pager, text, liker avatars, a comment preview, linked goods and an action bar, while a separate
 * header view shows the poster's avatar, name, time and follow button. getView and getHeaderView
 * both read items from the one list set by setList, and click handlers hand the item, this adapter
 * and the outer list view to UIHelper or FunctionBarLinkUtil to open detail screens. Like,
 * favourite, follow and delete actions post to the network and, on success, update both the views
 * and the shared item objects, so later rebinds show the new state. The isMine, isCloseHeader and
 * channel flags, fixed at construction, decide which bars and headers appear.
 */
package com.miremex.ui.shareorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.bean.usercenter.ScoresBean;
import com.miremex.haitao.R;
import com.miremex.library.DateTimeUtil;
import com.miremex.ui.common.SharePop;
import com.miremex.ui.shareorder.data.ShareOrderDataHelper;
import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo.ShareOrderImageTagsInfo;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo.ShareOrderListItemCombineInfo;
import com.miremex.ui.shareorder.net.SendStarOrNot;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.ui.EditShareOrderActivity;
import com.miremex.ui.shareorder.ui.MoreFunctionWindowHelper;
import com.miremex.ui.shareorder.util.FollowWatcher;
import com.miremex.ui.shareorder.util.FunctionBarLinkUtil;
import com.miremex.ui.shareorder.view.BybAnimateLabelView;
import com.miremex.ui.shareorder.view.FollowButton;
import com.miremex.ui.shareorder.view.ViewPagerWithIndex;
import com.miremex.ui.shareorder.view.WholeTextView;
import com.miremex.ui.shareorder.view.helper.FollowButtonDisapperHelper;
import com.miremex.ui.shareorder.view.stickyheader.StickyListHeadersAdapter;
import com.miremex.util.EventUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.impl.InsertPraiseNetData;
import com.miremex.util.nfts.net.inter.AddScoreCallBack;
import com.miremex.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows and headers are both indexed by list position, and getHeaderId returns that position, so
 * every row has its own header above it.
 */
public class ShareOrderAdapter extends BaseAdapter  implements StickyListHeadersAdapter{
	
	private static final int COL_LIKEUSERHEAD_LIST = 10;
	
	/**
	 * Item objects are held by reference and changed in place by the like, favourite and delete
	 * handlers; setList never leaves this null.
	 */
	List<ShareOrderListItemCombineInfo> list;
	
	Activity context;
	
	/**
	 * Outer list view passed through to UIHelper and FunctionBarLinkUtil on each detail-screen
	 * launch; it stays null with the two- and four-argument constructors.
	 */
	private View lv;
	/**
	 * True for the viewer's own posts: the row then shows the more menu, publish time,
	 * editor-selection mark and review status, and hides the star button and the header.
	 */
	private boolean isMine = false;
	
	private InsertPraiseNetData insertPraiseNetData;
	
	/**
	 * Current user's ID and name, copied from GlobalContext by setupNetRelativeInfo; they stay 0
	 * and null while nobody is logged in.
	 */
	int userid;
	
	String username;
	
	/**
	 * Only the value 3 is tested, by isQuanzi, and it hides the follow button in headers.
	 */
	private int channel;
	
	/**
	 * Handed to each row's pager through setParentSwipe; null with the two- and four-argument
	 * constructors.
	 */
	private SwipeRefreshLayout swipe;
	
	/**
	 * 是不是隐去header
	 */
	boolean isCloseHeader;

	/**
	 * Base constructor that every other constructor chains to; it loads the list and takes a
	 * snapshot of the logged-in user.
	 */
	public ShareOrderAdapter(Activity context, ShareOrderListCombineInfo listInfo) {

		this.context = context;

		setList(listInfo);
		insertPraiseNetData = new InsertPraiseNetData(context);
		setupNetRelativeInfo();
	}
	
	public ShareOrderAdapter(Activity context,
			ShareOrderListCombineInfo listInfo, boolean isMine,
			SwipeRefreshLayout swipe, View lv) {
		this(context,listInfo);
		this.isMine = isMine;
		this.swipe = swipe;
		insertPraiseNetData = new InsertPraiseNetData(context);
		this.lv = lv;
	}
	
	public ShareOrderAdapter(Activity context, ShareOrderListCombineInfo listInfo, int channel, SwipeRefreshLayout swipe, View lv) {
		this(context, listInfo);
		this.channel = channel;
		insertPraiseNetData = new InsertPraiseNetData(context);
		this.swipe = swipe;
		this.lv = lv;
	}
	
	private boolean isQuanzi() {
		return channel == 3;
	}
	
	public ShareOrderAdapter(Activity context,
			ShareOrderListCombineInfo listInfo, boolean isMine,boolean closeHeader) {
		this(context,listInfo);		
		this.isMine = isMine;
		this.isCloseHeader = closeHeader;
		insertPraiseNetData = new InsertPraiseNetData(context);
	}
	
	/**
	 * Reads user info only when GlobalContext holds some, so with no login the previous values
	 * remain. The star and like handlers call it again after the login check because a login can
	 * happen after this adapter was built.
	 */
	private void setupNetRelativeInfo() {
		if(GlobalContext.getInstance().getUserinfo() != null){
			userid = GlobalContext.getInstance().getUserinfo().getiUserID();
			username = GlobalContext
					.getInstance().getUserinfo().getStrUserName();
		}
	}
	
	/**
	 * A null wrapper or a null inner list becomes an empty list, so getCount and getItem never
	 * meet null. The list reference itself is kept rather than copied.
	 */
	public void setList(ShareOrderListCombineInfo listInfo) {
		if (listInfo != null && listInfo.getInfolist() != null) {
			this.list = listInfo.getInfolist();
		} else {
			this.list = new ArrayList<ShareOrderListItemCombineInfo>();
		}

		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// Every branch of the conditional yields list.size(), so neither flag changes the count.
		return isMine ? list.size() :
			(isCloseHeader ? list.size() : !isMine && !isCloseHeader ? list.size() : list.size());
	}
	
	/**
	 * Headers show only in the public feed, which are exactly the cases where getView does not put
	 * the publish time in the row itself.
	 */
	public boolean isShowHeader(){
		return !isMine && !isCloseHeader;
	}


	@Override
	public ShareOrderListItemCombineInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	private boolean isHeader(int position){
		return isShowHeader() && position % 2 == 0 ? true : false;
	}

	/**
	 * Reuses the inflated row through ViewHolder, but the image pager, liker grid and comment
	 * preview get fresh adapters on every bind, and all click listeners are reattached so they
	 * capture this position's item.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ShareOrderListItemCombineInfo info = getItem(position);

		final ViewHolder h;

		if (view == null) {
			h = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_shareorder_content, null);

			h.imageContainer = (RelativeLayout)view.findViewById(R.id.imageContainer);
			h.pager = (ViewPagerWithIndex)view.findViewById(R.id.pagerWithIndex);
			h.pager.setParentSwipe(swipe);
			h.tvInfomation = (WholeTextView)view.findViewById(R.id.tv_shareOrder_infomation);
			h.gvLikeUserHeads = (GridView) view.findViewById(R.id.gv_like_user_heads);

			h.containerGoodDetail = view.findViewById(R.id.ll_shareOrder_goodDetail_container);
			
			h.btnShare = view.findViewById(R.id.share_container);
			
			h.btnStar = view.findViewById(R.id.star_container);
			h.ivStar = (ImageView) view.findViewById(R.id.iv_star);
			h.tvStar = (TextView) view.findViewById(R.id.tv_star);
			
			h.btnComment = view.findViewById(R.id.comment_container);
			h.tvAllCommentCount = (TextView) view.findViewById(R.id.tv_allCommentCount);
			h.containerAllCommentCount = view.findViewById(R.id.container_allCommentCount);
			h.btnAddComment = view.findViewById(R.id.btn_addComment);
			h.lvCommentPreview = (NoScrollListView) view.findViewById(R.id.lv_allcomment_preview);
			
			h.btnLike = view.findViewById(R.id.like_container);
			h.ivLike = (ImageView) view.findViewById(R.id.iv_like);
			h.tvLikeCount = (TextView) view.findViewById(R.id.tv_like);
			
			h.shareContainer = view.findViewById(R.id.share_container);
			h.commentContainer = view.findViewById(R.id.comment_container);
			h.starContainer = view.findViewById(R.id.star_container);
			h.likeContainer = view.findViewById(R.id.like_container);
			h.moreContainer = view.findViewById(R.id.more_container);
			
			//审核不通过
			h.containerNoPass = view.findViewById(R.id.container_no_pass);
			

			view.setTag(h);

		} else {
			h = (ViewHolder) view.getTag();
		}

		//显示/隐藏时间
		if(isMine || isCloseHeader){ 
			// With the header hidden the row must show the publish time itself. For a non-owner
			// list with the header closed, the later !isMine block reverses the star and more
			// choice made here, leaving star shown and more hidden.
			h.starContainer.setVisibility(View.GONE);
			h.moreContainer.setVisibility(View.VISIBLE);
			
			
			view.findViewById(R.id.container_publish_at).setVisibility(View.VISIBLE);
			TextView tvPublishAt = (TextView) view.findViewById(R.id.tv_publish_at);
			tvPublishAt.setVisibility(View.VISIBLE);
			tvPublishAt.setText(DateTimeUtil.getFriendly(info.getUpdateTime()));
		}
		
		if(isMine){
			//精选/未选中
			View containerEditorSelection = 
					view.findViewById(R.id.container_editor_selection);
			// A selected value of 1 marks an editor's pick; INVISIBLE rather than GONE keeps the
			// space in the layout.
			if(info.getSelected() == 1){
				//精选
				containerEditorSelection.setVisibility(View.VISIBLE);
			}else{
				containerEditorSelection.setVisibility(View.INVISIBLE);
			}
		}
		
		
		if(!isMine){
			h.starContainer.setVisibility(View.VISIBLE);
			h.moreContainer.setVisibility(View.GONE);
		}
		
		
		// The pager and every page are squares as wide as the screen, for example 1080 by 1080 on
		// a 1080-pixel-wide screen.
		h.pager.setLayoutParams(new RelativeLayout.LayoutParams(GlobalContext.getInstance().getScreenWidth(), GlobalContext.getInstance().getScreenWidth()));
		ArrayList<View> viewList = new ArrayList<View>();
		// One page is built per image-tag entry, each carrying that entry's own tags; with no
		// entries a single page from the main image is built instead.
		if(info.getImageTags()!=null&&info.getImageTags().size()>0){
			for(ShareOrderListCombineInfo.ShareOrderImageTagsInfo imageTagInfo:info.getImageTags()){
				//图片
				RelativeLayout imageContainer = new RelativeLayout(context);
				imageContainer.setLayoutParams(new ViewGroup.LayoutParams(GlobalContext.getInstance().getScreenWidth(), GlobalContext.getInstance().getScreenWidth()));
				ImageView iv = new ImageView(context);
				iv.setLayoutParams(new RelativeLayout.LayoutParams(GlobalContext.getInstance().getScreenWidth(), GlobalContext.getInstance().getScreenWidth()));
				imageContainer.addView(iv);
				ImageLoader.getImageLoader(context).loadImage(imageTagInfo.getImgname(), iv);	
				addTags(imageTagInfo, 
						imageContainer);
				viewList.add(imageContainer);
				final int ssid = info.getSSID();
				setOnPageClickListener(imageContainer,ssid, info);
			}
		}else{
			// Any exception while building the fallback page is swallowed, leaving the pager with
			// no pages.
			try {
				//图片
				RelativeLayout imageContainer = new RelativeLayout(context);
				imageContainer.setLayoutParams(new ViewGroup.LayoutParams(GlobalContext.getInstance().getScreenWidth(), GlobalContext.getInstance().getScreenWidth()));
				ImageView iv = new ImageView(context);
				iv.setLayoutParams(new RelativeLayout.LayoutParams(GlobalContext.getInstance().getScreenWidth(), GlobalContext.getInstance().getScreenWidth()));
				imageContainer.addView(iv);
				ImageLoader.getImageLoader(context).loadImage(info.getMainImage(), iv);	
				addTags(info, imageContainer);
				viewList.add(imageContainer);
				final int ssid = info.getSSID();
				setOnPageClickListener(imageContainer,ssid, info);
			} catch (Exception e) {
			}
		}
		// A new pager adapter is needed on each bind because the page views above are newly
		// created for this item.
		MyPagerAdapter adapter = new MyPagerAdapter(viewList);
		h.pager.setPagerAdapter(adapter);

		h.tvInfomation.setText(info.getInfoContent());
		h.tvInfomation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showShareOrderDetailFromList(context,info,ShareOrderAdapter.this,lv,isMine,false);
			}
		});
		
		h.gvLikeUserHeads = (GridView)view.findViewById(R.id.gv_like_user_heads);
		// Liker avatars show only when at least one liker preview exists; the total like count is
		// passed separately for the tenth tile.
		if(info.getPraiseinfolist()!=null&&info.getPraiseinfolist().size()>=1){
			h.gvLikeUserHeads.setVisibility(View.VISIBLE);
			LikeUserHeadAdapter likeUserHeadAdapter = new LikeUserHeadAdapter(context, h.gvLikeUserHeads, info.getPraiseinfolist(),info.getPraiscount(),info.getSSID());
			h.gvLikeUserHeads.setAdapter(likeUserHeadAdapter);
		}else{
			h.gvLikeUserHeads.setVisibility(View.GONE);
		}
		
		//评论数
		int allCommentCount = info.getCommentCount();
		
		// The preview area needs both a count of at least 1 and a non-empty review list; a
		// positive count with an empty list hides it as well. The review list is copied before it
		// reaches CommentPreviewAdapter.
		if(allCommentCount < 1){
			h.containerAllCommentCount.setVisibility(View.GONE);
		}else{
			h.containerAllCommentCount.setVisibility(View.VISIBLE);
			h.tvAllCommentCount.setText(""+allCommentCount);
			//评论列表
			if(info.getReviewinfolist().size()>0){
				CommentPreviewAdapter cpAdapter = new CommentPreviewAdapter(context,new ArrayList<>(info.getReviewinfolist()));
				h.lvCommentPreview.setAdapter(cpAdapter);
			}else{
				h.containerAllCommentCount.setVisibility(View.GONE);
			}
		}
		
		// Tapping the count, a preview line or the add-comment button opens the detail screen with
		// the last argument true, while tapping the text passes false.
		h.containerAllCommentCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showShareOrderDetailFromList(context, info,ShareOrderAdapter.this,lv,isMine,true);
			}
		});
		h.lvCommentPreview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UIHelper.showShareOrderDetailFromList(context, info,ShareOrderAdapter.this,lv,isMine,true);
			}
		});
		
		h.btnAddComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showShareOrderDetailFromList(context, info,ShareOrderAdapter.this,lv,isMine,true);
			}
		});
		

		//商品推荐
		if(info.getInfoID()<1){
			// An info ID below 1 means no linked goods, so the goods card is hidden; otherwise its
			// image, title and price are filled, and a tap opens the goods detail with 3 as the
			// last argument and logs an event.
			h.containerGoodDetail.setVisibility(View.GONE);
		}else{
			h.containerGoodDetail.setVisibility(View.VISIBLE);
			ImageView ivGoodDetail = (ImageView) h.containerGoodDetail
							.findViewById(R.id.iv_shareOrder_goodDetail);
			TextView tvGoodDetailTitle1 = (TextView) h.containerGoodDetail
					.findViewById(R.id.tv_goodDetail_title1);
			TextView tvGoodDetailTitle2 = (TextView) h.containerGoodDetail
					.findViewById(R.id.tv_goodDetail_title2);
			
			ImageLoader.getImageLoader(context).loadImage(info.getCMainImage(), ivGoodDetail);
			tvGoodDetailTitle1.setText(info.getInfoTitle());
			tvGoodDetailTitle2.setText(info.getCommodityPrice());
			h.containerGoodDetail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UIHelper.showInfoDetailActivity(context, info.getInfoID(), info.getInfoType(), 3);
					EventUtil.onEvent(context, EventUtil.EventID.ShareOrderCommodityLinkClick);
				}
			});
		}

		//点赞功能
		h.tvLikeCount.setText(getLikeStr(info.getPraiseGoodCount()));

		//统一设置功能条
		initFunctionbar(h,position, info);
		// Runs after initFunctionbar and sets icon states from the item alone, so a recycled row
		// does not keep the previous item's like or favourite look.
		setStarAndCollect(h, info);
		
		if(isMine){
			// Status 2 shows the not-passed banner; only own-post lists check it.
			if(info.getStatus() == 2){
				//审核不通过
				h.containerNoPass.setVisibility(View.VISIBLE);
			}else{
				h.containerNoPass.setVisibility(View.GONE);
			}
		}

		return view;
	}
	
	/**
	 * Opens the detail screen by ssid, then lets FunctionBarLinkUtil link the item to this adapter
	 * and list view.
	 */
	private void setOnPageClickListener(View view, final int ssid, final ShareOrderListItemCombineInfo info){
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showShareOrderDetailActivity(context, ssid);
				FunctionBarLinkUtil.getInstance().onClick(info, ShareOrderAdapter.this, lv);
			}
		});
	}
	
	/**
	 * Derives a cell size for ten avatars in one row. Example: a 1080 screen with 20 pixels of
	 * padding on each side gives an inner width of 1040, minus 20 is 1020, divided by 10 is 102;
	 * LikeUserHeadAdapter then subtracts 2 more for 100.
	 */
	private int countLikeUserHeadImageSize(GridView gvLikeUserHeads){
		int size = 0;
		int screenWidth = GlobalContext.getInstance().getScreenWidth();
		int innerWidth = screenWidth - gvLikeUserHeads.getPaddingLeft() - gvLikeUserHeads.getPaddingRight();
		int imageSize = innerWidth - 20;
		size = imageSize / 10;
		return size;
	}

	/**
	 * Attaches the action-bar listeners; each one captures this bind's holder, position and item.
	 */
	private void initFunctionbar(final ViewHolder h,final int position, final ShareOrderListItemCombineInfo info) {

		// shareContainer and btnShare are the same view, and a view holds one click listener, so
		// the share popup listener set at the end of this method replaces this empty one.
		h.shareContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		h.commentContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showShareOrderDetailFromList(context, info,ShareOrderAdapter.this,lv,isMine,true);
				log("comment click");
			}
		});

		h.starContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The favourite request is sent only when this check returns true.
				boolean isLogin = UIHelper.showLoginDialogIfUnlogin(context);
				if(isLogin){
					setupNetRelativeInfo();
					
					SendStarOrNot.getInstance().sendUseOkHttp(userid, username, info.getSSID(),new SendStarOrNot.SendStarOrNotCallback() {
								
								@Override
								public void onSuccess(String msg) {
									// The reply is matched by substring: it must contain "true"
									// after its first character, then "add" sets the favourite
									// mark and "del" clears it. A true reply with neither word
									// changes nothing, and any other reply is only logged.
									if(msg.indexOf("true")>0){
										if(msg.indexOf("add")>0){
											setStar(h,info,true);
										}else if(msg.indexOf("del")>0){
											setStar(h,info,false);
										}
									}else {
										Log.d("ShareOrderAdapter", "修改收藏信息错误: "+msg);
									}
								}
								
								@Override
								public void onFailure(String msg) {							
								}
							});
				}
			}
		});

		h.likeContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isLogin = UIHelper.showLoginDialogIfUnlogin(context);
				if(isLogin){
					setupNetRelativeInfo();
					//点过赞的不能再点
					boolean isLike = false;
					// An item counts as liked only when it has a liker ID and a praise value of
					// "1"; a liked item sends nothing, so one user cannot like twice from this
					// button.
					if(!isNull(info.getPUserID())){
						String pv = info.getPraiseVal();
						if(!isNull(pv)){
							if("1".equals(pv)){
								isLike = true;
							}else{
								isLike = false;
							}
						}
					}
					if(!isLike){
						// On success setLike marks the item and adds one to its shown count;
						// errors and failures only show a toast.
						insertPraiseNetData.send(info.getSSID(), info.getSSTitle(), info.getMainImage(), userid, 1);
						insertPraiseNetData.setAddScoreCallBack(new AddScoreCallBack() {
							
							@Override
							public void onSuccess(ScoresBean scoresBean, String msg) {
								setLike(h,info,true);			
								UIHelper.showToast(context, "点赞成功！"+msg);
							}
							
							@Override
							public void onError(String msg) {
								UIHelper.showToast(context, msg);
							}
							
							@Override
							public void onFailure() {
								UIHelper.showNetErrorToast(context);
							}
						});
					}
										
				}
			}
		});
		
		
		h.moreContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The more menu offers re-edit, delete and cancel.
				MoreFunctionWindowHelper.getInstance().show(context, h.moreContainer, new MoreFunctionWindowHelper.MoreFunctionWindowHelperCallback() {
					
					@Override
					public void onReedit() {
						// The item is stored in ShareOrderDataHelper before the edit screen
						// starts, with MOD_MODE 1 and the ssid as extras.
						Intent intent = new Intent(context,EditShareOrderActivity.class);
						intent.putExtra("MOD_MODE", 1);
						intent.putExtra("SSID", info.getSSID());
						
						ShareOrderDataHelper.getInstance().setInfo(info);
						
						context.startActivity(intent);
					}
					
					@Override
					public void onDelete() {
						
						DialogInterface.OnClickListener delL = new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The user ID is read fresh from GlobalContext here instead of
								// from the cached field.
								int ssid = info.getSSID();
								int userid = GlobalContext.getInstance().getUserinfo().getiUserID();
								ShareOrderPostUtil.deleteShareOrder(ssid, userid, new ShareOrderPostUtil.DelShareOrderCallback() {
									
									@Override
									public void onSuccess() {
										// Removes by the position captured at bind time, so the
										// list must not have shifted since then;
										// notifyDataSetChanged then redraws rows and headers.
										list.remove(position);
										notifyDataSetChanged();										
									}
									
									@Override
									public void onFailure(String errorMsg) {
										
									}
								});
								// The dialog closes right after the request is sent, without
								// waiting for the reply; a failed delete leaves the list as it
								// was.
								UIHelper.dismissAskExitDialog();
							}
						};
						
						DialogInterface.OnClickListener cancelL = new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								UIHelper.dismissAskExitDialog();
							}
						};
						
						UIHelper.showAskExitDialog(context, "删除晒单信息", "是否删除?", "删除", delL, "取消", cancelL);
					}
					
					@Override
					public void onCancel() {
						MoreFunctionWindowHelper.getInstance().close();
					}
				});
			}
		});
		
		
		//分享
		h.btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds the share popup from the item's ssid, nickname, text and main image; the
				// circle text gets a fixed hashtag prefix and the QQ title reuses the same share
				// title.
				int ssid = info.getSSID();
				String shareUrl = "http://m.shareshop.example/mshareshoppingdetail/" + ssid + "/";
				String shareTitle = info.getNickName() +"的分享";
				String shareContent = info.getInfoContent();
				String shareImageUrl = info.getMainImage();
				SharePop sharePop = new SharePop(context, shareUrl, shareContent, shareTitle, shareImageUrl);
				sharePop.setCircleContent("#小蜜蜂晒单# " + shareContent);
				sharePop.setQqTitle(shareTitle);
				sharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});

	}

	/**
	 * Sets icon state from the model without changing it, by passing a null item to setLike and
	 * setStar. A liker ID with a blank praise value runs neither like branch, so the like icon
	 * keeps whatever it showed before.
	 */
	private void setStarAndCollect(ViewHolder h,
			ShareOrderListItemCombineInfo info) {

		// 点赞
		if (!isNull(info.getPUserID())) {
			String pv = info.getPraiseVal();
			if (!isNull(pv)) {
				if ("1".equals(pv)) {
					setLike(h, null, true);
				} else {
					setLike(h, null, false);
				}
			}
		} else {
			setLike(h, null, false);
		}
		//收藏
		if(!isNull(info.getCUserID())){
			setStar(h,null,true);
		}else{
			setStar(h,null,false);
		}

	}

	/**
	 * With a null item only the icon changes. With an item, liking stores the current userid, sets
	 * the value to "1" and adds one to the count, so 4 becomes 5 and the label reads 5; unliking
	 * clears the ID and subtracts one.
	 */
	private void setLike(ViewHolder h, ShareOrderListItemCombineInfo info, boolean like) {
		h.ivLike.setSelected(like);
		
		if(info != null){
			if(like){
				//点赞数+1,本地修改显示
				info.setPUserID(""+userid);
				info.setPraiseVal("1");
				info.setPraiseGoodCount(info.getPraiseGoodCount()+1);
			}else{
				info.setPUserID(null);
				info.setPraiseGoodCount(info.getPraiseGoodCount()-1);
			}
			h.tvLikeCount.setText(getLikeStr(info));
		}
		
	}
	
	/**
	 * Counts below 1 show the fixed word label instead of a number.
	 */
	private String getLikeStr(ShareOrderListItemCombineInfo info){
		return info.getPraiseGoodCount() < 1 ? "点赞" : ""+info.getPraiseGoodCount();
	}
	private String getLikeStr(int c){
		return c<1 ? "点赞" : ""+c;
	}
	
	/**
	 * Icon selection and label follow the flag; with an item, the favourite user ID becomes the
	 * current userid or null, which setStarAndCollect reads on later binds.
	 */
	private void setStar(ViewHolder h,ShareOrderListItemCombineInfo info,boolean star){
		h.ivStar.setSelected(star);
		if(star){
			h.tvStar.setText("已收藏");
		}else{
			h.tvStar.setText("收藏");
		}
		if(info != null){
			if(star){
				info.setCUserID(""+userid);
			}else{
				info.setCUserID(null);
			}
		}
	}

	/**
	 * 加标签
	 * 
	 */
	@Deprecated
	private void addTags(ShareOrderListItemCombineInfo info,ViewGroup container) {
		
		// Reads only the first image entry's tags and builds the labels the same way as the
		// overload below.
		if(info.getImageTags()!=null&&info.getImageTags().size()>0){
		
			List<ShareOrderListCombineInfo.ShareOrderImageTagsInfo.ShareOrderImgTagInfo> tags = info.getImageTags().get(0).getImgtag();
			
			for(ShareOrderListCombineInfo.ShareOrderImageTagsInfo.ShareOrderImgTagInfo tag : tags){
				LabelInfo label = new LabelInfo();
				label.input1Text = tag.getCommodityname();
				label.input2Text = tag.getCommodityprice();
				label.input3Text = tag.getMallname();
				label.style = tag.getShowtype();
				boolean usePc = true;
				if(tag.getLeft() > 1){
					label.pxX = tag.getLeft();
					usePc = false;
				}else{
					label.pcX = tag.getLeft();
				}
				if(tag.getTop() > 1){
					label.pxY = tag.getTop();
					usePc = false;
				}else{
					label.pcY = tag.getTop();
				}
				if(!usePc){
					label.pcX = -1;
					label.pcY = -1;
				}
				
				BybAnimateLabelView labelView = new BybAnimateLabelView(context);
				labelView.setLabelInfo(label);
				container.addView(labelView);
				//不显示标签，但保留标签数据
				labelView.setVisibility(View.GONE);
			}
		}
	}
	private void addTags(ShareOrderImageTagsInfo info,ViewGroup container) {
		
		List<ShareOrderListCombineInfo.ShareOrderImageTagsInfo.ShareOrderImgTagInfo> tags = info.getImgtag();
		
		for(ShareOrderListCombineInfo.ShareOrderImageTagsInfo.ShareOrderImgTagInfo tag : tags){
			LabelInfo label = new LabelInfo();
			label.input1Text = tag.getCommodityname();
			label.input2Text = tag.getCommodityprice();
			label.input3Text = tag.getMallname();
			label.style = tag.getShowtype();
			boolean usePc = true;
			// A coordinate above 1 is taken as pixels and one at or below 1 as a fraction stored
			// in pcX or pcY. If either axis uses pixels, both pc fields are reset to -1. Example:
			// left 0.3 and top 120 set pcX to 0.3, then pxY to 120, then both pc values to -1, so
			// the label is placed by pixels with pxX left unset.
			if(tag.getLeft() > 1){
				label.pxX = tag.getLeft();
				usePc = false;
			}else{
				label.pcX = tag.getLeft();
			}
			if(tag.getTop() > 1){
				label.pxY = tag.getTop();
				usePc = false;
			}else{
				label.pcY = tag.getTop();
			}
			if(!usePc){
				label.pcX = -1;
				label.pcY = -1;
			}
			
			// Labels are added to the page and then hidden, so their data stays on the view
			// without being shown.
			BybAnimateLabelView labelView = new BybAnimateLabelView(context);
			labelView.setLabelInfo(label);
			container.addView(labelView);
			//不显示标签，但保留标签数据
			labelView.setVisibility(View.GONE);
		}
	}

	/**
	 * Paired fields such as btnShare and shareContainer are looked up by the same ID, so both
	 * names refer to one view.
	 */
	static class ViewHolder {
		
		public View shareContainer,commentContainer,starContainer,likeContainer,moreContainer;

		public ImageView ivStar,ivLike;
		public TextView tvStar,tvLikeCount;
		public View containerGoodDetail;

		public RelativeLayout imageContainer;

		public ViewPagerWithIndex pager;

		public WholeTextView tvInfomation;

		public GridView gvLikeUserHeads;

		public NoScrollListView lvCommentPreview;

		public View btnAddComment;

		public View btnComment;

		public View btnShare,btnStar,btnLike;

		public TextView tvAllCommentCount;

		public View containerAllCommentCount;

		public View containerNoPass;

	}
	
	private void toast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		log(msg);
	}
	
	private void log(String msg) {
		Log.d(this.getClass().getSimpleName(), msg);
	}
	
	/**
	 * Whitespace-only strings count as null, as do empty ones.
	 */
	private boolean isNull(String s){
		return s == null || "".equals(s.trim());
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Returns a bare View whenever headers are off, so the sticky list still receives a non-null
	 * header.
	 */
	@Override
	public View getHeaderView(final int position, View view,
			ViewGroup parent) {
		if(!isShowHeader()){
			view = new View(context);
			return view;
		}
		final ShareOrderListItemCombineInfo info = getItem(position);

		final HeaderViewHolder h;
		if (view == null) {
			h = new HeaderViewHolder();
			
			view = LayoutInflater.from(context).inflate(
					R.layout.item_shareorder_header, null);

			h.ivUser = (CircleImageView)view.findViewById(R.id.iv_user);
			h.tvUsername = (TextView)view.findViewById(R.id.tv_username);
			h.tvTime = (TextView)view.findViewById(R.id.tv_time);
			h.containerEditorSelection = view.findViewById(R.id.container_editor_selection);
			h.btnFollow = (FollowButton) view.findViewById(R.id.btn_follow);
			
			view.setTag(h);
		}else{
			h = (HeaderViewHolder) view.getTag();
		}
		
		// The follow button is hidden for the viewer's own posts, compared as strings against the
		// logged-in ID, and for channel 3.
		boolean showFollowBtn = true;
		
		//已登录且晒单用户是自己，则不显示关注按钮
		UserDataUtil udu = UserDataUtil.getInstance(context);
		if(udu.isLogin() && udu.getUserID().equals("" + info.getUserID())){
			showFollowBtn = false;
		}
		
		if(isQuanzi()){
			showFollowBtn = false;
		}
		
		// 关注功能
		// 1.判断当前晒单用户是否已被本用户关注
		// 2.点击：更改标记，并发请求
		String userid = udu.getUserID();
		String pwd = udu.getAppPwd();
		String beFollowUserId = "" + info.getUserID();
		if(showFollowBtn ){
			
			// A poster who is already followed keeps the button INVISIBLE so its space stays. The
			// button is registered with FollowWatcher and gets a change listener that rereads the
			// follow state.
			boolean isFollow = FollowWatcher.getInstance().checkFollow(beFollowUserId);
			if(isFollow){
				h.btnFollow.setIsFollow(true);
				//立刻隐去
				h.btnFollow.setVisibility(View.INVISIBLE);
			}else{
				h.btnFollow.setIsFollow(false);
				h.btnFollow.setVisibility(View.VISIBLE);
			}
			FollowWatcher.getInstance().addWatcherView(h.btnFollow);
			h.btnFollow.setOnFollowChangeListener(new HeaderFollowButtonChangeListener(h,beFollowUserId));
				
			h.btnFollow.setOnClickListener(new OnHeaderFollowClickListener(h,userid, pwd, beFollowUserId));
		}else{
			h.btnFollow.setVisibility(View.GONE);
		}
		
		//点击头像跳转到该用户的晒单列表
		if(!isMine){
			// Reads the item again at tap time and opens the poster's list only for a positive
			// user ID; any exception is swallowed.
			h.ivUser.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						int userID = getItem(position).getUserID();
						if(userID > 0){
							UIHelper.showUserShareOrderListActivity(context, userID);
						}
					} catch (Exception e) {
					}
				}
			});
		}

		//精选/未选中
		if(info.getSelected() == 1){
			//精选
			h.containerEditorSelection.setVisibility(View.VISIBLE);
		}else{
			h.containerEditorSelection.setVisibility(View.INVISIBLE);
		}

		ImageLoader.getImageLoader(context).loadImage(info.getHeadImage(), h.ivUser);
		h.tvUsername.setText(info.getNickName());
		h.tvTime.setText(DateTimeUtil.getFriendly(info.getUpdateTime()));
		
		
		
		return view;
	}

	/**
	 * Reacts to follow changes: a poster now followed gets the followed state and the
	 * FollowButtonDisapperHelper exit, otherwise the button shows again as unfollowed.
	 */
	class HeaderFollowButtonChangeListener implements FollowButton.OnFollowChangeListener{
		
		HeaderViewHolder h;
		
		String beFollowUserId;
		
		HeaderFollowButtonChangeListener(HeaderViewHolder h,String beFollowUserId){
			this.h = h;
			this.beFollowUserId = beFollowUserId;
		}

		@Override
		public void onChange() {
			boolean isFollow = FollowWatcher.getInstance().checkFollow(beFollowUserId);
			if(isFollow){
				h.btnFollow.setIsFollow(true);
				FollowButtonDisapperHelper.sayGoodBye(h.btnFollow);
			}else{
				h.btnFollow.setIsFollow(false);
				h.btnFollow.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * Toggles follow on the server based on the button's current state. The button is disabled
	 * while the request runs and re-enabled on either outcome, so repeated taps do not send
	 * overlapping requests.
	 */
	class OnHeaderFollowClickListener implements View.OnClickListener{

		HeaderViewHolder h;
		
		String userid,pwd,beFollowUserId;
		
		public OnHeaderFollowClickListener(HeaderViewHolder h, String userid, String pwd,
				String beFollowUserId) {
			this.h = h;
			this.userid = userid;
			this.pwd = pwd;
			this.beFollowUserId = beFollowUserId;
		}

		@Override
		public void onClick(View v) {
			
			if(h.btnFollow.isFollow()){//已关注（点击取消关注）
				h.btnFollow.setEnabled(false);
				ShareOrderPostUtil.delFollow(userid, pwd, beFollowUserId, new ShareOrderPostUtil.DefaultCallback() {
					
					@Override
					public void onSuccess(String s) {
						h.btnFollow.setIsFollow(false);
						h.btnFollow.setEnabled(true);
						// FollowWatcher is updated only after the server succeeds, so other
						// headers rereading it see confirmed state.
						FollowWatcher.getInstance().delFollow(beFollowUserId);
					}
					
					@Override
					public void onFailure(String errorMsg) {
						h.btnFollow.setEnabled(true);
					}
				});
			}else{//未关注（点击关注）
				h.btnFollow.setEnabled(false);
				ShareOrderPostUtil.addFollow(userid, pwd, beFollowUserId, new ShareOrderPostUtil.DefaultCallback() {
					
					@Override
					public void onSuccess(String s) {
						h.btnFollow.setIsFollow(true);
						h.btnFollow.setEnabled(true);
						h.btnFollow.setVisibility(View.INVISIBLE);
						FollowWatcher.getInstance().addFollow(beFollowUserId);
					}
					
					@Override
					public void onFailure(String errorMsg) {
						h.btnFollow.setEnabled(true);
					}
				});
			}
		}
		
	}

	/**
	 * 必须返回一个不变的值，那么header和view不变，这样才不改变
	 */
	@Override
	public long getHeaderId(int position) {
		// Using the position as ID gives each row its own header that stays the same for that row.
		return position;
	}
	
	static class HeaderViewHolder{
		public CircleImageView ivUser;
		public TextView tvUsername;
		public TextView tvTime;
		public View containerEditorSelection;
		public FollowButton btnFollow;
	}

	/**
	 * Serves prebuilt page views: each page object is the view itself, added on instantiate and
	 * removed on destroy. A null list becomes an empty one.
	 */
	class MyPagerAdapter extends PagerAdapter {
		private ArrayList<View> viewList;
		public MyPagerAdapter(ArrayList<View> viewList){
			this.viewList = viewList == null ? new ArrayList<View>() : viewList;
		}
		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));

		}
	}
	
	/**点赞用户头像适配器
	 */
	class LikeUserHeadAdapter extends BaseAdapter{


		/**
		 * 点赞头像数据，限定最多显示10个
		 */
		ArrayList<ShareOrderListCombineInfo.LikeHeadPreviewInfo> likeList;
		Context context;
		
		/**
		 * 点赞总数
		 */
		int totalCount;
		
		int size;
		
		int ssid;
		
		/**
		 * The cell size is the ten-per-row width less 2 pixels, and it is set before setList so
		 * that views built afterwards use it.
		 */
		public LikeUserHeadAdapter(Context context, GridView gv,  List<ShareOrderListCombineInfo.LikeHeadPreviewInfo> list, int totalCount,int ssid){
			this.context = context;
			this.size = countLikeUserHeadImageSize(gv);
			this.size -= 2;
			setList(list);
			this.totalCount = totalCount;
			this.ssid = ssid;
		}
		
		public void setList(List<ShareOrderListCombineInfo.LikeHeadPreviewInfo> list){
			List<ShareOrderListCombineInfo.LikeHeadPreviewInfo> list1 = list == null ? new ArrayList<ShareOrderListCombineInfo.LikeHeadPreviewInfo>() : list;
			// Copies the list, so later changes to the caller's list do not reach the grid.
			this.likeList = new ArrayList<ShareOrderListCombineInfo.LikeHeadPreviewInfo>(list1);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Caps the grid at ten cells, one full row.
			int size = likeList.size();
			if(size > 10){
				size = 10;
			}
			return size;
		}

		@Override
		public ShareOrderListCombineInfo.LikeHeadPreviewInfo getItem(int position) {
			return likeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Cell index 9 exists only when ten or more likers are listed. It replaces the tenth
			// avatar with a drawn total-count tile that opens the full like list. Cells are built
			// fresh on each call, ignoring convertView.
			if(position == 9){//第十个显示点赞总数
				CircleImageView iv = new CircleImageView(context);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(size, size);
				iv.setLayoutParams(lp);
				iv.setImageBitmap(getTotalCountBitmap());
				iv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoLikeListActivity(ssid);
					}
				});
				return iv;
			}else{//点赞头像
				CircleImageView iv = new CircleImageView(context);
				iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
				ImageLoader.getImageLoader(context).loadImage(getItem(position).getHeadImage(), iv);
				iv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoUserShareOrderList(getItem(position).getUserID());
					}
				});
				return iv;
			}
		}
		
		/**
		 * Draws the total on a grey square, shrinking the text for longer numbers. Example: size
		 * 100 and a total of 256 give a text size of (100-10)/3 = 30, an x that centres the
		 * measured width, and a baseline y of (100-30)/2 + 30 - 2 = 63.
		 */
		private Bitmap getTotalCountBitmap(){
			Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bm);
			Paint p = new Paint();
			p.setAntiAlias(true);
			c.drawColor(Color.rgb(200, 200, 200));
			p.setColor(Color.WHITE);
			String text = ""+totalCount;
			int textCount = text.length();
			int textSize = (size - 10) /textCount;
			p.setTextSize(textSize);
			float textwidth = p.measureText(text);
			float xStart = (size - textwidth) / 2;
			float yStart = (size - textSize) / 2 + textSize - 2;
			c.drawText(text, xStart, yStart, p);
			return bm;
		}
		
		/**
		 * Casts the stored Context back to Activity; the outer getView always passes the adapter's
		 * Activity here.
		 */
		private void gotoLikeListActivity(int ssid){
			UIHelper.showShareOrderLikeList((Activity)context, ssid);
		}
		
		private void gotoUserShareOrderList(int userID){
			UIHelper.showUserShareOrderListActivity((Activity)context, userID);
		}
		
	}

}
