/*
 * Shows a member's coupons as a paged list, filtered by one of three states chosen with three
 * buttons. loadCoupons requests one page for the current useState and pageNo. Pull-down resets to
 * page 1 before loading, while pull-up loads whatever page pageNo now points to. Switching filters
 * resets paging too. The success callback clears the list on page 1, appends any returned items
 * and advances pageNo only when items arrive. An empty first page shows the empty view, and an
 * empty later page shows a "no more" toast.
 */
package com.elbevia.hardware.activity.personalcenter.bag;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.SpUtils;
import app.hardware.core.util.StringUtils;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.CouponAllAdapter;
import com.elbevia.hardware.entity.CouponListsInfo;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CouponListInfo;
import com.elbevia.hardware.request.CouponRequest;
import com.elbevia.hardware.request.ListCallback;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.volley.VolleyUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.FooterRefreshListener,
		PullToRefreshView.HeaderRefreshListener {

	public PullToRefreshView refreshView;
	public ListViewForScrollView couponList;
	public CouponAllAdapter couponAdapter;

	public Button validButton;
	public Button usedButton;
	public Button expiredButton;
	public TextView emptyView;

	public AccountInfo accountInfo;
	/**
	 * A single instance is reused by every load, and each call to loadCoupons overwrites its
	 * context and callback.
	 */
	public CouponRequest request = new CouponRequest();

	public List<CouponListInfo> coupons = new ArrayList<CouponListInfo>();

	// 优惠券请求分页导航基数
	public int pageNo = 1;

	/**
	 * The state code sent as useState: onClick sets "1", "2" or "3" for the valid, used and
	 * expired buttons in that order.
	 */
	public String useState = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(2131492920);

		// Must be non-null, because loadCoupons calls getUser_name on it for every request.
		accountInfo = (AccountInfo) SpUtils.getObject(this,
				"account_user");

		initTitleBar();
		setTitle("优惠券列表");

		validButton = (Button) findView(2131297293);
		usedButton = (Button) findView(2131298029);
		expiredButton = (Button) findView(2131296843);

		refreshView = (PullToRefreshView) findView(2131297485);
		emptyView = (TextView) findView(2131297666);
		couponList = (ListViewForScrollView) findView(2131296655);

		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		couponAdapter = new CouponAllAdapter(this, coupons);
		couponList.setAdapter(couponAdapter);

		validButton.setOnClickListener(this);
		usedButton.setOnClickListener(this);
		expiredButton.setOnClickListener(this);

		// 列表显示可用中
		validButton.setSelected(true);
		usedButton.setSelected(false);
		expiredButton.setSelected(false);

		// The first load fetches page 1 of state "1", which matches the preselected valid button.
		loadCoupons();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to 1 makes the success handler clear old items before adding the new ones.
		pageNo = 1;
		refreshView.setPullUpLock(true);
		loadCoupons();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// No reset here: pageNo already points one past the last page that returned items.
		loadCoupons();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131297293:
				// Tapping the filter that is already selected does nothing, so it does not reload.
				if (!validButton.isSelected()) {
					validButton.setSelected(true);
					usedButton.setSelected(false);
					expiredButton.setSelected(false);

					useState = "1";
					pageNo = 1;
					refreshView.setPullUpLock(true);
					loadCoupons();
				}
			break;
			case 2131298029:
				if (!usedButton.isSelected()) {
					validButton.setSelected(false);
					usedButton.setSelected(true);
					expiredButton.setSelected(false);

					useState = "2";
					pageNo = 1;
					refreshView.setPullUpLock(true);
					loadCoupons();
				}
			break;
			case 2131296843:
				if (!expiredButton.isSelected()) {
					validButton.setSelected(false);
					usedButton.setSelected(false);
					expiredButton.setSelected(true);

					useState = "3";
					pageNo = 1;
					refreshView.setPullUpLock(true);
					loadCoupons();
				}
			break;
		}
	}

	/**
	 * 加载优惠券列表
	 */
	public final void loadCoupons() {
		CouponRequest couponRequest = request;
		String state = useState;
		String userName = accountInfo.getUser_name();
		// Captured at call time, so pageNo 3 is sent as "3" even if pageNo changes before the
		// response.
		String pageNoText = pageNo + "";
		ListCallback callback = new ListCallback() {

			@Override
			public void onSuccess(Object result) {
				try {
					// Reads the live field when the response arrives, not the value that was sent.
					if (pageNo == 1) {
						coupons.clear();
					}

					List<CouponListInfo> couponLists2 = ((CouponListsInfo)result).getList();
					if (!StringUtils.isNullOrEmpty(couponLists2)) {
						emptyView.setVisibility(View.GONE);
						couponList.setVisibility(View.VISIBLE);

						coupons.addAll(couponLists2);
						// After a first page with items, pageNo becomes 2, so the next pull-up
						// requests page 2.
						pageNo++;

						couponAdapter.setData(coupons);
						// A value of 2 means the first page was just loaded and the list replaced,
						// so the adapter is invalidated; later pages only append, so a change
						// notice is enough.
						if (pageNo == 2) {
							couponAdapter.notifyDataSetInvalidated();
						} else {
							couponAdapter.notifyDataSetChanged();
						}
						refreshView.setMinimumHeight(300);
					} else if (pageNo == 1) {
						emptyView.setVisibility(View.VISIBLE);
						couponList.setVisibility(View.GONE);

						// 刷新列表视图滚动条锁定
						refreshView.setPullUpLock(false);
					} else {
						AppUtil.showToast(CouponActivity.this, "没有更多了");

						emptyView.setVisibility(View.GONE);
						couponList.setVisibility(View.VISIBLE);

						// 刷新列表视图滚动条锁定
						refreshView.setPullUpLock(false);
					}
					refreshView.onHeaderRefreshComplete();
					refreshView.onFooterRefreshComplete();

				} catch (Exception e) {
					e.printStackTrace();
					AppUtil.showToast(CouponActivity.this, Integer.valueOf(2131755157));
				}finally {
					// Repeats the completion calls so both refresh indicators stop even when the
					// try block throws.
					refreshView.onHeaderRefreshComplete();
					refreshView.onFooterRefreshComplete();
				}
			}

		};
		couponRequest.context = this;
		// The callback is stored on the shared request, and the request is then sent with that
		// same object's listener.
		couponRequest.callback = callback;
		// 按使用状态分页查询会员优惠券
		ActivityUtil.showDialog(couponRequest.context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("useState", state);
		params.put("memberAccount", userName);
		params.put("pageNo", pageNoText);
		// The page size is fixed at 10, and paging ends only when a page comes back empty. For
		// example, if 10 items return, pageNo advances; if the next page returns 0, the "no more"
		// toast appears.
		params.put("pageSize", "10");
		Log.d("CouponRequest", "查询该会员下的优惠券列表 : " + params);
		// The query string is built from params by VolleyUtil.toParams, and network errors go to
		// an ErrorListerner bound to the same context that showed the dialog.
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
				"http://coupon.store.example/gateway/couponMemberGateway/listCouponByMemberUseState?" + VolleyUtil.toParams(params),
				null, couponRequest.listener,
				new ErrorListerner(couponRequest.context)));
	}
}
