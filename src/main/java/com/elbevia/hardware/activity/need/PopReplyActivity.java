/*
 * Collects a reply to one need and sends it to the server. The need's id comes from the launching
 * intent's "needs_id" extra, and the soft keyboard is raised as soon as the screen is built.
 * Tapping the confirm text trims the typed text and passes it with the id to
 * DeclareRequest.getDeclareReply. A true response returns an intent carrying the id and two marker
 * extras, then finishes. The close area finishes with no result.
 */
package com.elbevia.hardware.activity.need;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;

public class PopReplyActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout  close_ll;
	private TextView next_tv;
	private EditText content_et;
	/**
	 * needs_id is set once in onCreate; comment is written in onClick just before the request, so
	 * getDeclareClose always sends the text captured at the latest confirm tap.
	 */
	private String needs_id,comment;
	private DeclareRequest declareRequest;
	private final String TAG = PopReplyActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		needs_id = getIntent().getStringExtra("needs_id");
		// loadView must run before keywrod, because the keyboard request is aimed at content_et.
		loadView();
		keywrod();

	}
	private void loadView() {
		close_ll = (LinearLayout) findView(R.id.close_ll);
		content_et = (EditText) findView(R.id.content_et);
		next_tv = (TextView) findView(R.id.next_tv);
		close_ll.setOnClickListener(this);
		next_tv.setOnClickListener(this);
	}
	
	private void keywrod() {
		// The keyboard is shown for content_et and then toggled with the forced-show flag, so it
		// appears without the user tapping the field.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		imm.showSoftInput(content_et, InputMethodManager.SHOW_FORCED);  
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY); 
		Log.d(TAG, "我打开了软件盘");
		
	}
	
	private void getDeclareClose() {
		declareRequest = new DeclareRequest();
		declareRequest.getDeclareReply(this, needs_id,comment,new IResponse() {
			@Override
			public void onSuccessResult(Object response) {
				// The response is cast straight to Boolean; false leaves the screen open and shows
				// no message.
				boolean result = (Boolean)response;
				if(result)
				{
					Intent intent = new Intent();
					intent.setClass(PopReplyActivity.this, DeclareDetailActivity.class);
					intent.putExtra("needs_id", needs_id);
					intent.putExtra("toOperation", "toOperation");
					intent.putExtra("isSuccess", "isSuccess");
					// The caller started this screen with request code 0; it gets result code 0
					// with the needs_id, toOperation and isSuccess extras.
					setResult(0,intent);
					finish();
					Log.d(TAG,"最后");
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.next_tv:
				// The text is trimmed first, so a field holding only spaces, such as "   ",
				// becomes "" and shows the toast instead of being sent.
				comment = content_et.getText().toString().trim();
				if(MatchUtil.isEmpty(comment))
				{
					ActivityUtil.showShortToast(this, "请输入回复内容");
				}
				else
				{
					getDeclareClose();
				}
				break;
			case R.id.close_ll:
				finish();
				break;
		}
	}
	@Override
	protected void onPause()
	{	
		super.onPause();
		// Sets the bottom-dialog transition animations when the screen is paused.
		overridePendingTransition(R.anim.bottom_dialog_in,R.anim.bottom_dialog_out);
	}
}
