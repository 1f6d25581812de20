/*
 * Shows a bottom-anchored popup where the user picks one goods spec and a quantity, then adds it
 * to the cart or buys it now. The constructor builds the view through init(). Callers then use
 * show() to fill the header and dim the activity, and initData() to create one selectable chip per
 * spec. Picking a chip updates the shared specInfo and beforeView, rebuilds the key/value rows and
 * fetches that spec's price. Both action buttons check login, the chosen spec and stock: a
 * quantity above stock opens a reservation prompt, and otherwise a cart request is sent with uid,
 * spec_id and quantity.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.reserve.ReserveOrderActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.model.GoodsSpecInfo;
import com.elbevia.hardware.model.GoodsSpecOneInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.request.GoodsRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.InnerScrollView;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情购买规格选择
 * 
 */
public class PopGoodsDetailBuy {

	/**
	 * Log tag used by both response listeners when they print the raw server reply.
	 */
	private final String TAG = PopGoodsDetailBuy.class.getSimpleName();

	/**
	 * The popup casts this to Activity to dim the window, start activities and finish, so it must
	 * be an Activity or those calls throw ClassCastException.
	 */
	private Context context;

	private PopupWindow popupWindow;

	/** 关闭Pop */
	private ImageView pop_close_iv;
	/** 商品图片 */
	private ImageView goods_pop_iv;
	/** 商品名称 */
	private TextView goods_name_pop_tv;
	/** 商品价格 */
	private TextView goods_price_pop_tv;
	/**
	 * Outer scroll view of the popup, handed to spec_detail_sv in init() as its parentScrollView.
	 */
	private ScrollView pop_parent_sv;

	/**
	 * Minus button, quantity field and plus button; getNum() reads the field, and the watcher in
	 * init() keeps non-empty text at 1 or more.
	 */
	private Button buy_jian_btn;
	private EditText buy_num_et;
	private Button buy_jia_btn;
	/** 加入购物车 */
	private Button pop_join_car_btn;
	/** 立即购买 */
	private Button pop_now_buy_btn;
	/**
	 * 当前选中的规格
	 */
	private GoodsSpecInfo specInfo;

	/**
	 * Sent as the "uid" parameter of the cart requests and passed to the single-spec price lookup.
	 */
	private String uid;
	/** 规格容器 */
	private LinearLayout spec_ll;
	/**
	 * Holds the key/value rows that initDetailSpec() rebuilds each time a spec is selected.
	 */
	private LinearLayout spec_detail_ll;

	/**
	 * Replaced with a new GoodsRequest on every spec tap in getOneSpecGoods().
	 */
	private GoodsRequest goodsRequest;

	/**
	 * 当前选中的规格
	 */
	private TextView beforeView;

	/**
	 * specDetailHeight is 180 dp converted by dip2px plus 4 px, and it is applied to
	 * spec_detail_sv only when the selected spec has a detail string.
	 */
	private InnerScrollView spec_detail_sv;
	private int specDetailHeight;

	/**
	 * Set by show() and read by reserveGoods() for store_name, so show() must run before a
	 * reservation can be confirmed.
	 */
	private GoodsDetailInfo detailInfo;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public PopGoodsDetailBuy(Context context, String uid) {
		// Fields are set before init() so the layout can be inflated with this context; all views
		// exist once the constructor returns.
		this.context = context;
		this.uid = uid;
		specDetailHeight = ResourcesUtil.dip2px(context, 180) + 4;
		init();
	}

	private void init() {
		View contentView = ResourcesUtil.getView(context, R.layout.pop_goods_detail_buy);

		// The fourth argument makes the popup focusable, so the quantity EditText can take
		// keyboard input.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		popupWindow.setFocusable(true);
		// An empty background drawable is set so PopupWindow can dismiss on a touch outside it,
		// which lets the dismiss listener restore the window alpha.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 加下面这两个选项是防止pop里有输入框时，输入法挡住了输入框。
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 监听窗口关闭，恢复背景透明度
		popupWindow.setOnDismissListener(new poponDismissListener());
		pop_parent_sv = (ScrollView) contentView.findViewById(R.id.pop_parent_sv);
		spec_detail_sv = (InnerScrollView) contentView.findViewById(R.id.spec_detail_sv);
		// 关闭Pop
		pop_close_iv = (ImageView) contentView.findViewById(R.id.pop_close_iv);

		// 商品图片
		goods_pop_iv = (ImageView) contentView.findViewById(R.id.goods_pop_iv);
		// 商品名称
		goods_name_pop_tv = (TextView) contentView.findViewById(R.id.goods_name_pop_tv);
		// 商品价格
		goods_price_pop_tv = (TextView) contentView.findViewById(R.id.goods_price_pop_tv);
		// 规格容器
		spec_ll = (LinearLayout) contentView.findViewById(R.id.spec_ll);
		spec_detail_ll = (LinearLayout) contentView.findViewById(R.id.spec_detail_ll);

		buy_jian_btn = (Button) contentView.findViewById(R.id.buy_jian_btn);
		buy_num_et = (EditText) contentView.findViewById(R.id.buy_num_et);
		buy_jia_btn = (Button) contentView.findViewById(R.id.buy_jia_btn);
		pop_join_car_btn = (Button) contentView.findViewById(R.id.pop_join_car_btn);
		pop_now_buy_btn = (Button) contentView.findViewById(R.id.pop_now_buy_btn);

		pop_close_iv.setOnClickListener(new MyOnClickListener());
		buy_jian_btn.setOnClickListener(new MyOnClickListener());
		buy_jia_btn.setOnClickListener(new MyOnClickListener());
		pop_join_car_btn.setOnClickListener(new MyOnClickListener());
		pop_now_buy_btn.setOnClickListener(new MyOnClickListener());

		// Links the inner spec scroll view to the outer one through its public field, so the two
		// nested scroll views can coordinate.
		spec_detail_sv.parentScrollView = pop_parent_sv;

		buy_num_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty or non-numeric text parses to 0. For example, typing "0" gives n = 0 with
				// non-empty text, so the field is reset to "1". Cleared text is left empty, and
				// getNum() then returns 0.
				String num = buy_num_et.getText().toString();
				int n = 0;
				try {
					n = Integer.parseInt(num);
				} catch (Exception e) {
				}
				int stock = 0;
				try {
					stock = Integer.parseInt(specInfo.getStock());
				} catch (Exception e) {
				}

				// 数量不能小于1
				if (n < 1 && num.length() > 0) {
					// setText here fires this watcher again, but "1" parses to 1, so the reset
					// does not repeat; setSelection puts the cursor after the new text.
					buy_num_et.setText("1");
					buy_num_et.setSelection(buy_num_et.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 显示popuwindow
	 * 
	 * @param view
	 */
	public void show(View view, GoodsDetailInfo info) {

		// Kept for later use by reserveGoods(); the header is filled only when info is not empty.
		detailInfo = info;
		// 设置Pop的背景色——渐变色——灰色
		backgroundAlpha(0.5f);
		// Anchors the popup to the bottom of the window that holds the given view, after the
		// activity has been dimmed to half alpha.
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		if (!MatchUtil.isEmpty(detailInfo)) {

			VolleyUtil.setImage(goods_pop_iv, detailInfo.getDefault_image());
			goods_name_pop_tv.setText(detailInfo.getGoods_name());
			goods_price_pop_tv.setText("￥" + detailInfo.getPrice());
		}

	}

	/**
	 * Appends one chip per spec to spec_ll without clearing it first. The first chip is
	 * preselected directly, without a price lookup, so the price from show() stays until another
	 * chip is tapped.
	 */
	public void initData(List<GoodsSpecInfo> dataList) {
		if (!MatchUtil.isEmpty(dataList)) {
			for (int i = 0; i < dataList.size(); i++) {
				final GoodsSpecInfo info = dataList.get(i);
				LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				final TextView tv = new TextView(context);
				// Every chip but the last gets a 10 dp right margin, so chips are spaced with no
				// trailing gap.
				if (i != dataList.size() - 1) {
					layoutParams.setMargins(0, 0, ResourcesUtil.dip2px(context, 10), 0);
				}

				tv.setLayoutParams(layoutParams);

				tv.setText(info.getSku());
				int paddind = ResourcesUtil.dip2px(context, 5);
				int paddindL = ResourcesUtil.dip2px(context, 8);
				tv.setPadding(paddindL, paddind, paddindL, paddind);
				tv.setTextColor(context.getResources().getColor(R.color.goods_detail_buy_pop_text1));
				tv.setBackgroundResource(R.drawable.goods_spec_text_bg_select);
				tv.setTextSize(16);

				tv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the chip that is already selected returns early, which avoids
						// rebuilding the rows and sending another price request.
						if (tv.isSelected()) {// 如果选中状态就不再处理

							return;
						}
						specInfo = info;
						tv.setSelected(true);
						tv.setTextColor(context.getResources().getColor(R.color.white));
						// beforeView holds the last selected chip; it is deselected here so at
						// most one chip stays highlighted.
						if (beforeView != null) {
							beforeView.setSelected(false);
							beforeView.setTextColor(context.getResources().getColor(R.color.goods_detail_buy_pop_text1));
						}
						beforeView = tv;

						// Rows are rebuilt at once from the local detail string, while the price
						// arrives later from the network.
						initDetailSpec(info.getDetail());
						getOneSpecGoods(info.getSpec_id());
					}
				});

				// 初始化第一个
				if (i == 0) {
					// Mirrors the click path for the first spec: it highlights the chip, records
					// it in beforeView and specInfo, and builds its detail rows.
					tv.setSelected(true);
					tv.setTextColor(context.getResources().getColor(R.color.white));
					beforeView = tv;
					initDetailSpec(info.getDetail());
					specInfo = info;
				}

				spec_ll.addView(tv);
			}

		}
	}

	/**
	 * Parses detail as comma-separated "key:value" pairs. For example, "Color:Red,Size:L" gives
	 * two 45 dp rows with one divider between them. An empty detail only clears the rows and keeps
	 * the height last set on the scroll view.
	 */
	private void initDetailSpec(String detail) {
		spec_detail_ll.removeAllViews();
		if (!MatchUtil.isEmpty(detail)) {

			spec_detail_sv.getLayoutParams().height = specDetailHeight;

			String[] array = detail.split(",");

			if (!MatchUtil.isEmpty(array)) {

				for (int i = 0; i < array.length; i++) {
					// A pair with no colon yields a one-element array, so reading item[1] below
					// throws, the exception is caught, and the value text stays blank.
					String[] item = array[i].split(":");
					LinearLayout layout = new LinearLayout(context);
					LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ResourcesUtil.dip2px(context, 45));
					layout.setLayoutParams(layoutParams);
					layout.setGravity(Gravity.CENTER_VERTICAL);
					layout.setOrientation(LinearLayout.HORIZONTAL);

					LayoutParams keyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					keyParams.setMargins(ResourcesUtil.dip2px(context, 12), 0, 0, 0);

					TextView tvKey = new TextView(context);
					tvKey.setLayoutParams(keyParams);
					tvKey.setGravity(Gravity.CENTER_VERTICAL);
					tvKey.setTextAppearance(context, R.style.goods_detail_property_key_text);

					try {
						// Appends a full-width colon to the key, because the split removed the
						// original separator.
						tvKey.setText(item[0] + "：");
					} catch (Exception e) {
					}

					TextView tvVuale = new TextView(context);
					tvVuale.setTextAppearance(context, R.style.goods_detail_property_value_text);
					try {
						tvVuale.setText(item[1]);
					} catch (Exception e) {
					}
					layout.addView(tvKey);
					layout.addView(tvVuale);
					spec_detail_ll.addView(layout);

					// A 1-pixel divider is added only between rows, never after the last one.
					if (i != array.length - 1) {
						// 分隔线
						LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
						TextView lineTv = new TextView(context);
						lineTv.setLayoutParams(lineParams);
						lineTv.setBackgroundColor(context.getResources().getColor(R.color.line_color));
						lineTv.setTextAppearance(context, R.style.horizontal_line);
						spec_detail_ll.addView(lineTv);
					}

				}

			}

		}
	}

	/**
	 * Dispatches every popup button by view id. It holds no state, so each button has its own
	 * instance.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 关闭
			case R.id.pop_close_iv:
				popupWindow.dismiss();
				break;

			case R.id.buy_jian_btn:
				// Decrements only when the quantity is above 1: 3 becomes 2, while 1 or an empty
				// field stays unchanged.
				int jian = getNum();
				if (jian > 1) {
					buy_num_et.setText((jian - 1) + "");
				}

				break;
			case R.id.buy_jia_btn:

				int jia = getNum();
				// There is no upper bound here; stock is checked only when submitting. An empty
				// field reads as 0, so tapping plus sets "1".
				buy_num_et.setText((jia + 1) + "");

				break;

			// 立即购买
			case R.id.pop_now_buy_btn: {
				// Continues only when isLogin returns true; otherwise this branch sends nothing.
				if (ActivityUtil.isLogin(context)) {// 判断是否登录
					if (MatchUtil.isEmpty(specInfo) || MatchUtil.isEmpty(specInfo.getSpec_id())) {
						ActivityUtil.showShortToast(context, "请先选择规格");
						return;
					}

					// When reserveGoods() returns true it has already shown the stock prompt, so
					// no cart request is sent.
					if (reserveGoods()) {// 这些商品需要预定
						return;
					}

					Map<String, String> params = new HashMap<String, String>();
					params.put("uid", uid);
					params.put("spec_id", specInfo.getSpec_id());
					// The quantity is sent as the raw field text, not the value parsed by
					// getNum().
					params.put("quantity", buy_num_et.getText().toString());

					// Same endpoint as add-to-cart; only the listener differs. The request is
					// tagged with the base URL without parameters.
					MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("https://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods" + VolleyUtil.params(params), null, addGoodsToCarListener, new ErrorListerner(context)), "https://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods");
				}

				break;
			}
			// 加入购物车
			case R.id.pop_join_car_btn: {
				if (ActivityUtil.isLogin(context)) {// 判断是否登录
					if (MatchUtil.isEmpty(specInfo) || MatchUtil.isEmpty(specInfo.getSpec_id())) {
						ActivityUtil.showShortToast(context, "请先选择规格");
						return;
					}
					if (reserveGoods()) {// 这些商品需要预定
						return;
					}
					Map<String, String> params = new HashMap<String, String>();
					params.put("uid", uid);
					params.put("spec_id", specInfo.getSpec_id());
					params.put("quantity", buy_num_et.getText().toString());
					// addGoodsListener only shows a toast, so the popup stays open after adding to
					// the cart.
					MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("https://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods" + VolleyUtil.params(params), null, addGoodsListener, new ErrorListerner(context)), "https://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods");
				}
				break;
			}
			}
		}
	}

	/**
	 * 
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */

	public void backgroundAlpha(float bgAlpha) {

		// Changes the alpha of the whole activity window, dimming it while the popup is shown; the
		// dismiss listener sets it back to 1.0.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0

		((Activity) context).getWindow().setAttributes(lp);

	}

	/**
	 * 添加Popuwindow的监听dismiss
	 * 
	 */

	private class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {

			// 设置Pop的背景色——渐变色——透明色
			backgroundAlpha(1.0f);

		}

	}

	/**
	 * 判断商品和库存，判断是否能预定
	 */
	private boolean reserveGoods() {
		// A stock that is missing or does not parse stays 0, so any positive quantity counts as
		// above stock.
		int stock = 0;
		try {
			stock = Integer.parseInt(specInfo.getStock());
		} catch (Exception e) {
		}

		boolean reserve = false;
		// Declared final so the dialog callback can pass the same count to the reservation screen.
		final int num = getNum();
		// 如果库存不足（加入购物车时和立即购买，数量选择如果超过库存，商品需要进入预定状态，如果 需要预定状态，则进入预订单页面）
		if (num > stock) {
			new MyAlertDialog(context, "库存不足，是否订购", new MyAlertDialog.MyAlertDialogUser() {

				@Override
				public void onResult(boolean confirm, Bundle bundle) {
					if (confirm) {
						Intent intent = new Intent(context, ReserveOrderActivity.class);
						intent.putExtra("spec_id", specInfo.getSpec_id());
						intent.putExtra("store_name", detailInfo.getStore_name());
						intent.putExtra("num", num + "");
						((Activity) context).startActivity(intent);
					}
				}
			}).show();
			// Returns true as soon as the dialog is shown, whatever the user answers. Confirming
			// opens ReserveOrderActivity with spec_id, store_name and the count as a string.
			reserve = true;
		}
		return reserve;
	}

	/**
	 * 获取商品数量
	 * 
	 * @return
	 */
	private int getNum() {
		// Empty or non-numeric text gives 0, which callers treat as below 1.
		String num = buy_num_et.getText().toString();
		int n = 0;
		try {
			n = Integer.parseInt(num);
		} catch (Exception e) {
		}
		return n;
	}

	/**
	 * 添加商品监听
	 */
	Response.Listener<JsonObject> addGoodsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {

			// Logs the raw reply before parsing, so failed replies can still be inspected.
			Log.d(TAG, "添加商品response : " + response.toString());
			try {
				DataObjectInfo obj = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				// Success means ret equals the string "200"; only then is data parsed again as
				// ReturnCodeInfo for its message.
				if (!MatchUtil.isEmpty(obj) && "200".equals(obj.getRet())) {
					ReturnCodeInfo info = (ReturnCodeInfo) JsonUtil.json2Obj(obj.getData().toString(), ReturnCodeInfo.class);
					ActivityUtil.showShortToast(context, info.getMsg());
				} else {
					VolleyUtil.showErrorToast(context, obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				// Runs on success, on a server error and on a parse failure, so any progress
				// dialog is closed in every case.
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 跳转到购物车
	 */
	Response.Listener<JsonObject> addGoodsToCarListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {

			Log.d(TAG, "添加商品response : " + response.toString());
			try {
				DataObjectInfo obj = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(obj) && "200".equals(obj.getRet())) {
					// Dismissing first runs onDismiss, which restores full window alpha before the
					// activity switch.
					popupWindow.dismiss();
					ReturnCodeInfo info = (ReturnCodeInfo) JsonUtil.json2Obj(obj.getData().toString(), ReturnCodeInfo.class);
					ActivityUtil.showShortToast(context, info.getMsg());

					Intent intent = new Intent(context, MainFragmentActivity.class);
					// CLEAR_TOP brings an existing MainFragmentActivity to the front with "toCar"
					// set to "2", and the current activity is then finished.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("toCar", "2");
					((Activity) context).startActivity(intent);
					((Activity) context).finish();
				} else {
					VolleyUtil.showErrorToast(context, obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 获取某一个规格的商品信息
	 * 
	 * @param spec_id
	 */
	private void getOneSpecGoods(String spec_id) {
		// Each spec tap sends its own request; only a non-empty reply updates the price label.
		goodsRequest = new GoodsRequest();
		goodsRequest.getOneSpecGoods(context, uid, spec_id, new IResponse() {

			@Override
			public void onSuccessResult(Object obj) {
				GoodsSpecOneInfo goodsSpecinfo = (GoodsSpecOneInfo) obj;
				// 获取商品规格信息
				if (!MatchUtil.isEmpty(goodsSpecinfo)) {
					goods_price_pop_tv.setText("￥" + goodsSpecinfo.getPrice());
				}
			}
		});

	}

}
