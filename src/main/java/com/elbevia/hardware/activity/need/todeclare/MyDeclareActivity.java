/*
 * Shows the 我的申报 screen. onCreate sets the layout and title, finds the list and title views,
 * installs an ItemClickListener on the title bar, and starts loading the declaration list through
 * DeclareApi with a RequestCallback built around this activity. The list, data and adapter fields
 * are not assigned in this class.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.hardware.core.activity.need.declare.ItemClickListener;
import app.hardware.core.activity.need.declare.RequestCallback;
import app.hardware.core.adapter.NeedListAdapter;
import app.hardware.core.api.DeclareApi;
import app.hardware.core.util.SpUtils;

import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DeclareListInfo;
import com.elbevia.hardware.entity.NeedListInfo;

import java.util.List;

public class MyDeclareActivity extends BaseActivity {

    public DeclareApi requestApi;
    public DeclareListInfo declareList;
    public List<NeedListInfo> needList;
    public ListView listView;
    public NeedListAdapter adapter;
    public TextView titleView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131492973);
        setTitle("我的申报");

        AccountInfo accountInfo = (AccountInfo) SpUtils.getObject(this, "account_user");

        requestApi = new DeclareApi(this);
        listView = (ListView) this.findView(2131296660);
        titleView = (TextView) this.findView(2131297666);

        this.setTitleBarListener(new ItemClickListener(this));
        // The load is requested last, after listView and titleView have been found, so both are
        // set before the request starts.
        requestApi.loadDeclareList(new RequestCallback(this));



    }
}
