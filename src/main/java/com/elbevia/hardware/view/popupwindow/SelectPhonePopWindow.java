/*
 * A full-screen PopupWindow subclass that offers camera, album or cancel and passes the chosen
 * source to ImageUtil with the Context given at construction. The constructor inflates the menu,
 * wires the three rows to operationListener and sets size, focus and a translucent backdrop, so
 * callers only need to show it. Lifting a finger on the backdrop above the menu dismisses it.
 */
package com.elbevia.hardware.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ImageUtil;

public class SelectPhonePopWindow extends PopupWindow {
	/**
	 * These are static, so each new instance overwrites them with its own views.
	 */
	private static TextView tv_album;
	private static TextView tv_camera;
	private static TextView tv_cancel;
	private View mMenuView;
	private Context context;
	static PopupWindow window = null;

	/**
	 * 点击按钮进行的监听处理
	 */
	private OnClickListener operationListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.tv_camera) {
				// In each branch dismiss runs before control passes to ImageUtil.
				dismiss();
				ImageUtil.fromCamera(context);
			} else if (id == R.id.tv_album) {
				dismiss();
				ImageUtil.fromPhoto(context);
			} else if (id == R.id.tv_cancel) {
				dismiss();
			}
		}
	};

	public SelectPhonePopWindow(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_show_camera, null);
		tv_camera = (TextView) mMenuView.findViewById(R.id.tv_camera);
		tv_album = (TextView) mMenuView.findViewById(R.id.tv_album);
		tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);

		tv_camera.setOnClickListener(operationListener);
		tv_album.setOnClickListener(operationListener);
		tv_cancel.setOnClickListener(operationListener);

		// 设置SelectPhonePopWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPhonePopWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置SelectPhonePopWindow弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置SelectPhonePopWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置SelectPhonePopWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Compares where the finger lifts with the top of pop_layout. With a top of 800
				// px, lifting at y 300 dismisses and lifting at y 900 does not. Returning true
				// consumes every touch on mMenuView itself.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
}
