/*
 * Lists shipping addresses with consignee, phone and region plus address text, and lets the user
 * tick rows. Row 0 is always drawn as the default address: its default label is visible, its
 * checkbox is hidden, and its model flag is forced on. Every other row shows a checkbox image.
 * Tapping a row's address area flips the ShippingAddressInfo check flag and the image's selected
 * state. The choice is kept in the model objects, so whoever holds the list can read which
 * addresses are ticked.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	private final String TAG = AddressListAdapter.class.getSimpleName();
	private List<ShippingAddressInfo> dataList;
	private Context context;
	private String selectedId;
	private ImageView beforeIv;
	private int index = 0;

	public AddressAdapter(Context context, List<ShippingAddressInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * A friend's addresses (FriendAddressListActivity): the rows are the same.
	 */
	public AddressAdapter(Context context, List<ShippingAddressInfo> dataList, String friendId, String recId,
			String userName, String type, String contactName, String qId) {
		// Delegates to the two-argument constructor, so rows are bound the same way as on the main
		// address list.
		this(context, dataList);
	}

	/**
	 * Replaces the list reference only. The caller must call notifyDataSetChanged to redraw.
	 */
	public void setData(List<ShippingAddressInfo> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(this.context,
					R.layout.item_address);
			vh = new ViewHold();
			vh.select_rl = (RelativeLayout) convertView
					.findViewById(R.id.select_rl);
			vh.address_ll = (LinearLayout) convertView
					.findViewById(R.id.address_ll);
			vh.select_iv = (ImageView) convertView
					.findViewById(R.id.select_iv);
			vh.consignee_tv = (TextView) convertView
					.findViewById(R.id.consignee_tv);
			vh.phone_tv = (TextView) convertView
					.findViewById(R.id.phone_tv);
			vh.address_tv = (TextView) convertView
					.findViewById(R.id.address_tv);
			vh.default_tv = (TextView) convertView
					.findViewById(R.id.default_tv);
			

			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();

		}

		ShippingAddressInfo info = dataList.get(position);
		// An item that MatchUtil.isEmpty rejects is skipped completely, so a recycled row keeps
		// its previous content and listener.
		if (!MatchUtil.isEmpty(info)) {
				vh.consignee_tv.setText(info.getConsignee());
				vh.phone_tv.setText(info.getPhone_mob());
				// Row 0 is checked on every bind. Other rows keep the flag that a tap set, so a
				// rebound row keeps the user's choice.
				if(position == 0){
					vh.default_tv.setVisibility(View.VISIBLE);
					info.setCheck(true);
					vh.select_iv.setVisibility(View.INVISIBLE);
					// Only the default row puts a run of spaces before the region and address.
					// Other rows show the text without it.
					vh.address_tv.setText("            "+info.getRegion_name()+info.getAddress());
				}else{
					vh.default_tv.setVisibility(View.GONE);
					vh.select_iv.setVisibility(View.VISIBLE);
					vh.address_tv.setText(info.getRegion_name()+info.getAddress());
				}
		
				

				// index starts at 0 and nothing in this class assigns it again. So row 0 always
				// gets the checked drawable and every other row the unchecked one, whatever the
				// model flag says.
				if (index == position) {//设置进去的位置
					vh.select_iv.setImageResource(R.drawable.checkbox_checked);
					// Keeps a reference to the image that was last given the checked drawable.
					beforeIv = vh.select_iv;

				} else {
					vh.select_iv
							.setImageResource(R.drawable.checkbox_unchecked);
				}


			// The selected state mirrors the model flag.
			if (info.isCheck()) {
				vh.select_iv.setSelected(true);
			} else {
				vh.select_iv.setSelected(false);
			}
			
			
			// The listener holds this bind's ImageView, item and position. It is rebuilt on every
			// bind so a recycled row toggles the item it now shows.
			vh.address_ll.setOnClickListener(new MyCheckOnListener(
					vh.select_iv, info, position));

		}

		return convertView;
	}

	private class MyCheckOnListener implements View.OnClickListener {

		private ShippingAddressInfo info;
		private ImageView checkIv;
		private int position;

		public MyCheckOnListener(ImageView checkIv, ShippingAddressInfo info,
				int position) {
			this.checkIv = checkIv;
			this.info = info;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// A tap flips the flag and the view together so they stay in step. For row 0 a cleared
			// flag lasts only until the row is bound again.
			if (info.isCheck()) {
				checkIv.setSelected(false);
				info.setCheck(false);
			} else {
				checkIv.setSelected(true);
				info.setCheck(true);
			}
		}
	}

	public class ViewHold {
		RelativeLayout select_rl;
		ImageView select_iv;
		LinearLayout address_ll;

		TextView consignee_tv;
		TextView phone_tv;
		TextView address_tv;

        TextView default_tv;


	}

}
