/*
 * Binds one goods item's specs to rows with a check toggle, a quantity field and plus/minus
 * buttons, and keeps a running total for the checked rows. getView attaches click listeners and a
 * TextWatcher to each row, and all of them change the same SpecInfo object. Each path that changes
 * checking or quantity ends in getAllMoney. getAllMoney rebuilds checkList from specList and
 * writes the sum of price times quantity into the activity's view. Every row shows the shared
 * goods name and image, so call setGoodsName and setDefaultImage before rows are bound.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.index.ScanOrderActivity;
import com.elbevia.hardware.model.SpecInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.NumberUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.TypeChangeUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫码下单会查询到规格
 */
public class ScanOrderAdapter extends BaseAdapter {
	private final String TAG = ScanOrderAdapter.class.getSimpleName();
	private List<SpecInfo> specList;
	private Context context;
	private String goods_name;
	private String default_image;
	/**
	 * Scratch buffer shared by every MyCheckOnListener; it is reset to empty and rebuilt on each
	 * check click.
	 */
	private String num;
	/**
	 * Public; getAllMoney clears and refills it on each call so it holds only the checked specs,
	 * in specList order.
	 */
	public List<SpecInfo> checkList = new ArrayList<SpecInfo>();
	private ScanOrderActivity activity;

	public ScanOrderAdapter(Context context, List<SpecInfo> list,
			ScanOrderActivity activity) {
		this.context = context;
		this.specList = list;
		this.activity = activity;
	}

	public void setData(List<SpecInfo> specList) {
		this.specList = specList;
	}

	public void setGoodsName(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setDefaultImage(String default_image) {
		this.default_image = default_image;
	}

	@Override
	public int getCount() {
		// specList must be non-null before the list view asks for rows.
		return specList.size();
	}

	@Override
	public Object getItem(int position) {
		return specList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			convertView = ResourcesUtil
					.getView(context, R.layout.item_car_goods);
			hold = new ViewHold();
			hold.car_goods_ll = (LinearLayout) convertView
					.findViewById(R.id.car_goods_ll);
			hold.car_goods_cb_iv = (ImageView) convertView
					.findViewById(R.id.car_goods_cb_iv);
			hold.car_goods_iv = (ImageView) convertView
					.findViewById(R.id.car_goods_iv);
			hold.car_goods_less_iv = (ImageView) convertView
					.findViewById(R.id.car_goods_less_iv);
			hold.car_goods_name_tv = (TextView) convertView
					.findViewById(R.id.car_goods_name_tv);
			hold.car_goods_spec_tv = (TextView) convertView
					.findViewById(R.id.car_goods_spec_tv);
			hold.car_goods_stock_tv = (TextView) convertView
					.findViewById(R.id.car_goods_stock_tv);
			hold.car_goods_price_tv = (TextView) convertView
					.findViewById(R.id.car_goods_price_tv);
			hold.car_goods_add_iv = (ImageView) convertView
					.findViewById(R.id.car_goods_add_iv);
			hold.car_goods_num_et = (EditText) convertView
					.findViewById(R.id.car_goods_num_et);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		SpecInfo info = specList.get(position);
		// A row whose SpecInfo is empty per MatchUtil keeps whatever the recycled view last
		// showed, and gets no new listeners.
		if (!MatchUtil.isEmpty(info)) {
			hold.car_goods_name_tv.setText(goods_name);
			hold.car_goods_spec_tv.setText("\u89c4\u683c\u578b\u53f7\uff1a" + info.getSku());
			hold.car_goods_stock_tv.setText("\u5e93\u5b58\u603b\u91cf\uff1a" + info.getStock());
			hold.car_goods_price_tv.setText("\uffe5" + info.getPrice());
			// Every row shows the shared default_image, not a per-spec image.
			VolleyUtil.setImage(hold.car_goods_iv, default_image);
			if (info.isCheck()) {
				hold.car_goods_cb_iv.setSelected(true);
			} else {
				hold.car_goods_cb_iv.setSelected(false);
			}

			// Stock is compared as the exact string "0". A zero-stock row gets a read-only field
			// (no key listener) showing 0. A checked row keeps its quantity; every other row starts
			// at quantity 1 each time it is bound.
			if (hold.numWatcher != null) {
				// The previous watcher must come off before the setText calls below. Otherwise
				// resetting the text of a recycled view would fire it against the SpecInfo that
				// view showed before.
				hold.car_goods_num_et.removeTextChangedListener(hold.numWatcher);
			}
			if ("0".equals(info.getStock())) {
				hold.car_goods_num_et.setKeyListener(null);
				hold.car_goods_num_et.setText("0");
				info.setQuantity("0");
			} else if (info.isCheck() && !MatchUtil.isEmpty(info.getQuantity())) {
				hold.car_goods_num_et.setText(info.getQuantity());
			} else {
				hold.car_goods_num_et.setText("1");
				info.setQuantity("1");
			}

			// The new watcher is added only after the text is set, so the initial setText triggers
			// neither the stock clamp nor a total update.
			hold.numWatcher = new MyTextWatcher(
					hold.car_goods_cb_iv, hold.car_goods_num_et, info);
			hold.car_goods_num_et.addTextChangedListener(hold.numWatcher);

			// The checkbox, image, name, spec and price views each get their own listener
			// instance, and all of them toggle the same SpecInfo.
			hold.car_goods_cb_iv
					.setOnClickListener(new MyCheckOnListener(
							hold.car_goods_cb_iv, info, position,
							hold.car_goods_num_et));

			hold.car_goods_iv
					.setOnClickListener(new MyCheckOnListener(
							hold.car_goods_cb_iv, info, position,
							hold.car_goods_num_et));

			hold.car_goods_name_tv
					.setOnClickListener(new MyCheckOnListener(
							hold.car_goods_cb_iv, info, position,
							hold.car_goods_num_et));

			hold.car_goods_spec_tv
					.setOnClickListener(new MyCheckOnListener(
							hold.car_goods_cb_iv, info, position,
							hold.car_goods_num_et));

			hold.car_goods_price_tv
					.setOnClickListener(new MyCheckOnListener(
							hold.car_goods_cb_iv, info, position,
							hold.car_goods_num_et));

			// 减
			hold.car_goods_less_iv
					.setOnClickListener(new MyModifyNumListener("2",
							hold.car_goods_cb_iv, hold.car_goods_num_et, info));

			// 加
			hold.car_goods_add_iv
					.setOnClickListener(new MyModifyNumListener("1",
							hold.car_goods_cb_iv, hold.car_goods_num_et, info));
		}
		return convertView;
	}

	/**
	 * Toggles one spec's checked state. Unchecking resets the quantity to 1, or to 0 when stock is
	 * "0". Checking keeps whatever quantity is typed in the field.
	 */
	private class MyCheckOnListener implements View.OnClickListener {
		private ImageView checkIv;
		private SpecInfo info;
		private int position;
		private EditText et;

		public MyCheckOnListener(ImageView checkIv, SpecInfo info,
				int position, EditText et) {
			this.checkIv = checkIv;
			this.info = info;
			this.position = position;
			this.et = et;
		}

		@Override
		public void onClick(View v) {
			if (info.isCheck()) {
				checkIv.setSelected(false);
				info.setCheck(false);
				if ("0".equals(info.getStock())) {
					et.setText("0");
					info.setQuantity("0");
				} else {
					et.setText("1");
					info.setQuantity("1");
				}
			} else {
				// 只保留输入中的数字作为数量
				num = "";
				// Digits are kept by character code 48–57, so "1a2" becomes "12". An empty field
				// leaves the stored quantity unchanged. Text with no digits stores an empty
				// quantity, and initData then falls back to a zero total.
				String str = et.getText().toString();
				if (str == null || "".equals(str)) {
				} else {
					for (int i = 0; i < str.length(); i++) {
						if ((str.charAt(i) >= 48) && (str.charAt(i) <= 57)) {
							num = num + str.charAt(i);
						}
					}
					info.setQuantity(num);
				}
				checkIv.setSelected(true);
				info.setCheck(true);
			}
			// The total is recomputed after every toggle, in either direction.
			getAllMoney();
		}
	}

	// 获取所有总额
	public void getAllMoney() {
		// initData runs once per spec, each time on the checkList built so far, so the last call,
		// over all checked specs, sets the displayed total. With a null or empty specList nothing
		// is written, and the previous total stays on screen.
		checkList.clear();
		if (!MatchUtil.isEmpty(specList)) {
			for (int i = 0; i < specList.size(); i++) {
				if (specList.get(i).isCheck()) {
					checkList.add(specList.get(i));
					initData(checkList);
				} else {
					initData(checkList);
				}
			}
		}
	}

	// 计算总额
	private void initData(List<SpecInfo> stockList) {
		// Sums price × quantity with BigDecimal; for example, price "12.50" and quantity "3" add
		// 37.50. If any price or quantity fails to parse, the whole sum is discarded and zero is
		// shown.
		BigDecimal moneyBd = new BigDecimal("0");
		try {
			if (!MatchUtil.isEmpty(stockList)) {
				for (int i = 0; i < stockList.size(); i++) {
					String money = new BigDecimal(stockList.get(i)
							.getPrice()).multiply(
							new BigDecimal(stockList.get(i).getQuantity()))
							.toString();
					moneyBd = new BigDecimal(money).add(moneyBd);
				}
			}
		} catch (Exception e) {
			moneyBd = new BigDecimal("0");
		} finally {
			// Runs whether or not parsing failed, writing the amount as formatted by
			// NumberUtil.twoDecimaltoString into the activity's view.
			activity.getView().setText(
					"\uffe5"
							+ NumberUtil.twoDecimaltoString(moneyBd
									.toString()));
		}
	}

	/**
	 * type "1" adds one up to the stock limit; type "2" subtracts one down to a floor of 1.
	 */
	private class MyModifyNumListener implements View.OnClickListener {
		private String type;
		private ImageView checkIv;
		private EditText numEt;
		private SpecInfo info;

		public MyModifyNumListener(String type, ImageView checkIv,
				EditText numEt, SpecInfo info) {
			this.type = type;
			this.checkIv = checkIv;
			this.numEt = numEt;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// Non-numeric field text is converted by TypeChangeUtil.stringToInt.
			int num = TypeChangeUtil.stringToInt(numEt.getText().toString());
			if ("1".equals(type)) {
				int stock = TypeChangeUtil.stringToInt(info.getStock());
				if (stock == 0) {
					ActivityUtil.showShortToast(context,
							"\u5546\u54c1\u5e93\u5b58\u4e3a\uff1a" + info.getStock());
				} else {
					// For example, with stock 5 a field showing 5 triggers the toast, while a
					// field showing 4 becomes 5.
					if (num >= stock) {
						ActivityUtil.showShortToast(context,
								"\u5546\u54c1\u5e93\u5b58\u4e3a\uff1a" + info.getStock());
					} else {
						// This setText also fires MyTextWatcher, which, for a checked row, writes
						// the quantity and recomputes the total again.
						numEt.setText(num + 1 + "");
						info.setQuantity(numEt.getText().toString());
						getAllMoney();
					}
				}
			} else if ("2".equals(type)) {
				// Decrementing stops at 1; a click at 1 does nothing.
				if (num > 1) {
					numEt.setText(num - 1 + "");
					info.setQuantity(numEt.getText().toString());
					getAllMoney();
				}
			}
		}
	}

	private class MyTextWatcher implements TextWatcher {
		private ImageView checkIv;
		private EditText numEt;
		private SpecInfo info;

		public MyTextWatcher(ImageView checkIv, EditText numEt, SpecInfo info) {
			this.checkIv = checkIv;
			this.numEt = numEt;
			this.info = info;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// 改变中,监听是否超库存
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The whole field is reparsed on each change, not just the changed slice.
			int num = TypeChangeUtil.stringToInt(numEt.getText().toString());
			int stock = TypeChangeUtil.stringToInt(info.getStock());
			// A value above a nonzero stock is clamped to the stock string; for example, stock 5
			// and typed 8 become 5. That setText re-enters this method, which then sees num equal
			// to stock and takes the checked branch.
			if (num > stock) {
				if (stock != 0) {
					numEt.setText(info.getStock());
					ActivityUtil.showShortToast(context,
							"\u5546\u54c1\u5e93\u5b58\u4e3a\uff1a" + info.getStock());
					info.setQuantity(numEt.getText().toString());
					getAllMoney();
				}
			} else if (info.isCheck()) {
				info.setQuantity(num + "");
				getAllMoney();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

	public class ViewHold {
		LinearLayout car_goods_ll;
		ImageView car_goods_cb_iv;
		ImageView car_goods_iv;
		ImageView car_goods_less_iv;
		EditText car_goods_num_et;
		ImageView car_goods_add_iv;
		TextView car_goods_name_tv;
		TextView car_goods_spec_tv;
		TextView car_goods_stock_tv;
		TextView car_goods_price_tv;
		/**
		 * The watcher currently attached to car_goods_num_et, kept so it can be detached when the
		 * view is rebound.
		 */
		TextWatcher numWatcher;
	}

}
