/*
 * Shows a dealer's bonus totals (usable, frozen and balance) and a paged, filterable list of bonus
 * records. onCreate loads the stored account, wires the views, then calls getBonus; the response
 * listener fills the three totals and, in its finally block, calls getBonusList, so the first list
 * page is requested only after the totals request has answered. Search, header pull and footer
 * pull all go through getBonusList, which reads the shared fields operationType, Type, start, end
 * and currentPage. Two dialogs feed those fields: a year/month/day wheel writes a date into the
 * start or end text view, and a one-column wheel sets the status choice in operationType.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.MyAccountActivity;
import com.elbevia.hardware.adapter.BonusAdapter;
import com.elbevia.hardware.adapter.DateListAdapter;
import com.elbevia.hardware.adapter.NumericWheelAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.BonusInfo;
import com.elbevia.hardware.model.BonusListInfo;
import com.elbevia.hardware.model.BonusMoneyInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ProfitRequest;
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
 * Class: 奖励金额
 */
public class BonusActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Tag used for every log line in this screen.
	 */
	private final String TAG = MyAccountActivity.class.getSimpleName();
	private Button search_btn, empty_btn;
	private RelativeLayout goods_rl, end_time_rl, start_time_rl;
	private LayoutInflater inflater;
	private AccountInfo userInfo;
	private WheelChoiceView wheel_year, wheel_month, wheel_day;
	private Dialog mChoiceDialog;
	private TextView start_tv, end_time_tv, start_time_tv, available_tv, available_no_tv, balance_tv, show_null_tv;
	private Button mDialogOk, mDialogCancel;
	private BonusAdapter adapter;
	private PullToRefreshView refresh_view;
	private ListViewForScrollView data_lv;
	/**
	 * Status labels shown in the status wheel. The index chosen there is looked up in this list,
	 * and getBonusList compares the resulting text exactly, so these strings must match the ones
	 * it checks.
	 */
	private List<String> dateList = new ArrayList<String>();
	/**
	 * state is recomputed from operationType on every list request. Type is set to empty on the
	 * first request only. start and end are copied from the date text views only when search is
	 * pressed.
	 */
	private String operationType, start, end, type, state, Type;
	/**
	 * One-based number of the next page to request. It is reset to 1 by search and header refresh,
	 * and advanced only after a page comes back non-empty.
	 */
	private int currentPage = 1;
	private List<BonusListInfo> bonusList = new ArrayList<BonusListInfo>();
	private BonusInfo bonusInfo;
	private ProfitRequest profitRequest;
	/**
	 * Lets getBonusList reset Type and the status label once, on the first list request made after
	 * the totals load.
	 */
	private boolean isFirst = true;

	/**
	 * Handles the totals response. Every failure path shows zero amounts, and the finally block
	 * always moves on to the list request, whether parsing succeeded or threw.
	 */
	Response.Listener<JsonObject> getBonusListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "奖励金总额接口返回 : " + response.toString());
			try {
				JsonObjectInfo info = (JsonObjectInfo) JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
				// "100" is the only code treated as success; a missing info or any other code
				// shows the error toast and zero totals.
				if (MatchUtil.isEmpty(info) || !"100".equals(info.getCode())) {
					VolleyUtil.showErrorToast(BonusActivity.this, info);
					available_tv.setText("可用￥0");
					available_no_tv.setText("不可用￥0");
					balance_tv.setText("￥0");
					return;
				}
				// A success code with no content is shown as the server message plus zero totals.
				if (info.getContent() != null) {
					BonusMoneyInfo bonusMoneyInfo = (BonusMoneyInfo) JsonUtil.json2Obj(info.getContent().toString(),
							BonusMoneyInfo.class);
					if (!MatchUtil.isEmpty(bonusMoneyInfo)) {
						available_tv.setText("可用￥" + bonusMoneyInfo.getUsableBonus());
						available_no_tv.setText("不可用￥" + bonusMoneyInfo.getFreezeBonus());
						balance_tv.setText("￥" + bonusMoneyInfo.getBalance());
					}else {
						available_tv.setText("可用￥0");
						available_no_tv.setText("不可用￥0");
						balance_tv.setText("￥0");
					}
				} else {
					ActivityUtil.showShortToast(BonusActivity.this, info.getMessage());
					available_tv.setText("可用￥0");
					available_no_tv.setText("不可用￥0");
					balance_tv.setText("￥0");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(BonusActivity.this, R.string.json_error);
			} finally {
				// Chaining here makes the first list page load after the totals, including when
				// the JSON failed to parse.
				getBonusList();
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus, 1);
		showTitleBackButton();
		// The account saved under "account_user"; both requests send its user name as the dealer
		// account.
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		loadView();
		getBonus();
	}

	private void loadView() {
		setTitle("我的账户");
		goods_rl = (RelativeLayout) findView(R.id.goods_rl);
		end_time_rl = (RelativeLayout) findView(R.id.end_time_rl);
		start_time_rl = (RelativeLayout) findView(R.id.start_time_rl);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
		balance_tv = (TextView) findView(R.id.balance_tv);
		available_tv = (TextView) findView(R.id.available_tv);
		available_no_tv = (TextView) findView(R.id.available_no_tv);
		start_tv = (TextView) findView(R.id.start_tv);
		end_time_tv = (TextView) findView(R.id.end_time_tv);
		start_time_tv = (TextView) findView(R.id.start_time_tv);
		search_btn = (Button) findView(R.id.search_btn);
		empty_btn = (Button) findView(R.id.empty_btn);
		data_lv = (ListViewForScrollView) findView(R.id.data_lv);
		adapter = new BonusAdapter(this, bonusList);
		data_lv.setAdapter(adapter);
		goods_rl.setOnClickListener(this);
		end_time_rl.setOnClickListener(this);
		start_time_rl.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		empty_btn.setOnClickListener(this);
		refresh_view.setOnFooterRefreshListener(this);
		refresh_view.setOnHeaderRefreshListener(this);
		// The order here fixes the wheel order: index 0 is "可用" and index 1 is "不可用".
		dateList.add("可用");
		dateList.add("不可用");
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			ActivityUtil.showDialog(this);
			// The date filters are taken from the text views only at this point, so a date picked
			// without pressing search does not affect paging.
			start = start_time_tv.getText().toString().trim();
			end = end_time_tv.getText().toString().trim();
			// A new search restarts at page 1, which makes the success callback clear the old
			// rows.
			currentPage = 1;
			refresh_view.setPullUpLock(true);
			getBonusList();
			break;
		case R.id.start_time_rl:
			showDialog(start_time_tv);
			break;
		case R.id.end_time_rl:
			showDialog(end_time_tv);
			break;
		case R.id.goods_rl:
			showDialog();
			break;
		// Resets the status and date fields shown on screen without reloading. The cleared values
		// only reach the request on the next search, because start and end still hold the old
		// dates until then.
		case R.id.empty_btn:
			operationType = "选择状态";
			start_time_tv.setText("");
			end_time_tv.setText("");
			start_tv.setText("选择状态");
			start_tv.setTextColor(getResources().getColor(R.color.gray_ziti));
			break;
		default:
			break;
		}
	}

	private void getBonus() {
		ActivityUtil.showDialog(this);
		Map<String, String> params = new HashMap<String, String>();
		// The totals request sends only the dealer account, as a query string built by
		// VolleyUtil.toParams.
		params.put("dealerAccount", userInfo.getUser_name());
		Log.d(TAG, " 奖励金总额接口: " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.example/gateway/bonusGateway/selectSumBonus?" + VolleyUtil.toParams(params), null, getBonusListener, new ErrorListerner(this)));

	}

	private void getBonusList() {
		// Runs only on the first call, so later calls keep whatever Type holds.
		if (isFirst) {
			Type = "";
			isFirst = false;
			start_tv.setText("选择状态");
			start_tv.setTextColor(getResources().getColor(R.color.gray_ziti));
		}

		Log.d(TAG, "operationType===" + operationType);
		// Maps the status label to the request value: "可用" gives "1", "不可用" gives "0", and
		// anything else, including null or "选择状态", gives an empty string meaning no filter.
		if ("可用".equals(operationType)) {
			state = "1";
		} else if ("不可用".equals(operationType)) {
			state = "0";
		} else {
			state = "";
		}

		profitRequest = new ProfitRequest();
		// Requests pages of 10 rows, numbered by currentPage.
		profitRequest.getBonusList(this, userInfo.getUser_name(), state, Type, start, end, "" + currentPage, "10", new IResponse() {

			@Override
			public void onSuccessResult(Object obj) {
				try {
					// Page 1 replaces the list; later pages are appended to it.
					if (currentPage == 1) {
						bonusList.clear();
					}
					bonusInfo = (BonusInfo) obj;
					Log.d(TAG, "obj===" + obj);
					List<BonusListInfo> tempList = bonusInfo.getList();
					if (!MatchUtil.isEmpty(tempList)) {
						show_null_tv.setVisibility(View.GONE);
						data_lv.setVisibility(View.VISIBLE);
						bonusList.addAll(tempList);
						// The page number is advanced only after rows arrive, so an empty page
						// leaves the next footer pull asking for the same page again.
						currentPage++;
						adapter.setData(bonusList);
						// After the increment, 2 means the first page has just loaded, so the
						// adapter is invalidated instead of only notified of a change.
						if (currentPage == 2) {
							adapter.notifyDataSetInvalidated();
						} else {
							adapter.notifyDataSetChanged();
						}
						refresh_view.setMinimumHeight(300);
					} else {
						// An empty page 1 shows the no-data view. An empty later page keeps the
						// rows already shown and toasts that there are no more.
						if (currentPage == 1) {
							show_null_tv.setVisibility(View.VISIBLE);
							data_lv.setVisibility(View.GONE);
							refresh_view.setPullUpLock(false);
						} else {
							ActivityUtil.showShortToast(BonusActivity.this, "没有更多了");
							show_null_tv.setVisibility(View.GONE);
							data_lv.setVisibility(View.VISIBLE);
							refresh_view.setPullUpLock(false);
						}
					}
					refresh_view.onFooterRefreshComplete();
					refresh_view.onHeaderRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
					ActivityUtil.showShortToast(BonusActivity.this, R.string.json_error);
				} finally {
					refresh_view.onFooterRefreshComplete();
					refresh_view.onHeaderRefreshComplete();
				}
			}
		});
	}

	/**
	 * A pull from the top restarts paging at page 1 with the current filters.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ActivityUtil.showDialog(this);
		currentPage = 1;
		refresh_view.setPullUpLock(true);
		getBonusList();

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		ActivityUtil.showDialog(this);
		getBonusList();
	}

	/**
	 * Opens the date picker centered on screen; the OK button writes the chosen date into tv.
	 */
	private void showDialog(final TextView tv) {
		inflater = LayoutInflater.from(this);
		mChoiceDialog = new Dialog(this);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.layout_choose_date, null);
		initWheel(view, tv);
		mChoiceDialog.setContentView(view);
		mChoiceDialog.show();
		LayoutParams params = mChoiceDialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.windowAnimations = R.style.AnimFromBottom;
		mChoiceDialog.getWindow().setAttributes(params);
	}

	private void initWheel(View view, final TextView tv) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		wheel_year = (WheelChoiceView) view.findViewById(R.id.whell_year);
		wheel_month = (WheelChoiceView) view.findViewById(R.id.whell_month);
		wheel_day = (WheelChoiceView) view.findViewById(R.id.whell_date);
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		// Calendar months are zero-based, so 1 is added to get 1 to 12 for getDay.
		int curMonth = c.get(Calendar.MONTH) + 1;
		c.get(Calendar.DAY_OF_MONTH);
		// Year index 0 is 1950, which is why 1950 is added back when reading the wheel.
		wheel_year.setAdapter(new NumericWheelAdapter(1950, curYear));
		wheel_year.setCurrentItem(0);
		wheel_year.setTextSize(width / 20);
		wheel_year.setCyclic(false);
		wheel_year.addScrollingListener(scrollListener);
		wheel_month.setAdapter(new NumericWheelAdapter(1, 12));
		wheel_month.setCurrentItem(0);
		wheel_month.setTextSize(width / 20);
		wheel_month.setCyclic(false);
		wheel_month.addScrollingListener(scrollListener);
		// The first day count comes from today's year and month. The scroll listener recomputes it
		// once the year or month wheel stops.
		wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(curYear, curMonth), "%02d"));
		wheel_day.setTextSize(width / 20);
		wheel_day.setCyclic(false);
		mDialogCancel = (Button) view.findViewById(R.id.cancel);
		mDialogOk = (Button) view.findViewById(R.id.set);
		mDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds an unpadded date from the wheel indexes. For example, year index 70,
				// month index 1 and day index 4 give "2020-2-5".
				String str = (wheel_year.getCurrentItem() + 1950) + "-" + (wheel_month.getCurrentItem() + 1) + "-"
						+ (wheel_day.getCurrentItem() + 1);
				tv.setText(str);
				mChoiceDialog.dismiss();
			}
		});
		mDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mChoiceDialog.dismiss();
			}
		});
	}

	/**
	 * Only the year and month wheels register this listener; it rebuilds the day wheel so its
	 * range matches the chosen month.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelChoiceView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelChoiceView wheel) {
			int n_year = wheel_year.getCurrentItem() + 1950;
			int n_month = wheel_month.getCurrentItem() + 1;
			wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(n_year, n_month), "%02d"));
		}
	};

	/**
	 * Returns the days in a month. Months 1, 3, 5, 7, 8, 10 and 12 give 31; month 2 gives 29 when
	 * the year is divisible by 4 and 28 otherwise; every other month gives 30. For example,
	 * getDay(2023, 2) gives 28 because 2023 % 4 is 3.
	 */
	private int getDay(int year, int month) {
		boolean bool_year = false;
		if (year % 4 == 0) {
			bool_year = true;
		}
		int day = 30;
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
			day = bool_year ? 29 : 28;
			break;
		}
		return day;
	}

	/**
	 * Opens the status picker at the bottom of the screen; its OK button sets operationType.
	 */
	private void showDialog() {
		inflater = LayoutInflater.from(this);
		mChoiceDialog = new Dialog(this);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.layout_date_type, null);
		initWheel(view);
		mChoiceDialog.setContentView(view);
		mChoiceDialog.show();
		LayoutParams params = mChoiceDialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.windowAnimations = R.style.AnimFromBottom;
		mChoiceDialog.getWindow().setAttributes(params);
	}

	private void initWheel(View view) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		final WheelChoiceView wheel_first = (WheelChoiceView) view.findViewById(R.id.first_whell);
		// The wheel shows dateList in order, so its index maps straight back to a label.
		wheel_first.setAdapter(new DateListAdapter(dateList));
		wheel_first.setCurrentItem(0);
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
		mDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The selected index is turned back into its label and stored in operationType. It
				// is applied on the next list request, not straight away.
				int dateweel = wheel_first.getCurrentItem();
				String datename = dateList.get(dateweel);
				operationType = datename;
				Log.d(TAG, "operationType====" + operationType);
				start_tv.setText(operationType);
				start_tv.setTextColor(getResources().getColor(R.color.black));
				mChoiceDialog.dismiss();
			}
		});
		mDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mChoiceDialog.dismiss();
			}
		});
	}
}
