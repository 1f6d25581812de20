/*
 * Lists a friend's shipping addresses and offers two actions: create a new address for the friend,
 * or open logistics point details. onCreate reads intent extras and passes them into the
 * AddressAdapter. The list is requested on every onResume, and again when a child activity returns
 * resultCode 1. Each request sends friendId and gives the response to an AddressListCallback bound
 * to this activity. friendId, taken from the "friend_id" extra, is the key shared by the request,
 * the adapter and both child screens.
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.SpUtils;
import app.main.core.data.AddressApi;
import mobile.shop.app.api.HttpHelper;
import mobile.shop.app.ui.personal.address.AddressListCallback;

import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointDetailsActivity;
import com.elbevia.hardware.adapter.AddressAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 好友的地址
 */
public class FriendAddressListActivity extends BaseActivity implements View.OnClickListener{

    public final String TAG = FriendAddressListActivity.class.getSimpleName();

    public HttpHelper httpHelper;
    public Button addButton;
    public Button pointButton;
    public ListView addressList;
    /**
     * This initial LinkedList is replaced by a new ArrayList in onCreate before the adapter is
     * built with it.
     */
    public List<ShippingAddressInfo> addresses = new LinkedList<ShippingAddressInfo>();
    public AddressAdapter adapter;

    public String userName;
    public String friendId;
    public String type;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null when an
     * extra is absent.
     */
    public String recId = "";
    public String qId = "";
    public String contactName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 新增地址操作成功
        if (1 == resultCode) {
            AppUtil.showLoading(this);
            httpHelper.request("http://api.store.example/Public/v2/index.php?service=Address.myaddress", friendId,
                    new AddressListCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296455:
                // 新建收货地址
                Intent intent = new Intent();
                intent.setClass(this, CreateAddressActivity.class);
                intent.putExtra("friend_id", friendId);
                // Request code 1 is passed, but onActivityResult does not check it.
                startActivityForResult(intent, 1);
                break;
            case 2131296427:
                // Passes null as the second argument and the friend's id as the third.
                LogisticsPointDetailsActivity.start(this,null,friendId);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131493033);

        AccountInfo accountInfo = (AccountInfo) SpUtils.getObject(this, "account_user");

        Intent intent = getIntent();
        intent.getStringExtra("id");
        recId= intent.getStringExtra("recid");
        qId= intent.getStringExtra("qid");
        intent.getStringExtra("data");
        type = intent.getStringExtra("type");
        contactName = intent.getStringExtra("name");
        userName = intent.getStringExtra("user_name");
        // Null if the "friend_id" extra is missing, and that value then reaches the request, the
        // adapter and the child screens.
        friendId = intent.getStringExtra("friend_id");

        httpHelper = new HttpHelper(this);
        new AddressApi(this);

        initTitleBar();
        setTitle("管理好友收货地址");
        addButton = (Button) findView(2131296455);
        pointButton = (Button) findView(2131296427);
        addressList = (ListView) findView(2131297232);

        addresses = new ArrayList<ShippingAddressInfo>();
        // The adapter receives all the intent-derived values, so it must be built after they are
        // read above.
        adapter = new AddressAdapter(this, addresses, friendId, recId, userName, type,contactName,qId);
        addressList.setAdapter(adapter);

        addButton.setOnClickListener(this);
        pointButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取收货地址列表
        AppUtil.showLoading(this);
        httpHelper.request("http://api.store.example/Public/v2/index.php?service=Address.myaddress", friendId,
                new AddressListCallback(
                this));
    }

}
