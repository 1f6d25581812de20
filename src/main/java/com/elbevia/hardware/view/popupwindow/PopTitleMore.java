/*
 * Shows a drop-down menu under a title view with three actions: open GoodsQrActivity for the goods
 * id, open ProductCollepseActivity when the user is logged in, or return to MainFragmentActivity.
 * Constructing an instance shows the menu at once, so callers need no separate show call. While
 * the menu is open the host Activity window is dimmed to alpha 0.5, and the dismiss listener sets
 * it back to 1.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.goods.GoodsQrActivity;
import com.elbevia.hardware.activity.personalcenter.collepse.ProductCollepseActivity;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

public class PopTitleMore {
	private Context context;
	/**
	 * Passed to GoodsQrActivity as the "id" extra.
	 */
	private String goods_id;
	private PopupWindow popupWindow;
	
	public PopTitleMore(Context context, View view,String goods_id) {
		this.context = context;
		this.goods_id=goods_id;
		showTitelpopupWindow(view);
	}

	public void showTitelpopupWindow(View view) {
		final View contentView = ResourcesUtil.getView(context, R.layout.pop_title_more_menu);
		// 设置一个PopuWidow对象
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		
		// 设置可触摸
		popupWindow.setTouchable(true);
		// 触摸popWindow意外的地方 可关闭popWindow
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// 设置 popWindow 弹出窗体可以获得焦点
		popupWindow.setFocusable(true);
		// 设置 popWindow的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 背景变化
		backgroundAlpha(0.5f);

		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 添加pop窗口关闭事件
		popupWindow.setOnDismissListener(new poponDismissListener());
		// The -7 dp offset is converted to pixels and lifts the menu so that it overlaps the
		// bottom of the anchor; at a density of 2 that is about 14 px.
		popupWindow.showAsDropDown(view, 0, ResourcesUtil.dip2px(context, -7));
		
		LinearLayout title_menu_code_ll = (LinearLayout) contentView.findViewById(R.id.title_menu_code_ll);
		LinearLayout title_menu_collection_ll = (LinearLayout) contentView.findViewById(R.id.title_menu_collection_ll);
		LinearLayout title_menu_index_ll = (LinearLayout) contentView.findViewById(R.id.title_menu_index_ll);
		// A single listener class serves all three rows and tells them apart by view id.
		title_menu_code_ll.setOnClickListener(new MyOnClickListener());
		title_menu_collection_ll.setOnClickListener(new MyOnClickListener());
		title_menu_index_ll.setOnClickListener(new MyOnClickListener());
	}

	private class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			// 设置背景颜色变化为原来的背景颜色
			backgroundAlpha(1f);
		}
	}
	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// context must be an Activity, because the cast throws for any other Context.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);

	}
	private class MyOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_menu_code_ll:
				// Dismissing first restores full window alpha before the QR screen starts.
				popupWindow.dismiss();
				context.startActivity(new Intent(context,GoodsQrActivity.class).putExtra("id", goods_id));
				break;
			case R.id.title_menu_collection_ll:
				// If the login check fails, nothing starts and the menu stays open.
				if(ActivityUtil.isLogin(context)){
					((Activity)context).startActivity(new Intent(context, ProductCollepseActivity.class));
					popupWindow.dismiss();
				}
				break;
			case R.id.title_menu_index_ll:
				Intent intent = new Intent(context, MainFragmentActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
				// MainFragmentActivity in the task instead of stacking a new copy on top of them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				System.out.println("首页");
				popupWindow.dismiss();
				break;
			default:
				break;
			}
		}

		private void startActivity(Intent putExtra) {
		}

	}

}
