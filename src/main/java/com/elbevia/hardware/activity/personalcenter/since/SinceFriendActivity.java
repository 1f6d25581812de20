/*
 * Shows the list of pickup people for the current user, optionally for a given friend, and lets
 * the user add one. onCreate reads the intent extras and the cached account, then loadSinceList
 * posts the request. Its success callback replaces the list and builds a new SinceListAdapter that
 * carries the extras. Adding opens CreateSinceActivity, and a result code of 1 on return triggers
 * a reload.
 */
package com.elbevia.hardware.activity.personalcenter.since;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import core.kit.app.adapter.SinceListAdapter;
import core.kit.app.http.RequestCallback;
import core.kit.app.http.SinceListRequest;
import core.kit.app.util.HintUtil;
import app.hardware.core.util.SpUtils;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.SinceListInfo;
import com.elbevia.hardware.model.SinceListsInfo;
import com.elbevia.hardware.utils.StringUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SinceFriendActivity extends BaseActivity implements View.OnClickListener {

    public Button addButton;
    public ListView listView;

    public AccountInfo accountInfo;
    public SinceListAdapter adapter;

    /**
     * Overwritten in onCreate by the friend_id extra. It decides whether the request carries
     * friend_id and is passed to both the adapter and CreateSinceActivity.
     */
    public String friendId = "";
    public SinceListRequest listRequest;
    public List<SinceListsInfo> sinceLists = new ArrayList<SinceListsInfo>();


    public String sinceId;
    public String recId = "";
    public String name;
    public String userName;
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_since_firend);
        sinceId = getIntent().getStringExtra("id");
        // The account is loaded from shared preferences under the key account_user; loadSinceList
        // needs its uid.
        accountInfo = (AccountInfo) SpUtils.getObject(this, "account_user");

        friendId = getIntent().getStringExtra("friend_id");
        type = getIntent().getStringExtra("type");
        recId = getIntent().getStringExtra("recid");
        name = getIntent().getStringExtra("name");
        userName = getIntent().getStringExtra("user_name");
        initTitleBar();
        setTitle("自提人管理");
        addButton = (Button) findView(R.id.button_add);
        listView = (ListView) findView(R.id.list);

        addButton.setOnClickListener(this);
        loadSinceList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add:
                Intent intent = new Intent();
                intent.setClass(this, CreateSinceActivity.class);
                intent.putExtra("friend_id", friendId);
                // Uses request code 1, but onActivityResult checks only the result code, not the
                // request code.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the returned result code is 1; any other result, such as the cancel
        // result from a back press, keeps the current list.
        if (1 == resultCode) {
            loadSinceList();
        }
    }

    public final void loadSinceList() {
        listRequest = new SinceListRequest();
        SinceListRequest request = listRequest;
        String uid = accountInfo.getUid();
        // On success the response is cast to SinceListInfo, and a fresh adapter replaces the old
        // one rather than updating it.
        RequestCallback callback = new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SinceListInfo listInfo = (SinceListInfo) data;
                        sinceLists = listInfo.getSinceList();
                        adapter = new SinceListAdapter(SinceFriendActivity.this, sinceLists, friendId, recId, userName, type, name);
                        listView.setAdapter(adapter);
                    }
                };
        // Context and callback are set on the request object before its listener is handed to the
        // Volley post below.
        request.context = this;
        request.callback = callback;
        HintUtil.showLoading(request.context);
        // Params always include type "3" and uid; friend_id is added only when it is not empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        if (!StringUtil.isEmpty(friendId)) {
            params.put("friend_id", friendId);
        }
        params.put("uid", uid);
        String logText = "自提人列表 : " + params.toString();
        // The endpoint URL also serves as the request-queue tag, and errors go to an
        // ErrorListerner built with this context.
        MyApplication.getInstance()
                .addToRequestQueue(new JsonObjectMapPostRequest("https://api.shop.example/Public/v2/index.php?service=Address.getSinceList",
                        params, request.listener, new ErrorListerner(request.context)),
                        "https://api.shop.example/Public/v2/index.php?service=Address.getSinceList");

    }
}
