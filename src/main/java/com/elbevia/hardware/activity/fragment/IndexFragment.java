/*
 * Builds the home screen: it inflates the index layout once, keeps it across view recreation,
 * binds its widgets, and sends two GET requests through the app's shared Volley queue, one for
 * banner ads and one for recommended goods plus browsing history. Each response listener parses
 * the JSON envelope, accepts it only when ret is "200", and then fills adapters or shows an error
 * toast. The banner list feeds initBanner, which builds a looping pager with a padding page at
 * each end. A Timer moves that pager one page every three seconds on the UI thread. Taps on tiles
 * and header buttons open other activities, some with a type or store extra.
 */
package com.elbevia.hardware.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.elbevia.hardware.activity.goods.GoodsRecommendActivity;
import com.elbevia.hardware.activity.index.ZxingActivity;
import com.elbevia.hardware.activity.index.location.CityListActivity;
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.activity.index.sourcegoods.GoodsAroundActivity;
import com.elbevia.hardware.activity.index.sourcegoods.SourceGoodsActivity;
import com.elbevia.hardware.activity.index.spacialsellers.SpacialSellersActivity;
import com.elbevia.hardware.activity.need.NeedDeclareActivity;
import com.elbevia.hardware.activity.personalcenter.message.MessageListActivity;
import com.elbevia.hardware.activity.store.WuJinStoreIndexActivity;
import com.elbevia.hardware.adapter.BannerPagerAdapter;
import com.elbevia.hardware.adapter.GridViewAdapter;
import com.elbevia.hardware.adapter.HistoryAdapter;
import com.elbevia.hardware.adapter.RecommendGridViewAdapter;
import com.elbevia.hardware.model.ArticleInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.HistoryInfo;
import com.elbevia.hardware.model.IndexBannerInfo;
import com.elbevia.hardware.model.RecommendGoodsInfo;
import com.elbevia.hardware.model.RecommendInfo;
import com.elbevia.hardware.model.RecommendItemInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.GdLocationUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.CycleViewPager;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.TopScrollView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 *
 */
public class IndexFragment extends Fragment {
	
	private final String TAG = IndexFragment.class.getSimpleName();
	public TextView location_tv;//定位城市
	private RelativeLayout history_rl;
	private RelativeLayout recommend_rl;
	private LinearLayout location_ll;//定位
	private ListViewForScrollView history_lv;//历史记录
	private GridViewForScrollView goods_gv;//商品全部图标
	private GridViewForScrollView goods_recommend_gv;//商品推荐图标
	private LinearLayout jp_ll;//精品
	private LinearLayout cx_ll;//促销
	private LinearLayout xp_ll;//新品
	private LinearLayout tj_ll;//推荐
	private View mParentView ;
	private LinearLayout search_title_ll;
	private Button zxing_btn;
	private Button news_btn;
	private TopScrollView index_sv;
	private ImageView index_top_iv;
	private CycleViewPager banner_cv; //首页头部轮播图片
	private ImageView index_source_iv; //找货源
	private ImageView index_side_iv; //行内外专区
	private ImageView index_need_iv; //紧急需求
	private ImageView index_sale_iv; //特色商家
	private ImageView index_supermarket_iv; //超市店面
	private LinearLayout pager_group_ll;	//指示点
	private int articleLocation=0;
	/**
	 * Pager index of the shown banner; it starts at 1 because index 0 holds a copy of the last
	 * banner.
	 */
	private int bannerLocation=1;//轮播图位置下标
	private List<View> pageViews;//轮播图list
	private List<ArticleInfo> articleList; //资讯列表
	private List<IndexBannerInfo> bannerList; //轮播图列表
	/**
	 * One Timer per fragment instance, cancelled in onDestroy; the same TimerTask may be scheduled
	 * only once, so timerStarted guards the call in initFragment.
	 */
	private Timer timer = new Timer();
	private boolean timerStarted = false;
	/**
	 * Set true on every onCreateView so the next onResume skips the goods request that
	 * initFragment has just sent; later resumes refetch it.
	 */
	public boolean isFrist = true;
	/**
	 * Created only on first inflation, bound to location_tv, and restarted from the location click
	 * when the city text shows the failure message.
	 */
	public GdLocationUtil gdLocationUtil;
	private String type;
	private LinearLayout column_ll; //资讯父容器
	
	private RecommendInfo recommendInfo; //商品json数据
	private List<RecommendItemInfo> recommendList; //商品数据列表
	private HistoryAdapter historyAdapter; //首页历史记录适配器
	private List<HistoryInfo> historyList; //历史记录
	private GridViewAdapter gridViewAdapter; //所有商品图标
	private RecommendGoodsInfo recommendGoodsInfo;
	
	private RecommendGridViewAdapter recommendGridViewAdapter; //推荐的商品适配器
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Reuse path: a View can have only one parent, so the cached root is detached from its old
		// container before it is returned again; initFragment then rebinds fields and re-sends
		// both requests.
		if(mParentView != null){
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (parent != null) {
                parent.removeView(mParentView);
            }
            initFragment();
        }else{
        	// First creation: inflated with a null root, so the layout is not attached here and
        	// the returned view is placed by the fragment manager.
        	mParentView = inflater.inflate(R.layout.fragment_index, null);
        	initFragment();
        	
        	// Must come after initFragment, because location_tv is only bound there; location is
        	// not started again on the reuse path.
        	gdLocationUtil = new GdLocationUtil(getActivity(), location_tv);
        	gdLocationUtil.start();
        }
		isFrist=true;
		return mParentView;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the auto-scroll task; the Timer cannot be reused after this.
		timer.cancel();
	}



	@Override
	public void onResume() {
		super.onResume();
		// When offline, the loading dialog shown by initFragment is closed and only a toast
		// appears.
		if(!ActivityUtil.checkNetworkState(getActivity())){
			ActivityUtil.dismissDialog();
			ActivityUtil.showShortToast(getActivity(),"网络中断，请检查网络链接");
		}else{
			// The first resume after onCreateView only clears the flag; each later resume reloads
			// recommended goods and history.
			if(!isFrist){
				getRecommendGoods();
			}else{
				isFrist=false;
			}
		}
	}


	/**
	 * @方法名:initFragment
	 * @描述：控件初始化操作
	 */
	protected void initFragment() {
		// Every lookup reads from mParentView, so it must already be set; this runs again on each
		// view reuse and rebinds the same widgets.
		location_tv= (TextView) mParentView.findViewById(R.id.location_tv);
		history_rl= (RelativeLayout) mParentView.findViewById(R.id.history_rl);
		recommend_rl= (RelativeLayout) mParentView.findViewById(R.id.recommend_rl);
		location_ll = (LinearLayout) mParentView.findViewById(R.id.location_ll);
		history_lv= (ListViewForScrollView) mParentView.findViewById(R.id.history_lv);
		goods_gv= (GridViewForScrollView) mParentView.findViewById(R.id.goods_gv);
		goods_recommend_gv= (GridViewForScrollView) mParentView.findViewById(R.id.goods_recommend_gv);
		jp_ll= (LinearLayout) mParentView.findViewById(R.id.jp_ll);
		cx_ll= (LinearLayout) mParentView.findViewById(R.id.cx_ll);
		xp_ll= (LinearLayout) mParentView.findViewById(R.id.xp_ll);
		tj_ll= (LinearLayout) mParentView.findViewById(R.id.tj_ll);
		search_title_ll= (LinearLayout) mParentView.findViewById(R.id.search_title_ll);
		zxing_btn= (Button) mParentView.findViewById(R.id.zxing_btn);
		news_btn= (Button) mParentView.findViewById(R.id.news_btn);
		index_sv= (TopScrollView) mParentView.findViewById(R.id.index_sv);
		index_top_iv= (ImageView) mParentView.findViewById(R.id.index_top_iv);
		banner_cv= (CycleViewPager) mParentView.findViewById(R.id.banner_cv);
		index_source_iv= (ImageView) mParentView.findViewById(R.id.index_source_iv);
		index_side_iv= (ImageView) mParentView.findViewById(R.id.index_side_iv);
		index_need_iv= (ImageView) mParentView.findViewById(R.id.index_need_iv);
		index_sale_iv= (ImageView) mParentView.findViewById(R.id.index_sale_iv);
		index_supermarket_iv= (ImageView) mParentView.findViewById(R.id.index_supermarket_iv);
		pager_group_ll= (LinearLayout) mParentView.findViewById(R.id.pager_group_ll);
		column_ll= (LinearLayout) mParentView.findViewById(R.id.column_ll);
		
		//获取推荐商品
		ActivityUtil.showDialog(getActivity());
		// Both response listeners dismiss the shared dialog in their finally blocks, so whichever
		// answer arrives first closes it.
		getRecommendGoods();
		
		
		//轮播图片
		JsonObjectMapGetRequest bannerRequest=new JsonObjectMapGetRequest("http://api.example/Public/myapp/index.php?service=Ad.banner", null, bannerListener,
				new ErrorListerner(getActivity()));
		// The URL also serves as the request tag in the app's queue.
		MyApplication.getInstance().addToRequestQueue(bannerRequest, "http://api.example/Public/myapp/index.php?service=Ad.banner");
		//轮播图定时器
		if(!timerStarted){
			// First page advance after 3000 ms, then every 3000 ms at a fixed rate.
			timer.scheduleAtFixedRate(task, 3000, 3000);
			timerStarted = true;
		}
		
		//监听事件
		initLintener();
	}
	
	/**
	 * @方法名:initLintener
	 * @描述：初始数据监听事件
	 */
	private void initLintener() {
		
		//监听事件
		jp_ll.setOnClickListener(new MyOnClickListener());
		cx_ll.setOnClickListener(new MyOnClickListener());
		xp_ll.setOnClickListener(new MyOnClickListener());
		tj_ll.setOnClickListener(new MyOnClickListener());
		location_ll.setOnClickListener(new MyOnClickListener());
		search_title_ll.setOnClickListener(new MyOnClickListener());
		zxing_btn.setOnClickListener(new MyOnClickListener());
		news_btn.setOnClickListener(new MyOnClickListener());
		index_source_iv.setOnClickListener(new MyOnClickListener());
		index_side_iv.setOnClickListener(new MyOnClickListener());
		index_need_iv.setOnClickListener(new MyOnClickListener());
		index_sale_iv.setOnClickListener(new MyOnClickListener());
		index_supermarket_iv.setOnClickListener(new MyOnClickListener());
		index_top_iv.setOnClickListener(new MyOnClickListener());
		//监听滚动事件,显示置顶按钮
		index_sv.setOnScrollListener(new TopScrollView.OnScrollListener() {

			@Override
			public void onScroll(int scroollY) {
				if(scroollY>50){
					if(index_top_iv.getVisibility()!=View.VISIBLE){
						index_top_iv.setVisibility(View.VISIBLE);
					}
				}else{
					if(index_top_iv.getVisibility()!=View.GONE){
						index_top_iv.setVisibility(View.GONE);
					}
				}
				
			}
		});
		
	}

	/**
	 * @内部类名:MyOnClickListener
	 * @描述：事件监听器
	 */
	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One Intent is shared by the cases that use setClass; cases that build their own
			// Intent ignore it.
			Intent intent=new Intent();
			switch (v.getId()) {
			case R.id.news_btn: //消息
				startActivity(new Intent(getActivity(), MessageListActivity.class));
				break;
			case R.id.location_ll: //定位选择
				// If the label shows the failure text, location is restarted; the city list still
				// opens either way.
				String city = location_tv.getText().toString();
				if("定位失败".equals(city)){
					gdLocationUtil.start();
				}
				intent.setClass(getActivity(), CityListActivity.class);
				// Sent through the host activity with request code 2, so the result reaches the
				// activity's onActivityResult, not this fragment's.
				getActivity().startActivityForResult(intent, 2);
				break;
			case R.id.search_title_ll: //搜索框
				startActivity(new Intent(getActivity(), IndexSearchActivity.class));
				break;
			case R.id.zxing_btn: //扫描二维码
				getActivity().startActivity(new Intent(getActivity(), ZxingActivity.class));
				break;
			case R.id.index_source_iv: //找货源列表
				startActivity(new Intent(getActivity(), SourceGoodsActivity.class));
				break;
			case R.id.index_side_iv: //行业内外专区列表
				intent.setClass(getActivity(), GoodsAroundActivity.class);
				startActivity(intent);
				break;
			case R.id.index_sale_iv: //特色商家列表
				intent.setClass(getActivity(), SpacialSellersActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.index_supermarket_iv: //超市店面
				intent.setClass(getActivity(), WuJinStoreIndexActivity.class);
				// The store id is fixed here as a string extra.
				intent.putExtra("store_id", "1309");
				startActivity(intent);
				break;
			case R.id.index_need_iv: //紧急需求
				// Without a login nothing starts from this branch; any prompt comes from
				// ActivityUtil.isLogin.
				if(ActivityUtil.isLogin(getActivity())){
					intent.setClass(getActivity(), NeedDeclareActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			case R.id.index_top_iv: //返回顶部
				// Jumps to the top and hides the button at once, without waiting for a scroll
				// callback.
				index_sv.scrollTo(0, 0);
				index_top_iv.setVisibility(View.GONE);
				break;
			case R.id.jp_ll: //精品
				// The type extras "1" to "4" tell GoodsRecommendActivity which of the four lists
				// to show for the four tiles.
				intent.setClass(getActivity(), GoodsRecommendActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
				break;
			case R.id.cx_ll: //促销
				intent.setClass(getActivity(), GoodsRecommendActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
				break;
			case R.id.xp_ll: //新品
				intent.setClass(getActivity(), GoodsRecommendActivity.class);
				intent.putExtra("type", "3");
				startActivity(intent);
				break;
			case R.id.tj_ll: //推荐
				intent.setClass(getActivity(), GoodsRecommendActivity.class);
				intent.putExtra("type", "4");
				startActivity(intent);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 轮播图自动滚动
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// run executes on the Timer thread, so the pager change is posted to the UI thread; if
			// the fragment has no activity, getActivity returns null and the catch absorbs the
			// exception.
			try {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!MatchUtil.isEmpty(bannerList)){
							// Pages are: 0 = copy of the last banner, 1..size = real banners,
							// size+1 = copy of the first. With 3 banners, current 3 becomes 4, and
							// current 4 (size+1) becomes 1.
							bannerLocation = banner_cv.getCurrentItem();
							if (bannerLocation == bannerList.size()+1) {
								bannerLocation = 1;
							} else {
								bannerLocation++;
							}
							banner_cv.setCurrentItem(bannerLocation, true);
						}
						
					}
				});

			} catch (Exception e) {

			}
		}

	};
	
	//轮播图
	Response.Listener<JsonObject> bannerListener=new Response.Listener<JsonObject>(){
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "response : " + response.toString());
			DataArrayInfo dataArray;
			try {
				// The whole response is first read as a generic envelope holding ret and a data
				// array.
				dataArray = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				// Any result that is not a non-empty envelope with ret "200" goes to VolleyUtil's
				// error toast.
				if(!MatchUtil.isEmpty(dataArray)&&"200".equals(dataArray.getRet())){
					// bannerList is only replaced on success; on failure it keeps its earlier
					// value, or null on first load.
					bannerList=JsonUtil.jsonArray2List(dataArray.getData().toString(), new TypeToken<List<IndexBannerInfo>>() {});
				}else{
					VolleyUtil.showErrorToast(getActivity(), dataArray);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(getActivity(), R.string.json_error);
			}finally{
				// Runs on success, error and parse failure alike; with no banner data initBanner
				// only clears the dots.
				initBanner();
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	
	/**
	 * @方法名:getRecommendGoods
	 * @描述：得到商品列表
	 * void
	 */
	private void getRecommendGoods() {
		// The same call serves the first load from initFragment and each refresh from onResume.
		JsonObjectMapGetRequest recommendRequest=new JsonObjectMapGetRequest("http://api.example/Public/myapp/index.php?service=Goods.IndexGetgoods_new", null, recommendListListener,
				new ErrorListerner(getActivity()));
		MyApplication.getInstance().addToRequestQueue(recommendRequest, "http://api.example/Public/myapp/index.php?service=Goods.IndexGetgoods_new");
	}
	//商品列表
	Response.Listener<JsonObject> recommendListListener=new Response.Listener<JsonObject>(){
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "首页推荐商品response : " + response.toString());
			DataObjectInfo dataObject;
			try {
				// The envelope's data here is a single object, unlike the banner response's array.
				dataObject = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(dataObject)&&"200".equals(dataObject.getRet())){
					// The data object carries two lists, recommend and history, each handled
					// separately below.
					recommendGoodsInfo=(RecommendGoodsInfo) JsonUtil.json2Obj(dataObject.getData().toString(), RecommendGoodsInfo.class);
					if(!MatchUtil.isEmpty(recommendGoodsInfo)){
						recommendList=recommendGoodsInfo.getRecommend();
						// The same recommendList backs both grids, the full icon grid and the
						// recommended grid.
						if(!MatchUtil.isEmpty(recommendList)){
							recommend_rl.setVisibility(View.VISIBLE);
							goods_gv.setVisibility(View.VISIBLE);
							gridViewAdapter=new GridViewAdapter(getActivity(),recommendList);
							goods_gv.setAdapter(gridViewAdapter);
							recommendGridViewAdapter = new RecommendGridViewAdapter(getActivity(), recommendList);
							goods_recommend_gv.setAdapter(recommendGridViewAdapter);
						}else{
							// Only goods_gv and its header are hidden when empty;
							// goods_recommend_gv keeps its previous adapter.
							goods_gv.setVisibility(View.GONE);
							recommend_rl.setVisibility(View.GONE);
						}
						
						// History is shown or hidden independently of the recommend list.
						historyList=recommendGoodsInfo.getHistory();
						if(!MatchUtil.isEmpty(historyList)){
							history_rl.setVisibility(View.VISIBLE);
							history_lv.setVisibility(View.VISIBLE);
							historyAdapter=new HistoryAdapter(getActivity(),historyList);
							history_lv.setAdapter(historyAdapter);
						}else{
							history_lv.setVisibility(View.GONE);
							history_rl.setVisibility(View.GONE);
						}
					}
				}else{
					VolleyUtil.showErrorToast(getActivity(), dataObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(getActivity(), R.string.json_error);
			}finally{
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	
	
	
	
	/**
	 * @方法名:initBanner
	 * @描述：初始化轮播图片
	 * void
	 */
	private void initBanner() {
		// Dots are cleared on every call, even when bannerList is empty and the pager keeps its
		// earlier adapter.
		pager_group_ll.removeAllViews(); //移除原来存在的点,避免重复操作
		if (!MatchUtil.isEmpty(bannerList)) {
			// A fresh list on each call, so earlier page views are dropped rather than appended
			// to.
			pageViews = new ArrayList<View>();
			int size = bannerList.size();
			if (size > 0) {
				//前面加一个图片
				addDataView(size-1);
				for(int i=0;i<size;i++){
					addDataView(i); //添加的数据
					// One dot per real banner, none for the two padding pages.
					addPoint(i); //数据点
				}
			}
			//最后面加一个
			addDataView(0);
			BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(getActivity(), pageViews,"1");
			// The pager is given the dot container and page views before the adapter, so it can
			// work with them when pages change.
			banner_cv.setmPointViewGroup(pager_group_ll);
			banner_cv.setmViewList(pageViews);
			banner_cv.setAdapter(bannerPagerAdapter);
			//默认选中第一个点
			banner_cv.setCurrentItem(1, false);
		}
	}
	
	/**
	 * @方法名:addDataView
	 * @描述：添加新的bannerView
	 * @param location
	 * void
	 */
	private void addDataView(int location) {
		// Called with indexes 0..size-1 only; the ImageView is created without an image, and only
		// its tag carries the banner data.
		IndexBannerInfo bannerInfo = bannerList.get(location);
		ViewGroup.LayoutParams ivParams2=new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView iv=new ImageView(getActivity());
		iv.setLayoutParams(ivParams2);
		iv.setAdjustViewBounds(true);
		// The limits are read from the pager's current size, which is 0 if it has not been laid
		// out yet.
		iv.setMaxHeight(banner_cv.getHeight());
		iv.setMaxWidth(banner_cv.getWidth());
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setTag(bannerInfo);
		pageViews.add(iv);
	}
	
	/**
	 * 添加点
	 * @param pIndex
	 */
	private void addPoint(int pIndex) {
		ImageView imageView = new ImageView(getActivity());
		// Each dot is 20x20 pixels with 5-pixel left and right margins.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				20, 20);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(params);
		lp.setMargins(5, 0, 5, 0);//4个参数按顺序分别是左上右下
		imageView.setLayoutParams(lp);
		imageView.setBackgroundResource(R.drawable.viewpager_point_style);
		// Only the first dot is disabled, which sets it apart from the others in the dot
		// drawable's state to match the page initBanner selects.
		if(pIndex == 0 ){
			imageView.setEnabled(false);
		}
		pager_group_ll.addView(imageView);
	}


	
	
	
	
	
}
