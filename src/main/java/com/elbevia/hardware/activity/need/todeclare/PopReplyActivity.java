/*
 * Lets the user write a reply comment on one needs item, whose id arrives in the "needs_id" extra.
 * On submit the text is checked for emptiness, then posted as needs_id and comment parameters in a
 * JSON POST request to the needs comment service, queued through the shared request helper. The
 * request object carries this activity as its context and a ReplyResponseListener. Its
 * responseListener receives the server answer, and an ErrorListerner built on the same context
 * handles failures. The soft keyboard is forced open on creation so typing can start right away.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.text.builder.support.CounterUtils;
import lib.app.core.ui.need.declare.ReplyResponseListener;
import lib.app.core.api.NeedsCommentRequest;
import lib.app.core.util.AppUtil;
import lib.app.core.util.StringUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.HashMap;

public class PopReplyActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = PopReplyActivity.class.getSimpleName();

    public LinearLayout backButton;

    public TextView submitView;

    public String needsId;

    public EditText replyEdit;

    public String replyText;

    public NeedsCommentRequest replyRequest;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftButton:
                finish();
                break;

            case R.id.reply_submit:
                // When StringUtils.isEmpty reports the text empty, a toast asks for content and
                // nothing is sent.
                replyText = CounterUtils.getText(replyEdit);
                if (StringUtils.isEmpty(replyText)) {
                    AppUtil.showToast(this, "请输入回复内容");
                    return;
                }
                replyRequest = new NeedsCommentRequest();
                ReplyResponseListener listener = new ReplyResponseListener(PopReplyActivity.this);
                // context and listener are set first because buildParams and the error listener
                // read replyRequest.context.
                replyRequest.context = this;
                replyRequest.listener = listener;
                HashMap map = CounterUtils.buildParams(replyRequest.context, "needs_id", needsId, "comment", replyText);
                // The same service address serves both as the request URL and as the tag it is
                // queued under.
                CounterUtils.logParamsAndGetQueue(map, CounterUtils.newBuilder("操作记录回复数据 : "))
                        .addRequest(new JsonObjectMapPostRequest("http://api.shop.example/Public/v2/index.php?service=Needs.setNeedsComment",
                                map, replyRequest.responseListener, new ErrorListerner(replyRequest.context)),
                                "http://api.shop.example/Public/v2/index.php?service=Needs.setNeedsComment");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_reply);
        needsId = getIntent().getStringExtra("needs_id");
        backButton = (LinearLayout) findView(R.id.title_leftButton);
        replyEdit = (EditText) findView(R.id.reply_content);
        submitView = (TextView) findView(R.id.reply_submit);
        backButton.setOnClickListener(this);
        submitView.setOnClickListener(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // showSoftInput may be ignored while the edit text has no focus, so toggleSoftInput with
        // SHOW_FORCED is also called to raise the keyboard.
        imm.showSoftInput(replyEdit, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);



    }

    @Override
    public void onPause() {
        super.onPause();

        overridePendingTransition(com.amap.api.navi.R.attr.nightModeTextColor, com.amap.api.navi.R.attr.dayModeTextColor);
    }
}
