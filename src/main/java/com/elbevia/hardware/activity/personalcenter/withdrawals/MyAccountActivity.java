/*
 * Shows the signed-in member's account balance and a paged list of that account's transaction
 * records, with filters for transaction type and a start and end date. onCreate reads the stored
 * account, builds the type choices from its role flags and requests the balance; once that
 * response is handled, the first page of records is requested. Search, header pull and footer pull
 * all go through getMemberStream. That method and getMemberStreams share currentPage, flowingList
 * and the adapter, so a page is cleared or appended depending on currentPage. The two wheel
 * dialogs only write into the filter TextViews and operationType; nothing is fetched until the
 * next search or refresh reads them.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.DateListAdapter;
import com.elbevia.hardware.adapter.MyAccountAdapter;
import com.elbevia.hardware.adapter.NumericWheelAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.FinanceInfo;
import com.elbevia.hardware.entity.FlowingInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.MyAccountInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.view.wheel.OnWheelChangedListener;
import com.elbevia.hardware.view.wheel.OnWheelScrollListener;
import com.elbevia.hardware.view.wheel.WheelChoiceView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的账户
 *
 */
public class MyAccountActivity extends BaseActivity implements OnClickListener,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{
	/**Log日志标签*/
	private final String TAG = MyAccountActivity.class.getSimpleName();
	/**选择操作类型按钮*/
	private RelativeLayout goods_rl;
	/**选择结束时间按钮*/
	private RelativeLayout end_time_rl;
	/**选择开始时间按钮*/
	private RelativeLayout start_time_rl;
	/**显示无结果提示TextView*/
	private TextView show_null_tv;
	/**自定义刷新视图控件*/
	private PullToRefreshView refresh_view;
	/**余额*/
	private TextView balance_tv;
	/**提现按钮*/
	private TextView withdrawals_tv;
	/**操作类型*/
	private TextView start_tv;
	/**结束时间*/
	private TextView end_time_tv;
	/**开始时间*/
	private TextView start_time_tv;
	/**搜索按钮*/
	private Button search_btn;
	/**清空按钮*/
	private Button empty_btn;
	/**自定义列表视图控件*/
	private ListViewForScrollView data_lv;
	/**列表适配器*/
	private MyAccountAdapter adapter;
	/**会员帐号基础实体*/
	private MyAccountInfo myAccountInfo;
	
	/**页码*/
	private int currentPage = 1;
	/**开始时间*/
	private String start;
	/**结束时间*/
	private String end;
	/**交易类型 1：订单支付，2：订单退款， 3：佣金结算， 4：提现, 5：订单结算,  6,分润结算   7，账期还款*/ 
	private String type;
	/**交易类型*/
	private String operationType;
	/**支付类型*/
	private String payType;
	/**交易类型*/
	private String Type;
	
	/**交易类型列表*/
	private List<String> dateList = new ArrayList<String>();
	/**流水*/
	private List<FlowingInfo> flowingList = new ArrayList<FlowingInfo>();
	
	/**弹框*/
	private Dialog mChoiceDialog;
	/**view 加载器*/
	private LayoutInflater inflater;
	/**年*/
	private WheelChoiceView wheel_year;
	/**月*/
	private WheelChoiceView wheel_month;
	/**日*/
	private WheelChoiceView wheel_day;
	/**取消*/
	private Button mDialogCancel;
	/**确定*/
	private Button mDialogOk;
	
	/**是否第一次搜索条件*/
	private boolean isFirst = true;
	/**商铺名称*/
	private String shopName;
	
	/**
	 * Stored account read in onCreate; both loadView and the requests dereference it, so the
	 * stored object must be present before this screen opens.
	 */
	private AccountInfo userInfo;
	
	/**
	 * Replaced with a new instance on every records request; only the latest request is held here.
	 */
	private WithdrawalsRequest withdrawalsRequest;
	/**
	 * Last parsed records response, kept after the success callback has used its list.
	 */
	private FinanceInfo financeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account, 1);
		showTitleBackButton();
		// Must run before loadView and getMember, because both read this account's role flags and
		// user name.
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		loadView();
		// Starts the chain: balance first, then the listener's finally block requests the first
		// page of records.
		getMember();
	}

	private void loadView() {
		setTitle("我的账户");
		
		goods_rl = (RelativeLayout) findView(R.id.goods_rl);
		end_time_rl = (RelativeLayout) findView(R.id.end_time_rl);
		start_time_rl = (RelativeLayout) findView(R.id.start_time_rl);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
		balance_tv = (TextView) findView(R.id.balance_tv);
		withdrawals_tv = (TextView) findView(R.id.withdrawals_tv);
		start_tv = (TextView) findView(R.id.start_tv);
		end_time_tv = (TextView) findView(R.id.end_time_tv);
		start_time_tv = (TextView) findView(R.id.start_time_tv);
		search_btn = (Button) findView(R.id.search_btn);
		empty_btn = (Button) findView(R.id.empty_btn);
		data_lv = (ListViewForScrollView) findView(R.id.data_lv);
		
		// The adapter is given the same list object that the response handlers clear and append
		// to, so the adapter and this activity share one list.
		adapter = new MyAccountAdapter(this, flowingList);
		data_lv.setAdapter(adapter);
		
		goods_rl.setOnClickListener(this);
		end_time_rl.setOnClickListener(this);
		start_time_rl.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		empty_btn.setOnClickListener(this);
		refresh_view.setOnFooterRefreshListener(this);
		refresh_view.setOnHeaderRefreshListener(this);
		
		// 判断是不是区域代理商
				if("1".equals(userInfo.getIs_area_admin())){//是区域代理商
					// Role flags pick the entries and their order in the type wheel. An area agent
					// that is neither seller nor dealer gets five entries, and a seller adds
					// "订单结算". A dealer adds "佣金结算" in every branch.
					dateList.add("订单支付");
					dateList.add("订单退款");
					dateList.add("账期还款");
					dateList.add("分润结算");
					dateList.add("提现");
					if("1".equals(userInfo.getIs_seller())){//是商家
						dateList.add("订单结算");
						if("1".equals(userInfo.getIs_dealer())){//是经销商
							dateList.add("佣金结算");
						}
					}else{//不是商家
						if("1".equals(userInfo.getIs_dealer())){//是经销商
							dateList.add("佣金结算");
						}
					}
				}else{//不是区域代理商
					// When none of the three flags is "1", dateList stays empty and the type wheel
					// has no entries.
					if("1".equals(userInfo.getIs_seller())){//是商家
						dateList.add("订单结算");
						dateList.add("提现");
						dateList.add("订单支付");
						dateList.add("订单退款");
						dateList.add("账期还款");
						if("1".equals(userInfo.getIs_dealer())){//是经销商
							dateList.add("佣金结算");
						}
					}else{//不是商家
						if("1".equals(userInfo.getIs_dealer())){//是经销商
							dateList.add("订单支付");
							dateList.add("订单退款");
							dateList.add("账期还款");
							dateList.add("佣金结算");
							dateList.add("提现");
						}
					}
				}
		
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The type wheel dialog and the two date dialogs only update labels and operationType;
		// records are fetched only from search or refresh.
		case R.id.goods_rl:
			showDialog();
			break;
		case R.id.end_time_rl:
			showDialog(end_time_tv);
			break;
		case R.id.start_time_rl:
			showDialog(start_time_tv);
			break;
		case R.id.search_btn:
			// Dates are taken from the labels at search time, so an unpicked date is sent as an
			// empty string.
			start = start_time_tv.getText().toString().trim();
			end = end_time_tv.getText().toString().trim();

			// A new search restarts at page 1, so the success handler clears the old records
			// instead of appending to them.
			currentPage = 1;
			refresh_view.setPullUpLock(true);
			getMemberStream();
			break;
		case R.id.empty_btn:
			// The placeholder text matches none of the type names, so the next search sends an
			// empty type. The cleared date labels only take effect when search reads them again.
			operationType = "操作类型";
			start_time_tv.setText("");
			end_time_tv.setText("");
			start_tv.setText("操作类型");
			start_tv.setTextColor(getResources().getColor(R.color.gray_ziti));
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 查询会员基础信息
	 */
	private void getMember() {
		// The progress dialog opens here; closing it is left to ActivityUtil and the request
		// callbacks.
		ActivityUtil.showDialog(this);
		Map<String, String> params = new HashMap<String, String>();
		// The balance lookup is keyed only by the stored user name, sent as a query parameter of a
		// GET request.
		params.put("memberAccount", userInfo.getUser_name()); //商家账户
		Log.d(TAG, " 查询会员基础信息: " + params.toString());
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.example/gateway/memberGateway/getByAccount?"
						+ VolleyUtil.toParams(params), null, getMemberAccountListener,
						new ErrorListerner(this)));
	}
	
	/**
	 * 查询会员基础信息返回
	 */
	Response.Listener<JsonObject> getMemberAccountListener = new Response.Listener<JsonObject>() {

		// Whatever branch runs, the finally block still requests the first records page, so the
		// list loads even when the balance fails to parse.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "查询会员基础信息返回 : " + response.toString());
			try {
				JsonObjectInfo info = (JsonObjectInfo) JsonUtil.json2Obj(
						response.toString(), JsonObjectInfo.class);

				// Any code other than "100" is treated as failure: an error toast is shown and
				// both amounts fall back to "0.00".
				if (MatchUtil.isEmpty(info) || !"100".equals(info.getCode())) {
					VolleyUtil.showErrorToast(MyAccountActivity.this, info);
					
					balance_tv.setText("0.00");
					withdrawals_tv.setText("提现 0.00元");
					
				} else {
					
					// A success code with no content shows the server message and the same zero
					// amounts.
					if(info.getContent() != null){
						
						// This local variable shadows the field of the same name; the field is
						// left as it was.
						MyAccountInfo myAccountInfo = (MyAccountInfo) JsonUtil.json2Obj(info.getContent()
								.toString(), MyAccountInfo.class);
						
						if(!MatchUtil.isEmpty(myAccountInfo)){
							balance_tv.setText(myAccountInfo.getBalance());
							withdrawals_tv.setText("提现 "+myAccountInfo.getCashBalance() + "元");
						}else{
							balance_tv.setText("0.00");
							withdrawals_tv.setText("提现 0.00元");
						}
						
					}else{
						// Here the toast text is the server's message rather than the generic JSON
						// error string.
						ActivityUtil.showShortToast(MyAccountActivity.this, info.getMessage());
						
						balance_tv.setText("0.00");
						withdrawals_tv.setText("提现 0.00元");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(MyAccountActivity.this, R.string.json_error);
			}finally{
				// Running in finally makes the records request follow the balance request in
				// order, even after a parse exception.
				getMemberStreams();
			}
		}

	};

	/**
	 * 根据条件查询储值账户交易流水
	 */
	@SuppressLint("ResourceAsColor") private void getMemberStream() {
		
		// On the very first records call the type label is reset to its placeholder and gray color
		// before the type code is worked out.
		if(isFirst){
			Type = "";	
			isFirst = false;
			start_tv.setText("操作类型");
			start_tv.setTextColor(getResources().getColor(R.color.gray_ziti));
		}
		
		Log.d(TAG, "operationType==="+operationType);
		// Maps the chosen display name to the numeric type code the request expects. A null or
		// placeholder operationType falls through to an empty code, meaning no type filter.
		if("订单支付".equals(operationType)){
			Type = "1";
		}else if("订单退款".equals(operationType)){
			Type = "2";
		}else if("佣金结算".equals(operationType)){
			Type = "3";
		}else if("提现".equals(operationType)){
			Type = "4";
	    }else if("订单结算".equals(operationType)){
			Type = "5";
	    }else if("分润结算".equals(operationType)){
			Type = "6";
	    }else if("账期还款".equals(operationType)){
			Type = "7";
	    }else{
			Type = "";	
	    }
		withdrawalsRequest = new WithdrawalsRequest();
		// Page size is fixed at 10 and both values go as strings. payType and shopName are passed
		// as they stand.
		withdrawalsRequest.getMemberStream(this, userInfo.getUser_name(), Type, start, end, payType, shopName, currentPage + "", 10 + "", new IResponse() {
			
			@Override
			public void onSuccessResult(Object obj) {
				try {
					// Page 1 replaces the list; any later page is appended to it.
					if (currentPage == 1) {
						flowingList.clear();
					}
					
					financeInfo = (FinanceInfo) obj;
					Log.d(TAG, "obj==="+obj);
					
					// Empty or missing pages go to the else branch, which leaves currentPage
					// unchanged so the next footer pull asks for the same page again.
					List<FlowingInfo> tempList = financeInfo.getList();
					
					if (!MatchUtil.isEmpty(tempList)) {
						
						show_null_tv.setVisibility(View.GONE);
						data_lv.setVisibility(View.VISIBLE);
						
						flowingList.addAll(tempList);
						
						// currentPage always names the next page to fetch. After the first page
						// loads it becomes 2, which the check below uses to tell a fresh load from
						// an appended one.
						currentPage = currentPage + 1;
						
						adapter.setData(flowingList);
						// currentPage 2 means the list was just refilled from page 1, so the whole
						// view is invalidated; later pages only report a change.
						if (currentPage == 2) {
							adapter.notifyDataSetInvalidated();
						} else {
							adapter.notifyDataSetChanged();
						}
						// 设置刷新视图最小高度
						refresh_view.setMinimumHeight(300);
					}else {
						// An empty page 1 shows the no-result text and hides the list. An empty
						// later page keeps the list and shows a "no more" toast.
						if (currentPage == 1) {
							show_null_tv.setVisibility(View.VISIBLE);
							data_lv.setVisibility(View.GONE);
							// The pull-up lock is cleared when results run out; search and header
							// refresh set it again before reloading.
							refresh_view.setPullUpLock(false);
						} else {
							ActivityUtil.showShortToast(MyAccountActivity.this, "没有更多了");
							
							show_null_tv.setVisibility(View.GONE);
							data_lv.setVisibility(View.VISIBLE);
							refresh_view.setPullUpLock(false);
						}
					}
					
					refresh_view.onFooterRefreshComplete();
					refresh_view.onHeaderRefreshComplete();

				} catch (Exception e) {
					e.printStackTrace();
					ActivityUtil.showShortToast(MyAccountActivity.this, R.string.json_error);
				}finally{
					refresh_view.onFooterRefreshComplete();
					refresh_view.onHeaderRefreshComplete();
				}
			}

		});
	}
	/**
	 * 根据条件查询储值账户交易流水
	 */
	@SuppressLint("ResourceAsColor") private void getMemberStreams() {
		
		// Same flow as getMemberStream, reached only from the balance listener, and calls a
		// different method on the request object.
		if(isFirst){
			Type = "";	
			isFirst = false;
			start_tv.setText("操作类型");
			start_tv.setTextColor(getResources().getColor(R.color.gray_ziti));
		}
		
		Log.d(TAG, "operationType==="+operationType);
		if("订单支付".equals(operationType)){
			Type = "1";
		}else if("销退".equals(operationType)){
			Type = "2";
		}else if("佣金结算".equals(operationType)){
			Type = "3";
		}else if("提现".equals(operationType)){
			Type = "4";
	    }else if("订单结算".equals(operationType)){
			Type = "5";
	    }else if("分润结算".equals(operationType)){
			Type = "6";
	    }else if("账期还款".equals(operationType)){
			Type = "7";
	    }else{
			Type = "";	
	    }
		withdrawalsRequest = new WithdrawalsRequest();
		// Uses the same currentPage, so on the first call it loads page 1 and advances the shared
		// counter for later footer pulls.
		withdrawalsRequest.getMemberStreams(this, userInfo.getUser_name(), Type, start, end, payType, shopName, currentPage + "", 10 + "", new IResponse() {
			
			@Override
			public void onSuccessResult(Object obj) {
				try {
					if (currentPage == 1) {
						flowingList.clear();
					}
					
					financeInfo = (FinanceInfo) obj;
					Log.d(TAG, "obj==="+obj);
					
					List<FlowingInfo> tempList = financeInfo.getList();
					
					if (!MatchUtil.isEmpty(tempList)) {
						
						show_null_tv.setVisibility(View.GONE);
						data_lv.setVisibility(View.VISIBLE);
						
						flowingList.addAll(tempList);
						
						currentPage = currentPage + 1;
						
						adapter.setData(flowingList);
						if (currentPage == 2) {
							adapter.notifyDataSetInvalidated();
						} else {
							adapter.notifyDataSetChanged();
						}
						// 设置刷新视图最小高度
						refresh_view.setMinimumHeight(300);
					}else {
						if (currentPage == 1) {
							show_null_tv.setVisibility(View.VISIBLE);
							data_lv.setVisibility(View.GONE);
							refresh_view.setPullUpLock(false);
						} else {
							ActivityUtil.showShortToast(MyAccountActivity.this, "没有更多了");
							
							show_null_tv.setVisibility(View.GONE);
							data_lv.setVisibility(View.VISIBLE);
							refresh_view.setPullUpLock(false);
						}
					}
					
					refresh_view.onFooterRefreshComplete();
					refresh_view.onHeaderRefreshComplete();

				} catch (Exception e) {
					e.printStackTrace();
					ActivityUtil.showShortToast(MyAccountActivity.this, R.string.json_error);
				}finally{
					refresh_view.onFooterRefreshComplete();
					refresh_view.onHeaderRefreshComplete();
				}
			}

		});
	}



	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Header pull reloads page 1 with the filters from the last search; it does not read the
		// date labels again.
		currentPage = 1;
		refresh_view.setPullUpLock(true);
		getMemberStream();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer pull keeps currentPage, so it requests the next page after the last one that
		// returned records.
		getMemberStream();
	}
	
	
	/**
	 * 日期对话框
	 */
	@SuppressWarnings("deprecation")
	private void showDialog(final TextView tv) {

		// A new Dialog is built on each open and replaces the field, so dismiss calls act on the
		// latest one.
		inflater = LayoutInflater.from(this);
		mChoiceDialog = new Dialog(this);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.layout_choose_date, null);
		initWheel(view,tv);
		mChoiceDialog.setContentView(view);
		mChoiceDialog.show();
		// Window attributes are changed after show(): centered, full width, content height, slide
		// animation.
		WindowManager.LayoutParams params = mChoiceDialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.windowAnimations = R.style.AnimFromBottom; 
		mChoiceDialog.getWindow().setAttributes(params);
	}
	/**
	 * 日期
	 */
	private void initWheel(View view,final TextView tv) {
		DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        int width = dm.widthPixels; 
		// The three wheels are fields because the scroll listener reads year and month and
		// rebuilds the day wheel.
		wheel_year = (WheelChoiceView) view.findViewById(R.id.whell_year);
		wheel_month = (WheelChoiceView) view.findViewById(R.id.whell_month);
		wheel_day = (WheelChoiceView) view.findViewById(R.id.whell_date);
		Calendar calendar = Calendar.getInstance();
		int valueYear = calendar.get(Calendar.YEAR);
		int valueMonth = calendar.get(Calendar.MONTH) + 1;
		calendar.get(Calendar.DAY_OF_MONTH);
		// Year values run from 1950 to the current year, and index 0 is 1950; the OK button relies
		// on that offset.
		wheel_year.setAdapter(new NumericWheelAdapter(1950, valueYear));
		wheel_year.setCurrentItem(0);
		wheel_year.setTextSize(width / 20);
		wheel_year.setCyclic(false);
		wheel_year.addScrollingListener(scrollListener);
		wheel_month.setAdapter(new NumericWheelAdapter(1, 12));
		wheel_month.setCurrentItem(0);
		wheel_month.setTextSize(width / 20);
		wheel_month.setCyclic(false);
		wheel_month.addScrollingListener(scrollListener);
		// The day wheel starts with the day count of today's month, while the month wheel shows
		// January. It is sized again only when the year or month wheel stops scrolling.
		wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(valueYear,
				valueMonth), "%02d"));
		wheel_day.setTextSize(width / 20);
		wheel_day.setCyclic(false);
		mDialogCancel = (Button) view.findViewById(R.id.cancel);
		mDialogOk = (Button) view.findViewById(R.id.set);
		mDialogOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Indices are turned back into values with the same offsets as the adapters. For
				// example, year index 73, month index 2 and day index 4 give "2023-3-5", with no
				// zero padding, unlike the "%02d" shown on the day wheel.
				String beginYear = (wheel_year.getCurrentItem() + 1950) + "";
				String beginMonth = (wheel_month.getCurrentItem() + 1) + "";
				String beginDay = (wheel_day.getCurrentItem() + 1) + "";
				String begindate = beginYear+"-"+beginMonth+"-"+beginDay;
				tv.setText(begindate);
				mChoiceDialog.dismiss();
			}
		});
		mDialogCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mChoiceDialog.dismiss();
			}
		});
	}
	/**
	 * 监听
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelChoiceView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelChoiceView wheel) {
			// Runs when the year or month wheel stops; the day wheel has no scroll listener of its
			// own.
			int n_year = wheel_year.getCurrentItem() + 1950;// 年
			int n_month = wheel_month.getCurrentItem() + 1;// 月
			// Replacing the adapter resizes the day list, for example to 29 entries after picking
			// 2024 and February.
			wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(n_year,
					n_month), "%02d"));
		}
	};
	/**
	 * 日
	 */
	private int getDay(int year, int month) {
		// Returns the number of days in a month for the day wheel. Month 2 of a year divisible by
		// 4 gives 29, and every other month 2 gives 28.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		// For example, getDay(2023, 4) falls to the default branch and returns 30, while
		// getDay(2023, 12) returns 31.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}
	/**
	 * 操作类型
	 */
	@SuppressWarnings("deprecation")
	private void showDialog() {
		
		// Same dialog setup as the date picker, but anchored to the bottom of the screen.
		inflater = LayoutInflater.from(this);
		mChoiceDialog = new Dialog(this);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.layout_date_type, null);
		initWheel(view);
		mChoiceDialog.setContentView(view);
		mChoiceDialog.show();
		WindowManager.LayoutParams params = mChoiceDialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.windowAnimations = R.style.AnimFromBottom; 
		mChoiceDialog.getWindow().setAttributes(params);
	}
	
	/**
	 * 操作类型
	 */
	private void initWheel(View view) {
		DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        int width = dm.widthPixels; 
		final WheelChoiceView wheel_first = (WheelChoiceView) view.findViewById(R.id.first_whell);
		// The wheel shows dateList in the order loadView built it for this account's roles.
		wheel_first.setAdapter(new DateListAdapter(dateList));
		wheel_first.setCurrentItem(0);
		// Five rows are visible at once, however many types the role allows.
		wheel_first.setVisibleItems(5);
		wheel_first.setTextSize(width / 20);
		wheel_first.setCyclic(false);
		
		wheel_first.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
				wheel_first.getCurrentItem();
			}
		});
		
		mDialogCancel = (Button) view.findViewById(R.id.stragety_fliter_bt_cancel);
		mDialogOk = (Button) view.findViewById(R.id.stragety_fliter_bt_ok);
		mDialogOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The selected index reads straight into dateList, and operationType stores the
				// display name. getMemberStream turns that name into a numeric code only when a
				// search or refresh runs.
				int dateweel = wheel_first.getCurrentItem();
				String datename = dateList.get(dateweel);
				operationType = datename;
				Log.d(TAG, "operationType===="+operationType);
				start_tv.setText(operationType);
				start_tv.setTextColor(getResources().getColor(R.color.black));
				mChoiceDialog.dismiss();
			}
		});
		mDialogCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mChoiceDialog.dismiss();
			}
		});
	}

}
