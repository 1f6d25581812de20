/*
 * Shows one goods item. It reads the goods id and two flags from the launching intent, then sends
 * Volley requests for the spec list, the detail, the first comment and, for a user with a region,
 * the bargain contact, filling the views as each response arrives. A repeating timer posts
 * messages to a main-thread handler until the detail is loaded and three bars have been laid out;
 * it then sizes the inner scroll view and builds the image-detail pager. A non-empty "car" extra
 * changes the order: specs are fetched only after the detail succeeds, and the buy popup then
 * opens on its own. Most click handlers read detailInfo, so they expect the detail to have loaded.
 */
package com.elbevia.hardware.activity.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.goods.bargain.BargainActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.activity.store.WuJinStoreIndexActivity;
import com.elbevia.hardware.adapter.BannerPagerAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.BargainInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.GoodsCommentInfo;
import com.elbevia.hardware.model.GoodsCommentListInfo;
import com.elbevia.hardware.entity.GoodsDetailImageListInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.model.GoodsSpecInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.HtmlTextView;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.CycleViewPager;
import com.elbevia.hardware.view.GoodsDetailInnerScrollView;
import com.elbevia.hardware.view.ParentScrollView;
import com.elbevia.hardware.view.RoundImageView;
import com.elbevia.hardware.view.ScrollViewContainer;
import com.elbevia.hardware.view.popupwindow.PopGoodsDetailBuy;
import com.elbevia.hardware.view.popupwindow.PopShare;
import com.elbevia.hardware.view.popupwindow.PopTitleMore;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GoodsDetailActivity extends BaseActivity {

	private final String TAG = GoodsDetailActivity.class.getSimpleName() ;
	/**
	 * Null until a detail response with ret "200" arrives; the layout handler waits for it, and
	 * the click handlers dereference it.
	 */
	private GoodsDetailInfo detailInfo;
	private GoodsCommentListInfo commentListInfo;
	private GoodsCommentInfo commentInfo;
	/**
	 * Set only by the getBargain callback; bargain_rl is made visible only when this is non-empty,
	 * which the bargain click relies on.
	 */
	private BargainInfo bargaininfo;
	private GoodsSpecInfo specInfo;
	private AccountInfo userInfo;
	private CycleViewPager goods_cv;
	private String goods_id;
	/**
	 * From the "car" extra and only tested for emptiness. When non-empty, the spec request waits
	 * for the detail, the buy popup opens automatically, and the spec listener dismisses the
	 * loading dialog.
	 */
	private String fromCar;
	/**
	 * Only tested for emptiness; a non-empty value switches the turnover label text in
	 * initDetailData.
	 */
	private String isWuJin;
	private LinearLayout norms_ll;
	private LinearLayout pager_group_ll;
	private LinearLayout store_ll;
	private LinearLayout goods_collection_rl;
	private ImageView store_iv;
	private ImageView goods_share_iv;
	private ImageView goods_name_iv;
	private ImageView goods_message_ll;
	private ImageView goods_shop_ll;
	private ImageView index_iv;
	private ScrollViewContainer svc;
	private TextView all_comment_tv;
	private TextView goods_name_tv;
	private TextView goods_price_tv;
	private TextView collection_tv;
	private TextView express_charge_tv;
	private TextView turnover_tv;
	private TextView delivery_tv;
	private TextView store_name_tv;
	private TextView evaluate_num_tv;
	private TextView buyer_tv;
	private TextView evaluate_tv;
	private TextView description_tv;
	private Button join_cary_btn;
	private Button now_buy_btn;
	/**
	 * Rebuilt on every getDetailDate call, so each onStart replaces the popup before new spec data
	 * is given to it.
	 */
	private PopGoodsDetailBuy popGoodsDetailBuy;
	private RoundImageView buyer_iv;
	private LinearLayout comment_ll;
	private LinearLayout page_down_ll;
	private GoodsDetailInnerScrollView inner_sv;
	private ImageView icon_collection_iv;
	private LinearLayout goods_detail_bottom_ll;
	private WithdrawalsRequest withdrawalsRequest;
	private RelativeLayout bargain_rl;
	private ParentScrollView parent_sv;
	/**
	 * Banner pages, with the last image copied to the front and the first copied to the end, so
	 * the cycling pager can wrap around.
	 */
	private List<View> pageViews;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_goods_detail, 1);
		showTitleRightButton(R.drawable.title_more, new MyTitleMoreOnClickListener());
		setTitleRightButtonWH(this, 29, 7);
		// The loading dialog stays up until the detail listener's finally block dismisses it, or,
		// in the car flow, until the spec listener or the detail failure branches do.
		ActivityUtil.showDialog(this);
		initView();

		// The extras are read after initView, but no request is sent before onStart, so goods_id
		// is set by the time it is used.
		goods_id = getIntent().getStringExtra("goods_id");
		isWuJin = getIntent().getStringExtra("isWuJin");
		fromCar = getIntent().getStringExtra("car");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so every request is sent again and
		// the views are refilled when the user returns from another screen.
		getDetailDate();
	}
	// Once the title, page-down bar and bottom bar are laid out, size the inner scroll view to the remaining space
	@SuppressLint("HandlerLeak") final Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The heights are 0 until layout has run, so the timer keeps retrying. The detail is
			// also required because the pager is built from it. Only what == 1 is acted on.
			if(msg.what == 1&&detailInfo!=null&&custom_title_layout.getHeight()!=0&&page_down_ll.getHeight()!=0&&goods_detail_bottom_ll.getHeight()!=0){

				// Stopping the timer here keeps the sizing from repeating on later ticks.
				timer.cancel();
				// The inner view gets the screen height minus the status bar and the three bars.
				// For example, 1920 - 60 - 144 - 100 - 150 = 1466 px.
				inner_sv.getLayoutParams().height=ResourcesUtil.getHeight(GoodsDetailActivity.this)-ResourcesUtil.getStatusHeight(GoodsDetailActivity.this)-custom_title_layout.getHeight()-page_down_ll.getHeight()-goods_detail_bottom_ll.getHeight();
				inner_sv.parentScrollView=parent_sv;
				inner_sv.svc=svc;
				// The instance is not stored; it is created with the inner view and the detail.
				new GoodsImageDetailPager(GoodsDetailActivity.this, inner_sv, detailInfo);
				
			}
		}
	};
	/**
	 * Scheduled in initView. The task runs on the timer's own thread, so it only posts a message
	 * and leaves all view work to myHandler.
	 */
	Timer timer=new Timer();
	TimerTask task=new TimerTask() {
		
		@Override
		public void run() {
			Message message= new Message();
			message.what=1;
			myHandler.sendMessage(message);
		}
	};
	/**
	 * Sends every request for the screen; responses arrive in any order and each listener fills
	 * only its own views.
	 */
	private void getDetailDate() {
		// An empty stored "account_user" object counts as logged out; the requests then send uid
		// as an empty string.
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		if(!MatchUtil.isEmpty(userInfo)){
			popGoodsDetailBuy = new PopGoodsDetailBuy(this, userInfo.getUid());
		}else {
			popGoodsDetailBuy = new PopGoodsDetailBuy(this, null);
		}
		Map<String, String> params = new HashMap<String, String>();
		if(!MatchUtil.isEmpty(userInfo)){
			params.put("uid", userInfo.getUid());
		}else {
			params.put("uid", "");
		}
		params.put("goods_id", goods_id);
		// In the normal flow the specs are fetched right away. In the car flow the detail listener
		// requests them after success, so the popup has detailInfo when it opens.
		if(MatchUtil.isEmpty(fromCar)){
			Log.d(TAG, "===>>获取规格...");
			MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.mall.example/Public/myapp/index.php?service=Goods.getSpecName"+VolleyUtil.params(params), null,specListener, errorListener), "http://api.mall.example/Public/myapp/index.php?service=Goods.getSpecName");
		}
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.mall.example/Public/myapp/index.php?service=Goods.goodsDetail"+VolleyUtil.params(params), null, detailListener, errorListener), "http://api.mall.example/Public/myapp/index.php?service=Goods.goodsDetail");
		// Added after the first two URLs were built, so only the comment query carries it (uid,
		// goods_id, limit=1).
		params.put("limit", "1");
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.mall.example/Public/myapp/index.php?service=Goods.getAllComment"+VolleyUtil.params(params), null, commentListener, errorListener), "http://api.mall.example/Public/myapp/index.php?service=Goods.getAllComment");
		// The bargain panel stays hidden unless the user is logged in and has a region id. Even
		// then it is shown only if the callback returns data.
		if(!MatchUtil.isEmpty(userInfo)){
			if(!MatchUtil.isEmpty(userInfo.getRegion_id())){
				getBargain();
			}else {
				bargain_rl.setVisibility(View.GONE);
			}
		}else {
			bargain_rl.setVisibility(View.GONE);
		}
		
	}

	Response.Listener<JsonObject> detailListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "商品详情response : "+response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				// ret "200" means the envelope is valid. Inside it, code "0" means the server
				// refused: its message is shown and no view is filled.
				if(!MatchUtil.isEmpty(info) && "200".equals(info.getRet())){
					detailInfo = (GoodsDetailInfo)JsonUtil.json2Obj(info.getData().toString(), GoodsDetailInfo.class);
					if("0".equals(detailInfo.getCode())){
						ActivityUtil.showShortToast(GoodsDetailActivity.this, detailInfo.getMsg());
					}else {
						Map<String, String> params = new HashMap<String, String>();
						if(!MatchUtil.isEmpty(userInfo)){
							params.put("uid", userInfo.getUid());
						}else {
							params.put("uid", "");
						}
						params.put("goods_id", goods_id);			
						// The car flow's deferred spec request, sent only once the detail is known
						// to be valid.
						if(!MatchUtil.isEmpty(fromCar)){
							MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.mall.example/Public/myapp/index.php?service=Goods.getSpecName"+VolleyUtil.params(params), null,specListener, errorListener), "http://api.mall.example/Public/myapp/index.php?service=Goods.getSpecName");
						}
						// The text fields are filled first, then the banner. Both read the
						// detailInfo that was just parsed.
						initDetailData() ;
						initGoodsImage();
						Log.d(TAG, detailInfo.toString());
					}
				}else{
					VolleyUtil.showErrorToast(GoodsDetailActivity.this, info);
					// The finally block only dismisses the dialog outside the car flow, so these
					// failure paths dismiss it themselves before closing the screen.
					if(!MatchUtil.isEmpty(fromCar)){
						ActivityUtil.dismissDialog() ;
					}
					// A failed envelope closes the screen, since nothing else on it can work
					// without the detail.
					finish() ;
				}
			}catch (Exception e) {
				e.printStackTrace();	
				ActivityUtil.showShortToast(GoodsDetailActivity.this, R.string.json_error);
				if(!MatchUtil.isEmpty(fromCar)){
					ActivityUtil.dismissDialog() ;
				}
				finish() ;
			}finally{
				// Covers success, refusal and failure in the normal flow; in the car flow the spec
				// listener dismisses the dialog instead.
				if(MatchUtil.isEmpty(fromCar)){
					ActivityUtil.dismissDialog() ;
				}
			}
		}
	};
	
	/**
	 * The request asks for one comment. An empty list makes get(0) throw, which is swallowed, so
	 * commentInfo keeps its earlier value (null at first).
	 */
	Response.Listener<JsonObject> commentListener = new Response.Listener<JsonObject>() {
		
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "评论response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(info) && "200".equals(info.getRet())){
					commentListInfo = (GoodsCommentListInfo) JsonUtil.json2Obj(info.getData().toString(), GoodsCommentListInfo.class);
					if(!MatchUtil.isEmpty(commentListInfo)){
						try {
							commentInfo = commentListInfo.getAll().get(0);
						} catch (Exception e) {
						}
					}
					// Called even when the parsed list is empty; initCommentData checks for that
					// itself.
					initCommentData();
					Log.d(TAG, commentListInfo.toString());
				}else {
					VolleyUtil.showErrorToast(GoodsDetailActivity.this, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(GoodsDetailActivity.this, R.string.json_error);
			}
		}
	};
	/**
	 * On success the collected state is set locally from the reply; the server's collect flag is
	 * not read again.
	 */
	Response.Listener<JsonObject> collectListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "收藏response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(info) && "200".equals(info.getRet())){
					DataMsgInfo msgInfo = (DataMsgInfo) JsonUtil.json2Obj(info.getData().toString(), DataMsgInfo.class);
					if(!MatchUtil.isEmpty(msgInfo)){
						ActivityUtil.showShortToast(GoodsDetailActivity.this, msgInfo.getMsg());
						icon_collection_iv.setImageResource(R.drawable.icon_collection_prss);
						collection_tv.setText("已收藏");
						// Matches the collected style in initDetailData: size 10 for the collected
						// label, 13 for the plain one.
						collection_tv.setTextSize(10);
					}
				}else {
					VolleyUtil.showErrorToast(GoodsDetailActivity.this, info);
				}
			} catch (Exception e) { 
				e.printStackTrace();
				ActivityUtil.showShortToast(GoodsDetailActivity.this, R.string.json_error);
			}
		}
	};

	/**
	 * The spec data is a JSON array, so it is parsed through DataArrayInfo into a typed list for
	 * the popup.
	 */
	Response.Listener<JsonObject> specListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "属性response : "+response.toString());
			try {
				DataArrayInfo info = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);				
				if(!MatchUtil.isEmpty(info) && "200".equals(info.getRet())){
					List<GoodsSpecInfo> specList = (List<GoodsSpecInfo>) JsonUtil.jsonArray2List(info.getData().toString(),new TypeToken<List<GoodsSpecInfo>>(){});
					popGoodsDetailBuy.initData(specList);
					if(!MatchUtil.isEmpty(fromCar)){
						// Anchored at the join button. In this flow the request was only sent
						// after the detail succeeded, so detailInfo is set.
						popGoodsDetailBuy.show(join_cary_btn, detailInfo);
					}
				}else {
					VolleyUtil.showErrorToast(GoodsDetailActivity.this, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(GoodsDetailActivity.this, R.string.json_error);
			} finally {
				// Ends the car flow's loading dialog whether the specs parsed or not.
				if(!MatchUtil.isEmpty(fromCar)){
					ActivityUtil.dismissDialog() ;
				}
			}
		}
	};

	private void initView(){
		showTitleBackButton() ;
		bargain_rl = (RelativeLayout) findView(R.id.bargain_rl);
		collection_tv = (TextView) findView(R.id.collection_tv);
		goods_name_iv = (ImageView) findView(R.id.goods_name_iv);
		icon_collection_iv = (ImageView) findView(R.id.icon_collection_iv);
		inner_sv = (GoodsDetailInnerScrollView) findView(R.id.inner_sv);
		parent_sv = (ParentScrollView) findView(R.id.parent_sv);
		page_down_ll = (LinearLayout) findView(R.id.page_down_ll);
		index_iv = (ImageView) findView(R.id.index_iv);
		svc = (ScrollViewContainer) findView(R.id.svc);
		goods_detail_bottom_ll = (LinearLayout) findView(R.id.goods_detail_bottom_ll);
		// First tick after 1000 ms, then every 500 ms, until the handler or onDestroy cancels the
		// timer.
		timer.schedule(task, 1000, 500);
		goods_cv = (CycleViewPager) findView(R.id.goods_cv);
		pager_group_ll = (LinearLayout) findView(R.id.pager_group_ll);
		all_comment_tv = (TextView) findView(R.id.all_comment_tv);
		all_comment_tv.setOnClickListener(new MyOnClickListener());
		norms_ll = (LinearLayout) findViewById(R.id.norms_ll);
		norms_ll.setOnClickListener(new MyOnClickListener());
		goods_name_tv = (TextView) findView(R.id.goods_name_tv);
		goods_share_iv = (ImageView) findView(R.id.goods_share_iv);
		goods_price_tv = (TextView) findView(R.id.goods_price_tv);
		express_charge_tv = (TextView) findView(R.id.express_charge_tv);
		turnover_tv = (TextView) findView(R.id.turnover_tv);
		delivery_tv = (TextView) findView(R.id.delivery_tv);
		store_ll = (LinearLayout) findView(R.id.store_ll);
		store_iv = (ImageView) findView(R.id.store_iv);
		store_name_tv = (TextView) findView(R.id.store_name_tv);
		evaluate_num_tv = (TextView) findView(R.id.evaluate_num_tv);
		buyer_iv = (RoundImageView) findView(R.id.buyer_iv);
		buyer_tv = (TextView) findView(R.id.buyer_tv);
		evaluate_tv = (TextView) findView(R.id.evaluate_tv);
		description_tv = (TextView) findView(R.id.description_tv);
		goods_message_ll = (ImageView) findView(R.id.goods_message_ll);
		goods_shop_ll = (ImageView) findView(R.id.goods_shop_ll);
		goods_collection_rl = (LinearLayout) findView(R.id.goods_collection_rl);
		join_cary_btn = (Button) findView(R.id.join_cary_btn);
		now_buy_btn = (Button) findView(R.id.now_buy_btn);
		index_iv.setOnClickListener(new MyOnClickListener());
		goods_message_ll.setOnClickListener(new MyOnClickListener());
		goods_shop_ll.setOnClickListener(new MyOnClickListener());
		goods_collection_rl.setOnClickListener(new MyOnClickListener());
		join_cary_btn.setOnClickListener(new MyOnClickListener());
		now_buy_btn.setOnClickListener(new MyOnClickListener());
		goods_share_iv.setOnClickListener(new MyOnClickListener());
		store_ll.setOnClickListener(new MyOnClickListener());
		bargain_rl.setOnClickListener(new MyOnClickListener());
	
	} 

	private void initDetailData() {
		if(!MatchUtil.isEmpty(detailInfo)){
			// "1" shows the goods_name_iv badge and pads the name with leading spaces; any other
			// value hides the badge and shows the plain name.
			if("1".equals(detailInfo.getIsProprietary())){
				goods_name_iv.setVisibility(View.VISIBLE);
				goods_name_tv.setText("          "+detailInfo.getGoods_name());
			}else {
				goods_name_iv.setVisibility(View.GONE);
				goods_name_tv.setText(detailInfo.getGoods_name());
			}
			goods_price_tv.setText("￥"+detailInfo.getInterval());
			express_charge_tv.setText(detailInfo.getTags());
			// Only the label changes with isWuJin; both branches show the same sum with the same
			// unit.
			if(!MatchUtil.isEmpty(isWuJin)){
				turnover_tv.setText("出库量    "+detailInfo.getSum()+"个");
			}else {
				turnover_tv.setText("成交量    "+detailInfo.getSum()+"个");
			}
			
			delivery_tv.setText("发货     "+detailInfo.getRegion_name());
			// "0" means not collected. Any other value, including null, shows the collected icon
			// and label.
			if("0".equals(detailInfo.getCollect())){
				icon_collection_iv.setImageResource(R.drawable.icon_collection_now);
				collection_tv.setText("收藏");
				collection_tv.setTextSize(13);
			}else {
				icon_collection_iv.setImageResource(R.drawable.icon_collection_prss);
				collection_tv.setText("已收藏");
				collection_tv.setTextSize(10);
			}
			VolleyUtil.setImage(store_iv, detailInfo.getStore_logo());
			store_name_tv.setText(detailInfo.getStore_name());
			HtmlTextView.SetHtmlTextView(this, description_tv, detailInfo.getDescription());
		}
	}
	
	/**
	 * Both texts show the server's total sum, not the size of the fetched list, which is limited
	 * to one.
	 */
	private void initCommentData() {
		if(!MatchUtil.isEmpty(commentListInfo)){
			evaluate_num_tv.setText("("+commentListInfo.getSum()+")");
			all_comment_tv.setText("查看全部"+commentListInfo.getSum()+"条评价");
		}
	}
	private void getBargain() {
		withdrawalsRequest = new WithdrawalsRequest();
		// Runs only when a region id exists. The callback alone decides whether the bargain panel
		// becomes visible.
		withdrawalsRequest.getBargain(this,userInfo.getRegion_id(),new IResponse() {
			
			@Override
			public void onSuccessResult(Object obj) {
				bargaininfo=(BargainInfo) obj;
				if(!MatchUtil.isEmpty(bargaininfo)){
					bargain_rl.setVisibility(View.VISIBLE);
				}else {
					bargain_rl.setVisibility(View.GONE);
				}
			}
		});
	}
	


	/**
	 * One instance per view, dispatching by view id. Most branches read detailInfo and assume the
	 * detail has loaded.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {	
			
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.join_cary_btn:
			case R.id.now_buy_btn:
			case R.id.norms_ll:
				// All three views open the same buy popup, anchored at whichever view was tapped.
				popGoodsDetailBuy.show(v, detailInfo);
				break;
			case R.id.goods_message_ll:
				intent.setClass(GoodsDetailActivity.this, GoodsPraiseActivity.class);
				intent.putExtra("storeId", detailInfo.getStore_id());
				startActivity(intent);
				break;
			case R.id.goods_shop_ll:
				intent.setClass(GoodsDetailActivity.this, StoreIndexActivity.class);
				intent.putExtra("store_id", detailInfo.getStore_id());
				startActivity(intent);
				break;
			case R.id.index_iv:
				// Only for a logged-in user. It returns to the main screen, clearing the
				// activities above it, with "toCar" set to "2".
				if(ActivityUtil.isLogin(GoodsDetailActivity.this)){
					intent.setClass(GoodsDetailActivity.this, MainFragmentActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     		
					intent.putExtra("toCar", "2");
					startActivity(intent);
				}
				break;
			case R.id.all_comment_tv:
				intent.setClass(GoodsDetailActivity.this, GoodsCommentActivity.class);
				intent.putExtra("goods_id", detailInfo.getGoods_id());
				startActivity(intent);
				break;
			case R.id.goods_collection_rl:
				
				// This request sends only goods_id, and its reply updates the collect icon through
				// collectListener.
				Map<String, String> params = new HashMap<String, String>();
				params.put("goods_id", goods_id);
				MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.mall.example/Public/myapp/index.php?service=Goods.addCollect"+VolleyUtil.params(params), null, collectListener, errorListener), "http://api.mall.example/Public/myapp/index.php?service=Goods.addCollect");
				break;
			case R.id.goods_share_iv:
				// The shared PopShare instance is given the current detail before it is shown with
				// type "1".
				PopShare.getInstance(GoodsDetailActivity.this).setGoodsData(detailInfo);
				PopShare.getInstance(GoodsDetailActivity.this).showPop(v, "1");
				break;
			case R.id.store_ll:
				intent.setClass(GoodsDetailActivity.this, WuJinStoreIndexActivity.class);
				intent.putExtra("store_id", detailInfo.getStore_id());
				startActivity(intent);
				break;
			case R.id.bargain_rl:
				if(ActivityUtil.isLogin(GoodsDetailActivity.this)){
					intent.setClass(GoodsDetailActivity.this, BargainActivity.class);
					// The panel is only visible when bargaininfo is non-empty, so these getters
					// act on real data.
					intent.putExtra("admin", bargaininfo.getAdmin());
					intent.putExtra("realName", bargaininfo.getRealName());
					intent.putExtra("phone", bargaininfo.getPhone());
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}
	private class MyTitleMoreOnClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			// Opens the title menu for the current goods_id.
			new PopTitleMore(GoodsDetailActivity.this, v,goods_id);
		}
	}
	/**
	 * Builds a looping banner: one copy of the last image, then every image, then one copy of the
	 * first, with one dot per real image. For 3 images the pages are [2,0,1,2,0], there are 3
	 * dots, and the pager starts at page 1, the first real image.
	 */
	private void initGoodsImage() {
		// Clears the old dots so that a reload in onStart does not add a second set.
		pager_group_ll.removeAllViews();
		// 卖点图组
		List<GoodsDetailImageListInfo> imageList = detailInfo.getImg();
		if (!MatchUtil.isEmpty(imageList)) {
			pageViews = new ArrayList<View>();
			int size = imageList.size();
			addDataView(size - 1);// 将最后一个View添加进来
			for (int i = 0; i < size; i++) {
				addDataView(i);
				addPoint(i);
			}
			addDataView(0);// 将第一个view添加进来
			PagerAdapter pager = new BannerPagerAdapter(GoodsDetailActivity.this,pageViews,"0");
			goods_cv.setmPointViewGroup(pager_group_ll);
			goods_cv.setmViewList(pageViews);
			goods_cv.setAdapter(pager);
			goods_cv.setCurrentItem(1, false);
		}
	}
	private void addDataView(int location) {
		// The view only holds the image info in its tag; nothing is loaded into it here.
		GoodsDetailImageListInfo info = detailInfo.getImg().get(location);
		ViewGroup.LayoutParams ivParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView iv = new ImageView(this);
		iv.setLayoutParams(ivParams);
		iv.setAdjustViewBounds(true); 
		iv.setMaxHeight(goods_cv.getHeight());
		iv.setMaxWidth(goods_cv.getWidth());
		iv.setTag(info);
		pageViews.add(iv);
	}
	private void addPoint(int pIndex) {
		ImageView imageView = new ImageView(this);
		// Each dot is 20x20 px with 5 px of margin on each side.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(20, 20));
		lp.setMargins(5, 0, 5, 0);
		imageView.setLayoutParams(lp);
		imageView.setBackgroundResource(R.drawable.viewpager_point_style);
		// Only the first dot is disabled, setting it apart to match the start page set in
		// initGoodsImage.
		if (pIndex == 0) {
			imageView.setEnabled(false);
		}
		pager_group_ll.addView(imageView);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks so the task no longer posts to the handler once the activity is gone.
		timer.cancel();
		description_tv.clearComposingText();
	}
}
