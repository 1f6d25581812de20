/*
 * Shows a bottom share sheet with two WXShare targets and an optional TencentManager target, and
 * turns each tap into a web share built from data set beforehand. Callers get the shared instance
 * with getInstance, supply content with setGoodsData, setArticleData or setData, then call showPop
 * with a type. Type "1" shares the goods or article data and type "2" shares the url given to
 * setData. While the sheet is open the host Activity window is dimmed to alpha 0.5, and the
 * dismiss listener sets it back to 1.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.ArticleInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.share.qq.TencentManager;
import com.elbevia.hardware.utils.share.wx.WXShare;
import com.elbevia.hardware.utils.share.wx.WXShare.SendType;

public class PopShare {
	private Context context;
	/**
	 * Goods and article data stay on the shared instance between showPop calls, so whatever was
	 * set earlier is shared again unless it is replaced.
	 */
	private GoodsDetailInfo detailInfo;
	private ArticleInfo articleInfo;
	private PopupWindow popupWindow;
	private Bitmap bitmap;
	private Bitmap qrCodeBitmap;
	public static PopShare popShare;
	private ImageView share_qq_iv;
	/**
	 * The click handlers read this when tapped, not when they are attached, so they always act on
	 * the type of the latest showPop call.
	 */
	private String typeValue;
	/**
	 * Link for type "2" shares; it is set only through setData.
	 */
	private String url;
	public PopShare(Context context) {
		this.context=context;
	}
	/**
	 * A single instance is shared. Each call points it at the context passed, and later calls get
	 * that same object.
	 */
	public static PopShare getInstance(Context context) {
		if (popShare == null) {
			popShare = new PopShare(context);
		}
		popShare.context = context;
		return popShare;
	}
	
	public void showPop(View view,String type) {
		typeValue=type;
		// A new content view and PopupWindow are built on every call and replace the one held in
		// popupWindow, so the dismiss calls in the listeners act on the latest sheet.
		final View contentView = ResourcesUtil.getView(context, R.layout.pop_share);
		// 设置一个PopuWidow对象
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		
		// 设置可触摸
		popupWindow.setTouchable(true);
		// 触摸popWindow意外的地方 可关闭popWindow
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the window's normal handling; nothing is
				// intercepted here.
				return false;
			}
		});
		// 设置 popWindow 弹出窗体可以获得焦点
		popupWindow.setFocusable(true);
		// 设置 popWindow的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 背景变化
		backgroundAlpha(0.5f);

		// Lets the window work with the soft keyboard and resize when it appears.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 添加pop窗口关闭事件
		popupWindow.setOnDismissListener(new poponDismissListener());
		// Placed at the bottom edge, centred horizontally, with no offset, in the window that
		// holds view.
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		ImageView share_wx_friend_iv = (ImageView) contentView.findViewById(R.id.share_wx_friend_iv);
		ImageView share_wx_iv = (ImageView) contentView.findViewById(R.id.share_wx_iv);
		share_qq_iv = (ImageView) contentView.findViewById(R.id.share_qq_iv);
		// The TencentManager target is offered only for types "1" and "2". Any other type hides it
		// and leaves the two WXShare targets, whose listeners then send nothing and only dismiss.
		if("1".equals(typeValue) || "2".equals(typeValue)){
			share_qq_iv.setVisibility(View.VISIBLE);
			share_qq_iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if("1".equals(typeValue)){
						// With type "1" the goods and article checks are independent. If both
						// objects are set, two shares are sent one after the other; if neither is
						// set, only the dismiss runs.
						if(!MatchUtil.isEmpty(detailInfo)){
							TencentManager.getInstance(context).shareWebToQQ("http://www.hardware-mall.example/",
									detailInfo.getGoods_name(), detailInfo.getGoods_name(), detailInfo.getDefault_image());
						}
						if(!MatchUtil.isEmpty(articleInfo)){
							TencentManager.getInstance(context).shareWebToQQ("http://hardware-mall.example/index.php?app=article&act=view&article_id="+
									articleInfo.getArticle_id(), articleInfo.getTitle(), articleInfo.getTitle(), null);
						}
					}else if("2".equals(typeValue)){
						// Type "2" shares the setData url with a fixed Chinese title and summary
						// and no image.
						TencentManager.getInstance(context).shareWebToQQ(url, "五金商城app端", "五金商城为您推荐，请点击进入", null);
					}
					// Dismissing triggers poponDismissListener, which restores the window alpha.
					popupWindow.dismiss();
				}
			});
		}else{
			share_qq_iv.setVisibility(View.GONE);
		}
		
		share_wx_friend_iv.setOnClickListener(new MyOnClickListener());
		share_wx_iv.setOnClickListener(new MyOnClickListener());
	}

	private class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// context must be an Activity, because this cast throws for any other Context and showPop
		// reaches it while dimming the screen.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);

	}
	private class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Both WXShare targets build the same payload and differ only in SendType:
			// FriendCircle for share_wx_friend_iv and Friend for share_wx_iv.
			switch (v.getId()) {
			case R.id.share_wx_friend_iv:
					if("1".equals(typeValue)){
						if(!MatchUtil.isEmpty(detailInfo)){
							// The goods share uses a fixed site link, not a per-goods link, and
							// passes the goods name twice.
							WXShare.getInstance(context).sendWebToWX("http://www.hardware-mall.example/", null,
									detailInfo.getGoods_name(), detailInfo.getGoods_name(), SendType.FriendCircle);
						}
						if(!MatchUtil.isEmpty(articleInfo)){
							// The article id is appended to the article view link, so an id of 42
							// makes the link end with article_id=42.
							WXShare.getInstance(context).sendWebToWX("http://hardware-mall.example/index.php?app=article&act=view&article_id="+
									articleInfo.getArticle_id(), null, articleInfo.getTitle(), articleInfo.getTitle(), SendType.FriendCircle);
						}
					}else if("2".equals(typeValue)){
						WXShare.getInstance(context).sendWebToWX(url, null,
								"下载我的五金网app端随时、随地、随手、淘商城快来加入吧", "我的五金网", SendType.FriendCircle);
					}
				popupWindow.dismiss();
				break;
			case R.id.share_wx_iv:
				if("1".equals(typeValue)){
					if(!MatchUtil.isEmpty(detailInfo)){
						WXShare.getInstance(context).sendWebToWX("http://www.hardware-mall.example/", null,
								detailInfo.getGoods_name(), detailInfo.getGoods_name(), SendType.Friend);
					}
					if(!MatchUtil.isEmpty(articleInfo)){
						WXShare.getInstance(context).sendWebToWX("http://hardware-mall.example/index.php?app=article&act=view&article_id="+
								articleInfo.getArticle_id(), null, articleInfo.getTitle(), articleInfo.getTitle(), SendType.Friend);
					}
				}else if("2".equals(typeValue)){
					WXShare.getInstance(context).sendWebToWX(url, null,
							"下载我的五金网app端随时、随地、随手、淘商城快来加入吧", "我的五金网", SendType.Friend);
				}
				popupWindow.dismiss();
				break;
			default:
				break;
			}
		}

	}
	/**
	 * 商品数据
	 */
	public void setGoodsData(GoodsDetailInfo detailInfo){
		this.detailInfo=detailInfo;
	}
	/**
	 * 资讯数据
	 */
	public void setArticleData(ArticleInfo articleInfo){
		this.articleInfo=articleInfo;
	}
	/**
	 * Supplies the link used by type "2" shares, so it has to be called before the user taps a
	 * target.
	 */
	public void setData(Bitmap qrCodeBitmap,String url) {
		this.qrCodeBitmap=qrCodeBitmap;
		this.url=url;
	}
}
