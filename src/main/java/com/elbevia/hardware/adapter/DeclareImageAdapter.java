/*
 * Adapter for an image grid with two modes, chosen by which constructor was used. With a list,
 * each cell loads a server image by URL through VolleyUtil. Without a list, the cells show the
 * bitmaps in the shared Bimp.tempSelectBitmap, followed by an add cell while fewer than
 * PublicWay.num images are selected. The check dataList == null decides the mode in getCount,
 * getItem and getView alike.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.ImageInfo;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.photo.util.Bimp;
import com.elbevia.hardware.utils.photo.util.PublicWay;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 需求详情里的图片网格（服务器上的图片）；
 * 只传 context 时显示本地已选图片（Bimp.tempSelectBitmap），未满 PublicWay.num 张时最后一格为添加
 */
public class DeclareImageAdapter extends BaseAdapter {
	private Context context;
	private List<ImageInfo> dataList;

	/**
	 * 本地已选图片
	 */
	public DeclareImageAdapter(Context context) {
		// Leaves dataList null, which switches every method to the local-selection mode.
		super();
		this.context = context;
	}

	public DeclareImageAdapter(Context context, List<ImageInfo> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// Local mode example: with 3 images selected and a limit above 3, the count is 4 (3 images
		// plus the add cell); once the limit is reached, no add cell is counted.
		if (dataList == null) {
			int size = Bimp.tempSelectBitmap.size();
			return size < PublicWay.num ? size + 1 : size;
		}
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if (dataList == null) {
			// The trailing add cell has no item, so getItem returns null for it.
			return position < Bimp.tempSelectBitmap.size() ? Bimp.tempSelectBitmap.get(position) : null;
		}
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
			// The cell view is inflated once and its ImageView is cached in a ViewHold tag, so
			// recycled cells skip findViewById.
			convertView = ResourcesUtil.getView(context, R.layout.item_published_grida);
			vh = new ViewHold();
			vh.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		if (dataList == null) {
			if (position < Bimp.tempSelectBitmap.size()) {
				vh.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			} else {
				// Positions past the selected bitmaps can only be the add cell, so they show the
				// add-photo drawable.
				vh.image.setImageResource(R.drawable.ic_add_photo);
			}
			return convertView;
		}
		VolleyUtil.setImage(vh.image, dataList.get(position).getImage_url());
		return convertView;
	}

	public class ViewHold {
		ImageView image;
	}
}
