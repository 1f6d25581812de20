/*
 * Shows every image in the device media store in a grid, newest first, and lets the user tick
 * images into the shared Bimp.tempSelectBitmap list, up to PublicWay.num entries. loadImages fills
 * dataList once and marks the items already in the shared list. toggle keeps each grid item's flag
 * and the shared list in step, and the adapter draws a down-sampled thumbnail with a tick on
 * selected items. The selection lives in the shared list, so it survives whichever button closes
 * the screen.
 */
package com.elbevia.hardware.utils.photo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.photo.util.Bimp;
import com.elbevia.hardware.utils.photo.util.ImageItem;
import com.elbevia.hardware.utils.photo.util.PublicWay;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：勾选的图片放进 Bimp.tempSelectBitmap（最多 PublicWay.num 张），点完成返回
 */
public class AlbumActivity extends Activity implements View.OnClickListener {

	private GridView gridView;
	private TextView noPictureText;
	private Button okButton;
	/** 相册里的全部图片，按时间倒序 */
	private List<ImageItem> dataList = new ArrayList<ImageItem>();
	private AlbumAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		gridView = (GridView) findViewById(R.id.myGrid);
		noPictureText = (TextView) findViewById(R.id.myText);
		okButton = (Button) findViewById(R.id.ok_button);
		Button backButton = (Button) findViewById(R.id.album_back);
		Button cancelButton = (Button) findViewById(R.id.cancel);
		backButton.setText(R.string.back);
		cancelButton.setText(R.string.cancel);
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Images are loaded before the adapter is built because the adapter reads dataList
		// directly and is refreshed only by toggle.
		loadImages();
		adapter = new AlbumAdapter();
		gridView.setAdapter(adapter);
		// When loadImages found nothing, including when the query returned no cursor, the grid is
		// empty and this text shows instead.
		gridView.setEmptyView(noPictureText);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(dataList.get(position));
			}
		});
		updateOkButton();
	}

	@Override
	public void onClick(View v) {
		// 返回、取消、完成都直接关闭；已勾选的图片留在 Bimp.tempSelectBitmap 里
		finish();
	}

	/**
	 * 读取媒体库里的图片
	 */
	private void loadImages() {
		String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			ImageItem item = new ImageItem();
			item.imageId = cursor.getString(0);
			item.imagePath = cursor.getString(1);
			// Pre-marks images picked earlier, so reopening the album shows the previous selection
			// ticked.
			item.isSelected = indexOfSelected(item.imagePath) >= 0;
			dataList.add(item);
		}
		cursor.close();
	}

	/**
	 * Looks up the shared selection by path; a null path never matches and gives -1.
	 */
	private int indexOfSelected(String path) {
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			if (path != null && path.equals(Bimp.tempSelectBitmap.get(i).imagePath)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 勾选或取消一张图片，已满 PublicWay.num 张时提示
	 */
	private void toggle(ImageItem item) {
		// A picked image is removed by its index in the shared list. An unpicked one is added only
		// while fewer than PublicWay.num are selected; otherwise the toast shows and nothing
		// changes. For example, with num 9 and 9 already picked, a tenth tap is refused.
		int index = indexOfSelected(item.imagePath);
		if (index >= 0) {
			Bimp.tempSelectBitmap.remove(index);
			item.isSelected = false;
		} else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
			ActivityUtil.showShortToast(this, "超出可选图片张数");
			return;
		} else {
			// The shared list gets its own copy of the item, so the grid item and the selection
			// entry are separate objects matched only by imagePath.
			ImageItem selected = new ImageItem();
			selected.imageId = item.imageId;
			selected.imagePath = item.imagePath;
			selected.isSelected = true;
			Bimp.tempSelectBitmap.add(selected);
			item.isSelected = true;
		}
		adapter.notifyDataSetChanged();
		updateOkButton();
	}

	private void updateOkButton() {
		okButton.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
	}

	private class AlbumAdapter extends BaseAdapter {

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
			if (convertView == null) {
				convertView = ResourcesUtil.getView(AlbumActivity.this, R.layout.plugin_camera_select_imageview);
			}
			ImageItem item = dataList.get(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.image_view);
			Button choosed = (Button) convertView.findViewById(R.id.choosedbt);
			// 缩略图按 1/8 读取
			BitmapFactory.Options options = new BitmapFactory.Options();
			// For example, a 4000x3000 photo decodes to 500x375, which keeps each cell's bitmap
			// small.
			options.inSampleSize = 8;
			image.setImageBitmap(BitmapFactory.decodeFile(item.imagePath, options));
			choosed.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
