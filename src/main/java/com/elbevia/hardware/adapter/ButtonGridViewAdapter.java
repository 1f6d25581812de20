/*
 * Fills a grid of labelled icon buttons from StringInfo entries, each carrying a display name, a
 * drawable resource id and a number. getView reuses cells through a holder in the tag and draws
 * the icon above the text. It also attaches a fresh click listener bound to the current entry.
 * That listener maps the entry's number to one of eighteen personal-center screens and starts it
 * with an intent that carries no extras, so the number set on each StringInfo alone decides where
 * a tap leads.
 */
package com.elbevia.hardware.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.MyDeclareActivity;
import com.elbevia.hardware.activity.personalcenter.FeedBackActivity;
import com.elbevia.hardware.activity.personalcenter.MyMemberActivity;
import com.elbevia.hardware.activity.personalcenter.PersonalInfoActivity;
import com.elbevia.hardware.activity.personalcenter.address.ShippingAddressListActivity;
import com.elbevia.hardware.activity.personalcenter.collepse.ProductCollepseActivity;
import com.elbevia.hardware.activity.personalcenter.collepse.ShopCollepseActivity;
import com.elbevia.hardware.activity.personalcenter.history.HistyorGoodsActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.InvoiceApplyActivity;
import com.elbevia.hardware.activity.personalcenter.order.QuotationActivity;
import com.elbevia.hardware.activity.personalcenter.order.SubstituteOrderActivity;
import com.elbevia.hardware.activity.personalcenter.profit.MyProfitActivity;
import com.elbevia.hardware.activity.personalcenter.profit.ProfitOrderActivity;
import com.elbevia.hardware.activity.personalcenter.purchase.PurchaseRecordActivity;
import com.elbevia.hardware.activity.personalcenter.region.MyRegionActivity;
import com.elbevia.hardware.activity.personalcenter.reserve.ReserveListActivity;
import com.elbevia.hardware.activity.personalcenter.setting.SettingActivity;
import com.elbevia.hardware.activity.personalcenter.since.SinceActivity;
import com.elbevia.hardware.model.StringInfo;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class ButtonGridViewAdapter extends BaseAdapter {

	private String TAG = ButtonGridViewAdapter.class.getSimpleName();
	private LayoutInflater mLayoutInflater;
	private List<StringInfo> list;
	private Context context;

	/**
	 * The constructor logs the list size, so passing null throws here rather than later in
	 * getCount.
	 */
	public ButtonGridViewAdapter(Context context, List<StringInfo> list) {
		this.mLayoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		Log.d(TAG, "GridView详情列表长度===》" + list.size());
	}

	/**
	 * Replaces the backing list without notifying observers, so call notifyDataSetChanged
	 * afterwards. A null list throws at the size log.
	 */
	public void setDataList(List<StringInfo> list) {
		this.list = list;
		Log.d(TAG, "GridView列表长度===》" + list.size());
	}

	/**
	 * 返回列表项数量
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 返回itemPosition对应的item
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * 获取item的id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 返回每项的视图，可以根据相应的position返回对应的视图View，
	 * 参数convertView:方便我们重用的一个View
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler holer;
		// 在下面开始对convertView类型进行判断，是null就进行实例化，
		// 不为null就对它进行重用
		if (convertView == null) {
			// item.xml通过inflate实例化
			holer = new ViewHoler();
			convertView = ResourcesUtil.getView(context, R.layout.item_button);

			holer.column_goods_ll = (LinearLayout) convertView
					.findViewById(R.id.column_goods_ll);
			holer.name_tv = (TextView) convertView.findViewById(R.id.name_tv);

			convertView.setTag(holer);
		} else {
			holer = (ViewHoler) convertView.getTag();
		}
		/**
		 * 填充显示,根据参数position对ListView中每项数据进行设置
		 */
		final StringInfo stringInfo = list.get(position);

		// A new listener is set on every bind and replaces the one from the cell's previous item,
		// so a recycled cell navigates for the entry it now shows.
		holer.column_goods_ll.setOnClickListener(new MynClickListener(stringInfo));
		holer.name_tv.setText(stringInfo.getName());

		// getImage must return a valid drawable resource id, or the resource lookup throws
		// Resources.NotFoundException.
		Drawable image = context.getResources().getDrawable(
				stringInfo.getImage());
		// Putting the drawable in the top slot places the icon above the label at its intrinsic
		// size.
		holer.name_tv.setCompoundDrawablesWithIntrinsicBounds(null, image, null,
				null);
		return convertView;
	}

	/**
	 * Being static, the holder keeps no reference to the adapter.
	 */
	static class ViewHoler {
		LinearLayout column_goods_ll;
		TextView name_tv;
	}

	private class MynClickListener implements View.OnClickListener {
		private StringInfo info;

		public MynClickListener(StringInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View view) {

			// One empty intent is built per tap, and each case only sets its target class, so none
			// of the screens receive extras from here.
			Intent intent = new Intent();
			Log.d(TAG, info.toString());
			// Numbers 1 through 18 each open exactly one screen; for example, an entry with num 14
			// opens the shipping address list. A value of 0, 19 or anything else reaches default,
			// and the tap does nothing.
			switch (info.getNum()) {
			case 1:
				intent.setClass(context, ReserveListActivity.class);
				context.startActivity(intent);
				break;
			case 2:// 收藏商品
				intent.setClass(context, ProductCollepseActivity.class);
				context.startActivity(intent);
				break;
			case 3:// 收藏店铺
				intent.setClass(context, ShopCollepseActivity.class);
				context.startActivity(intent);
				break;
			case 4:// 浏览记录
				intent.setClass(context, HistyorGoodsActivity.class);
				context.startActivity(intent);
				break;
			case 5:// 我的需求清单
				intent.setClass(context, MyDeclareActivity.class);
				context.startActivity(intent);
				break;
			case 6:// 采购记录
				intent.setClass(context, PurchaseRecordActivity.class);
				context.startActivity(intent);
				break;
			case 7:
				intent.setClass(context, MyRegionActivity.class);
				context.startActivity(intent);
				break;
			case 8:// 利润订单
				intent.setClass(context, ProfitOrderActivity.class);
				context.startActivity(intent);
				break;
			case 9:// 报价单
				intent.setClass(context, QuotationActivity.class);
				context.startActivity(intent);
				break;
			case 10:// 发票申请
				intent.setClass(context, InvoiceApplyActivity.class);
				context.startActivity(intent);
				break;
			case 11:// 我的会员
				intent.setClass(context, MyMemberActivity.class);
				context.startActivity(intent);
				break;
			case 12:// 代下单
				intent.setClass(context, SubstituteOrderActivity.class);
				context.startActivity(intent);
				break;
			case 13:// 个人利润
				intent.setClass(context, MyProfitActivity.class);
				context.startActivity(intent);
				break;
			case 14:// 收货地址
				intent.setClass(context, ShippingAddressListActivity.class);
				context.startActivity(intent);
				break;
			case 15:// 意见反馈
				intent.setClass(context, FeedBackActivity.class);
				context.startActivity(intent);
				break;
			case 16:// 个人信息
				intent.setClass(context, PersonalInfoActivity.class);
				context.startActivity(intent);
				break;
			case 17:// 设置
				intent.setClass(context, SettingActivity.class);
				context.startActivity(intent);
				break;
			case 18:
				intent.setClass(context, SinceActivity.class);
				context.startActivity(intent);
				break;
			default:
				break;
			}
		}

	}
}
