/*
 * Collects a visitor's name, an optional phone and email, and a message, then sends them to one
 * store as a single labelled text. onCreate reads the target store id from the launching intent
 * and wires the views. The message box keeps a remaining-characters label up to date. The commit
 * button checks the fields, joins them into one string and posts it with Volley. praiseListener
 * closes the screen when the reply's data is a positive number, otherwise shows the server's
 * message, and hides the progress dialog either way.
 */
package com.elbevia.hardware.activity.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.PraiseReturnInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ToastHelper;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequestLogin;

import java.util.HashMap;

public class GoodsPraiseActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = GoodsPraiseActivity.class.getSimpleName();
    /**
     * These four hold the last trimmed input values; commitMyWords fills them on each submit.
     */
    private String name;
    private String phone;
    private String email;
    private String content;

    private EditText name_et;
    private EditText phone_et;
    private EditText email_et;
    private EditText content_et;
    private TextView input_left_tv;
    private Button commit_btn;
    /**
     * Store id taken from the intent extra "storeId" and sent as the request's toid; it stays null
     * when the extra is absent.
     */
    private String toid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback, 2);
        setTitle("产品留言");
        showTitleBackButton();
        noShowTitleRightButton();
        // Read before loadView so the id is set before the commit button can be pressed.
        toid = getIntent().getStringExtra("storeId");
        loadView();
    }

    /**
     * 初始化视图
     */
    private void loadView() {
        name_et = (EditText) findView(R.id.name_et);
        phone_et = (EditText) findView(R.id.phone_et);
        email_et = (EditText) findView(R.id.email_et);
        content_et = (EditText) findView(R.id.content_et);
        input_left_tv = (TextView) findView(R.id.input_left_tv);
        commit_btn = (Button) findView(R.id.commit_btn);
        commit_btn.setOnClickListener(this);
        // 留言输入框变化监听
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box again rather than using s. The text is trimmed, so leading and
                // trailing spaces do not count toward the limit.
                String tempContent = content_et.getText().toString().trim();
                // The label is only rewritten while the trimmed text is non-empty.
                if (!MatchUtil.isEmpty(tempContent)) {
                    int length = tempContent.length();
                    // 300 is the budget shown to the user: a 120-character message gives 300 - 120
                    // = 180, shown as the remaining count.
                    int left = 300 - length;
                    input_left_tv.setText("您还可以输入" + left + "字");
                }
            }
        });
    }

    /**
     * 获取输入的值
     */
    private String getText(EditText et) {
        // Trimming makes whitespace-only input count as empty in the checks of commitMyWords.
        return et.getText().toString().trim();
    }

    /**
     * 显示错误信息
     */
    private void showMsg(String msg) {
        ToastHelper.showToast(this, msg);
    }


    @Override
    public void onClick(View v) {
        // Only the commit button is registered with this listener in loadView.
        switch (v.getId()) {
            case R.id.commit_btn:
                commitMyWords();
                break;
            default:
                break;
        }
    }

    /**
     * 提交信息
     */
    private void commitMyWords() {
        name = getText(name_et);
        phone = getText(phone_et);
        email = getText(email_et);
        content = getText(content_et);
        // Parts are appended with no separator: name A with empty phone and email and content B
        // gives "姓名：A内容：B".
        StringBuffer sb = new StringBuffer();
        // Name is required; no return is needed here because every other step sits in the else
        // branch.
        if (MatchUtil.isEmpty(name)) {
            showMsg("请输入您的名字");
        } else {
            sb.append("姓名：" + name);
            // Phone is optional, but a non-empty phone must pass isPhone, or the method returns
            // before any request is sent.
            if (!MatchUtil.isEmpty(phone)) {
                if (!MatchUtil.isPhone(phone)) {
                    showMsg("请输入正确的手机号");
                    return;
                } else {
                    sb.append("电话：" + phone);
                }
            }
            // Email is appended as typed, with no format check.
            if (!MatchUtil.isEmpty(email)) {
                sb.append("邮箱：" + email);
            }
            if (MatchUtil.isEmpty(content)) {
                showMsg("请简要输入您的留言");
            } else {
                sb.append("内容：" + content);
                String wholeContent = sb.toString();
                // The dialog is shown before queuing and dismissed in praiseListener's finally
                // block.
                ActivityUtil.showDialog(this);
                HashMap<String, String> requestMap = new HashMap<String, String>();
                requestMap.put("toid", toid);
                requestMap.put("content", wholeContent);
                // POSTs the two-entry map; a successful reply goes to praiseListener and a failure
                // goes to ErrorListerner.
                MyApplication.getInstance().addToRequestQueue(
                        new JsonObjectMapPostRequestLogin("https://api.shop.example/Public/myapp/index.php?service=Message.sendmsg", requestMap,
                                praiseListener, new ErrorListerner(this))
                );
            }
        }
    }

    // 监听器
    Response.Listener<JsonObject> praiseListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "==response : " + response.toString());
            try {
                PraiseReturnInfo info = (PraiseReturnInfo) JsonUtil.json2Obj(response.toString(), PraiseReturnInfo.class);
                // Success means data parses to an integer above zero; non-numeric data throws
                // NumberFormatException, which the catch below handles.
                if (!MatchUtil.isEmpty(info) && Integer.parseInt(info.getData()) > 0) {
                    ActivityUtil.showShortToast(GoodsPraiseActivity.this, "留言成功");
                    GoodsPraiseActivity.this.finish();
                } else {
                    ActivityUtil.showShortToast(GoodsPraiseActivity.this, info.getMsg());
                }
            } catch (Exception e) {
                // Fallback: parse the same reply as DataMsgInfo to show its msg; if that also
                // fails, only stack traces are printed.
                try {
                    DataMsgInfo info = (DataMsgInfo) JsonUtil.json2Obj(response.toString(), DataMsgInfo.class);
                    ActivityUtil.showShortToast(GoodsPraiseActivity.this, info.getMsg());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            } finally {
                // Runs on every path through onResponse, so the dialog from commitMyWords is
                // always dismissed.
                ActivityUtil.dismissDialog();
            }
        }
    };
}
