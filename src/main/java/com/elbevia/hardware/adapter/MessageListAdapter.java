/*
 * Supplies message rows from item_message for an AdapterView, caching the title and date views in
 * a ViewHold tag. getCount reports a fixed 20 rows whatever dataList holds. getView binds no text,
 * so each row shows only what the layout itself contains. setData swaps the list without notifying
 * observers.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	private final String TAG = MessageListAdapter.class.getSimpleName();
	private Context context;
	private List<String> dataList;

	public MessageListAdapter(Context context, List<String> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	public void setData(List<String> list) {
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// Fixed at 20 and independent of dataList, so getItem only returns an item for positions
		// below dataList.size().
		return 20;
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
		ViewHold vh = null;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_message);
			vh = new ViewHold();
			vh.message_title_tv = (TextView) convertView.findViewById(R.id.message_title_tv);
			vh.message_date_tv = (TextView) convertView.findViewById(R.id.message_date_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		// Returned without setting any text, so a reused row keeps whatever its views already
		// held.
		return convertView;
	}

	private class MyOnClickListener implements View.OnClickListener {
		private String info;

		public MyOnClickListener(String info) {
			super();
			this.info = info;
		}

		@Override
		public void onClick(View v) {

		}

	}

	public class ViewHold {
		TextView message_title_tv;
		TextView message_date_tv;
		TextView message_content_tv;
		TextView message_read_num_tv;
	}
}
