/*
 * Entry menu for need declarations with two tappable tiles. The activity is its own click
 * listener, and onClick chooses the next screen by view id: icon_need_rl opens
 * OnekeyDeclareActivity and icon_declare_rl opens DeclareGoodsActivity. Any other id falls to
 * default and does nothing. This activity stays on the stack below the screen it launches.
 */
package com.elbevia.hardware.activity.need;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.need.todeclare.DeclareGoodsActivity;
import com.elbevia.hardware.activity.need.todeclare.OnekeyDeclareActivity;

/**
 * @Description 需求申报
 */
public class NeedDeclareActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = NeedDeclareActivity.class.getSimpleName();
	private RelativeLayout icon_need_rl, icon_declare_rl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_need_declare, 1);
		showTitleBackButton();
		setTitle("需求申报");
		loadView();
	}

	private void loadView() {
		icon_need_rl = (RelativeLayout) findView(R.id.icon_need_rl);
		icon_declare_rl = (RelativeLayout) findView(R.id.icon_declare_rl);
		icon_need_rl.setOnClickListener(this);
		icon_declare_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is created per click, and its target class is set only in the matching case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.icon_need_rl:
			intent.setClass(NeedDeclareActivity.this,
					OnekeyDeclareActivity.class);
			startActivity(intent);
			break;
		case R.id.icon_declare_rl:
			intent.setClass(NeedDeclareActivity.this,
					DeclareGoodsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
