/*
 * Shopping-cart tab. It loads the cart list from the server, builds a CarGoodsLayout from the
 * store list, and shows the subtotal and item count. A title-bar toggle switches between settle
 * mode and edit (delete) mode. Both settling and deleting first collect the selected items' rec
 * ids from the layout's check views into rec_ids. A successful delete leaves edit mode and reloads
 * the cart. The cart is reloaded on each resume after the first, and when a result with request
 * and result codes of 1 comes back.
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
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.car.CarGoodsLayout;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.CarJsonObjectInfo;
import com.elbevia.hardware.model.CarStoreInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.NumberUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 购物车界面
 * 
 */
public class CarFragment extends Fragment implements View.OnClickListener {
	/** log标志 */
	private final String TAG = CarFragment.class.getSimpleName();
	// 父布局View
	private View mParentView;
	// 返回按钮布局
	private LinearLayout custom_title_back_layout;
	// 标题TextView
	private TextView custom_title_text;
	// 编辑TextView
	private TextView right_tv;
	// 个人信息
	private AccountInfo userInfo = null;
	// 数据容器
	private CarHold carHold;
	// 数据集合
	private CarJsonObjectInfo carJsonObjectInfo;
	// 店铺信息集合
	private List<CarStoreInfo> storeList;
	// 购物车布局
	private CarGoodsLayout carGoodsLayout;

	/**
	 * true means normal mode, with the settle button and totals visible. false means edit mode,
	 * where the delete button and the back area are shown instead. updateText is the only method
	 * that flips it.
	 */
	public boolean flag = true;

	/**
	 * Set in onCreateView so that the onResume right after creation skips a second load.
	 * onCreateView has already fetched the cart if the user is logged in.
	 */
	public boolean isFrist = true;

	/**
	 * Holds the selected items' rec ids joined by "A". It is rebuilt by every ifGoodIds call and
	 * then read by the settle and delete branches.
	 */
	private String rec_ids;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mParentView = inflater.inflate(R.layout.activity_cart_fragment, null);
		initFragment();
		// 判断是否登录状态
		if (ActivityUtil.isLogin(getActivity())) {
			userInfo = (AccountInfo) SharedUtil.getObject(getActivity(),
					"account_user");
			// 获取购物车数据
			getCartData();
		}
		// Reset on every view creation, so only the first onResume after it is skipped.
		isFrist = true;
		return mParentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 判断网络状态
		if (!ActivityUtil.checkNetworkState(getActivity())) {
			// 关闭对话框
			ActivityUtil.dismissDialog();
			// 显示提示语
			ActivityUtil.showShortToast(getActivity(),
					"网络中断，请检查网络链接");
		} else {
			// Every resume after the first reloads the cart, whether or not the user is logged in.
			if (!isFrist) {
				getCartData();
			} else {
				isFrist = false;
			}
		}
	}

	/**
	 * 初始化布局控件和数据
	 */
	protected void initFragment() {
		custom_title_back_layout = (LinearLayout) mParentView
				.findViewById(R.id.custom_title_back_layout);
		// Hidden at start; updateText shows it in edit mode, where tapping it leaves edit mode.
		custom_title_back_layout.setVisibility(View.INVISIBLE);
		// 获取自定义TitleView的TextView
		custom_title_text = (TextView) mParentView
				.findViewById(R.id.custom_title_text);
		// 设置TitleView的TextView显示内容.
		custom_title_text.setText("购物车");
		right_tv = (TextView) mParentView
				.findViewById(R.id.custom_title_right_tv);
		right_tv.setVisibility(View.VISIBLE);
		right_tv.setText("编辑");

		// Groups the bottom-bar views so they can be handed to CarGoodsLayout with each new cart
		// response.
		carHold = new CarHold();
		// 数据布局
		carHold.car_data_ll = (LinearLayout) mParentView
				.findViewById(R.id.car_data_ll);
		// 点击全选布局
		carHold.select_all_ll = (LinearLayout) mParentView
				.findViewById(R.id.select_all_ll);
		// 点击全选
		carHold.select_all_iv = (ImageView) mParentView
				.findViewById(R.id.select_all_iv);
		// 合计TextView
		carHold.total_tv = (TextView) mParentView.findViewById(R.id.total_tv);
		// 合计价格
		carHold.all_money_tv = (TextView) mParentView
				.findViewById(R.id.all_money_tv);
		// 结算按钮
		carHold.settle_btn = (Button) mParentView.findViewById(R.id.settle_btn);
		// 删除按钮
		carHold.delete_btn = (Button) mParentView.findViewById(R.id.delete_btn);

		// 设置监听
		custom_title_back_layout.setOnClickListener(this);
		right_tv.setOnClickListener(this);
		carHold.settle_btn.setOnClickListener(this);
		carHold.delete_btn.setOnClickListener(this);
	}

	/**
	 * 数据容器类
	 *
	 */
	public class CarHold {
		// 数据布局
		public LinearLayout car_data_ll;
		// 点击全选布局
		public LinearLayout select_all_ll;
		// 点击全选
		public ImageView select_all_iv;
		// 合计
		public TextView total_tv;
		// 合计价格
		public TextView all_money_tv;
		// 结算按钮
		public Button settle_btn;
		// 删除按钮
		public Button delete_btn;

	}

	/**
	 * 设置监听实现
	 */
	public void onClick(View v) {

		// Both the settle and delete branches call ifGoodIds first. That call rebuilds rec_ids, so
		// they always use the current selection.
		switch (v.getId()) {
		// 结算
		case R.id.settle_btn:
			if (ifGoodIds()) {
				Intent settle_intent = new Intent(getActivity(),
						CarSettleActivity.class);
				// The joined id string, for example "12A35", is passed to the settle screen under
				// the "recid" key.
				settle_intent.putExtra("recid", rec_ids);
				startActivity(settle_intent);
			} else {
				ActivityUtil.showShortToast(getActivity(), "请先选择结算商品");
				return;
			}

			break;
		case R.id.delete_btn:
			if (ifGoodIds()) {
				Map<String, String> deleteMap = new HashMap<String, String>();
				// The delete request sends the same "A"-joined ids as the rec_ids parameter. No
				// dialog is shown here, yet deleteGoodsListener dismisses one.
				deleteMap.put("rec_ids", rec_ids);
				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=cart.deleteCartGoods"
								+ VolleyUtil.params(deleteMap), null,
								deleteGoodsListener, new ErrorListerner(
										getActivity())),
						"http://api.shop.example/Public/myapp/index.php?service=cart.deleteCartGoods");
			} else {
				ActivityUtil.showShortToast(getActivity(), "请先选择删除商品");
				return;
			}

			break;
		// The back area and the right text both toggle the mode, so either one leaves edit mode.
		case R.id.custom_title_back_layout:
			updateText();
			break;
		case R.id.custom_title_right_tv:
			updateText();
			break;
		default:
			break;
		}

	}

	/**
	 * Walks every list of check ImageViews in carGoodsLayout.checkMap. For each selected view
	 * whose tag is a CarGoodsInfo, it appends that item's rec id plus "A". For example, selected
	 * ids 12 and 35 give "12A35A", which is trimmed to "12A35", and the method returns true. If
	 * nothing is selected it returns false. Before any cart response, carGoodsLayout is null; the
	 * exception that follows is caught and the method returns false.
	 */
	private boolean ifGoodIds() {
		// Cleared first, so ids from an earlier call never carry over.
		rec_ids = "";
		boolean falg = false;
		try {
			Set<Entry<String, List<ImageView>>> entrySet = carGoodsLayout.checkMap
					.entrySet();

			Iterator<Entry<String, List<ImageView>>> iterator = entrySet
					.iterator();
			while (iterator.hasNext()) {

				Entry<String, List<ImageView>> mapEntry = iterator.next();

				List<ImageView> ivList = mapEntry.getValue();
				if (!MatchUtil.isEmpty(ivList)) {
					for (ImageView iv : ivList) {
						if (iv.isSelected()) {
							CarGoodsInfo carGoodsInfo = (CarGoodsInfo) iv
									.getTag();
							if (!MatchUtil.isEmpty(carGoodsInfo)) {
								rec_ids += (carGoodsInfo.getRec_id() + "A");
							}

						}
					}
				}

			}
			if (!MatchUtil.isEmpty(rec_ids)) {
				// Drops only the final "A" separator. This runs only when at least one id was
				// added.
				rec_ids = rec_ids.substring(0, rec_ids.length() - 1);
				falg = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return falg;

	}

	/**
	 * 修改Text
	 */
	public void updateText() {
		// Each call inverts flag and swaps visibility between the totals and settle button on one
		// side and the delete button and back area on the other.
		if (flag) {
			flag = false;
			// 编辑TextView
			right_tv.setText("完成");
			// 返回按钮布局
			custom_title_back_layout.setVisibility(View.VISIBLE);
			carHold.total_tv.setVisibility(View.INVISIBLE);
			carHold.all_money_tv.setVisibility(View.INVISIBLE);
			carHold.settle_btn.setVisibility(View.GONE);
			carHold.delete_btn.setVisibility(View.VISIBLE);

		} else {
			flag = true;
			// 编辑TextView
			right_tv.setText("编辑");
			// 返回按钮布局
			custom_title_back_layout.setVisibility(View.INVISIBLE);
			carHold.total_tv.setVisibility(View.VISIBLE);
			carHold.all_money_tv.setVisibility(View.VISIBLE);
			carHold.settle_btn.setVisibility(View.VISIBLE);
			carHold.delete_btn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when both codes are 1; any other result leaves the shown cart as it is.
		if (requestCode == 1 && resultCode == 1) {
			getCartData();
		}
	}

	/**
	 * 获取购物车数据
	 */
	public void getCartData() {
		// 显示对话框
		ActivityUtil.showDialog(getActivity());
		// The dialog shown here is dismissed in the finally block of cartDataListener.
		// deleteGoodsListener relies on that after it calls this method.
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=cart.getCartList", null,
						cartDataListener, new ErrorListerner(getActivity())),
				"http://api.shop.example/Public/myapp/index.php?service=cart.getCartList");
	}

	Response.Listener<JsonObject> cartDataListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			// 控制台输出 数据返回
			Log.d(TAG, "购物车数据response : " + response.toString());
			try {
				// 解析返回数据
				DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				// 判断数据是否为空 和返回参数是否正常
				if (!MatchUtil.isEmpty(objectInfo)
						&& "200".equals(objectInfo.getRet())) {
					// The data object is serialized back to a string and parsed a second time,
					// into the cart wrapper holding the store list, subtotal and goods count.
					carJsonObjectInfo = (CarJsonObjectInfo) JsonUtil.json2Obj(objectInfo.getData()
							.toString(), CarJsonObjectInfo.class);
					// 判断数据集合是否为空
					if (!MatchUtil.isEmpty(carJsonObjectInfo)) {
						storeList = JsonUtil.jsonArray2List(carJsonObjectInfo
								.getCartList().toString().toString(),
								new TypeToken<List<CarStoreInfo>>() {
								});

						// A new CarGoodsLayout is built on every response. Selection state from
						// the old layout is therefore discarded, and ifGoodIds reads the new
						// checkMap.
						carGoodsLayout = new CarGoodsLayout(getActivity(),
								storeList, carHold);
						carHold.all_money_tv.setText("￥"
								+ NumberUtil.twoDecimaltoString(carJsonObjectInfo
										.getSubtotal()));
						carHold.settle_btn.setText("去结算("
								+ carJsonObjectInfo.getCartGoodsNumber() + ")");

					} else {
						ActivityUtil.showShortToast(getActivity(),
								R.string.json_error);
						// An empty store list is used so the layout is rebuilt even when the cart
						// cannot be read. The totals are blanked and the count is shown as 0. The
						// same fallback repeats for server errors and parse exceptions.
						List<CarStoreInfo> list = new ArrayList<CarStoreInfo>();
						carGoodsLayout = new CarGoodsLayout(getActivity(),
								list, carHold);
						carHold.all_money_tv.setText("￥  ");
						carHold.settle_btn.setText("去结算( 0 )");
					}
				} else {
					// 显示错误提示
					VolleyUtil.showErrorToast(getActivity(), objectInfo);
					List<CarStoreInfo> list = new ArrayList<CarStoreInfo>();
					carGoodsLayout = new CarGoodsLayout(getActivity(), list,
							carHold);

					carHold.all_money_tv.setText("￥  ");
					carHold.settle_btn.setText("去结算( 0 )");
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 显示短时间提示
				ActivityUtil
						.showShortToast(getActivity(), R.string.json_error);

				List<CarStoreInfo> list = new ArrayList<CarStoreInfo>();
				carGoodsLayout = new CarGoodsLayout(getActivity(), list,
						carHold);

				carHold.all_money_tv.setText("￥  ");
				carHold.settle_btn.setText("去结算( 0 )");
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 删除商品返回数据
	 */
	Response.Listener<JsonObject> deleteGoodsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			// 控制台输出 数据返回
			Log.d(TAG, "删除商品response : " + response.toString());
			try {
				// 解析返回数据
				DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				// 判断数据是否为空 和返回参数是否正常
				if (!MatchUtil.isEmpty(objectInfo)
						&& "200".equals(objectInfo.getRet())) {
					ReturnCodeInfo returnCodeInfo = (ReturnCodeInfo) JsonUtil.json2Obj(
							objectInfo.getData().toString(),
							ReturnCodeInfo.class);
					// A code of "0" counts as a successful delete: the screen leaves edit mode and
					// reloads the cart, whose listener closes the dialog. Any other code only
					// dismisses the dialog.
					if ("0".equals(returnCodeInfo.getCode())) {
						updateText();
						getCartData();

					} else {
						ActivityUtil.dismissDialog();
					}
					// The server's message is shown whether the delete succeeded or failed.
					ActivityUtil.showShortToast(getActivity(),
							returnCodeInfo.getMsg());
				} else {
					// 显示错误提示
					VolleyUtil.showErrorToast(getActivity(), objectInfo);
					ActivityUtil.dismissDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 显示短时间提示
				ActivityUtil
						.showShortToast(getActivity(), R.string.json_error);
				// 关闭对话框
				ActivityUtil.dismissDialog();

			}
		}
	};

	/**
	 * Handles a settle response by forwarding its raw data JSON to the settle screen under "data".
	 * This differs from the "recid" extra used by the settle button.
	 */
	Response.Listener<JsonObject> settleListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			// 控制台输出 数据返回
			Log.d(TAG, "结算response : " + response.toString());
			try {
				// 解析返回数据
				DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				// 判断数据是否为空 和返回参数是否正常
				if (!MatchUtil.isEmpty(objectInfo)
						&& "200".equals(objectInfo.getRet())) {
					String json = objectInfo.getData().toString();
					// An empty data object "{}" is treated as a failure, the same as a missing
					// one.
					if (MatchUtil.isEmpty(json) || "{}".equals(json)) {
						ActivityUtil.showShortToast(getActivity(), "结算失败");
					} else {

						Intent settle_intent = new Intent(getActivity(),
								CarSettleActivity.class);
						settle_intent.putExtra("data", json);
						startActivity(settle_intent);
					}
				} else {
					// 显示错误提示
					VolleyUtil.showErrorToast(getActivity(), objectInfo);
					ActivityUtil.dismissDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 显示短时间提示
				ActivityUtil
						.showShortToast(getActivity(), R.string.json_error);
				// 关闭对话框
				ActivityUtil.dismissDialog();
			}
		}
	};

}
