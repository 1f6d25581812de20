/*
 * Binds an order screen's address block to one shipping address and lets the user tap it to choose
 * another. The constructor looks up the views in the hosting activity, fills them through
 * initAddress, and wires the block's click. The click opens ShippingAddressListActivity for result
 * with request code 1, passing the id last shown. initAddress can be called again later with a new
 * address to refresh the block.
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.MatchUtil;

public class OrderAddressLayout {
	private final String TAG=OrderAddressLayout.class.getSimpleName();
	private Context context;
	private ShippingAddressInfo addressInfo;
	private TextView none_address_tv;
	private TextView consignee_tv;
	private TextView phone_tv;
	private TextView address_tv;
	private LinearLayout address_ll;
	/**
	 * Sent as the "id" extra; it stays "-1" until a complete address is shown, and an incomplete
	 * address passed later does not reset it.
	 */
	private String  address_id="-1";
	
	public OrderAddressLayout(Context context,ShippingAddressInfo addressInfo)
	{
		this.context = context;
		this.addressInfo = addressInfo;
		initView();
	}
	
	private void initView() {
		// The context must be an Activity whose content view already holds these ids, since each
		// lookup casts it and the views are used right away.
		none_address_tv=(TextView) ((Activity) context).findViewById(R.id.none_address_tv);
		consignee_tv=(TextView)((Activity) context).findViewById(R.id.consignee_tv);
		phone_tv=(TextView)((Activity) context).findViewById(R.id.phone_tv);
		address_tv=(TextView)((Activity) context).findViewById(R.id.address_tv);
		address_ll=(LinearLayout)((Activity) context).findViewById(R.id.address_ll);
		
		initAddress(addressInfo);
		address_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ShippingAddressListActivity.class);
				intent.putExtra("id", address_id);
				((Activity) context).startActivityForResult(intent, 1);
			}
		});
	}

	public void initAddress(ShippingAddressInfo addressInfo)
	{

		// The null check on addressInfo comes first so the getters are never called on null. On an
		// incomplete address only the empty-address label is shown, and the other text views keep
		// whatever text they had.
		if(MatchUtil.isEmpty(addressInfo)||
				MatchUtil.isEmpty(addressInfo.getConsignee())||
				MatchUtil.isEmpty(addressInfo.getAddr_id()))
		{
			none_address_tv.setVisibility(View.VISIBLE);
		}
		else
		{
			none_address_tv.setVisibility(View.GONE);
			address_id =addressInfo.getAddr_id();
			consignee_tv.setText("收货人： "+addressInfo.getConsignee());
			phone_tv.setText(addressInfo.getPhone_mob());
			// Region name and street address are joined with no separator.
			address_tv.setText(addressInfo.getRegion_name()+addressInfo.getAddress());
		}

	}
}
