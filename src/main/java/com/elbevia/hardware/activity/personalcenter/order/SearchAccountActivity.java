/*
 * Searches for a member by name and, once one is selected, opens the next ordering screen for that
 * member. It reuses the friend-search layout, so the view ids and click handling match the
 * add-friend screen. start passes recid, qid, type and data, and onCreate reads them back. The add
 * button requires a selected row with a non-null foundUser. It then forwards the member's name and
 * id, together with the four values, to FriendAddressListActivity when type is "1" and to
 * SinceFriendActivity otherwise.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.mall.base.ui.personal.order.SearchAccountResponseHandler;
import lib.mall.base.request.ApiClient;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.address.FriendAddressListActivity;
import com.elbevia.hardware.activity.personalcenter.since.SinceFriendActivity;
import com.elbevia.hardware.model.UserInfo;

/**
 * 搜索账号
 */

public class SearchAccountActivity extends BaseActivity implements View.OnClickListener{

    public EditText searchInput;

    public Button searchButton;

    public TextView emptyText;

    public LinearLayout resultLayout;

    public ImageView checkIcon;

    public TextView nameText;

    public TextView levelText;

    public Button addButton;

    public ApiClient apiClient;

    /**
     * Member forwarded to the next screen. This class never assigns it, and forwarding needs it to
     * be non-null.
     */
    public UserInfo foundUser;

    public boolean selected=false;

    /**
     * Opaque value passed through unchanged to the next screen.
     */
    public String data;

    /**
     * Chooses the next screen: "1" opens the friend address list, and any other value, including
     * null, opens SinceFriendActivity.
     */
    public String type;

    public String qid;

    /**
     * This "" is overwritten in onCreate by the intent extra, which is null when the caller passed
     * none.
     */
    public String recId="";


    public static void start(Context context,String recid,String qid,String type,String data) {
        Intent intent = new Intent(context, SearchAccountActivity.class);
        intent.putExtra("recid",recid);
        intent.putExtra("qid",qid);
        intent.putExtra("type",type);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_searchresult_addfriend:
                // The flag and the check icon change together, so the forwarding check matches
                // what is shown.
                if (selected){
                    checkIcon.setSelected(false);
                    selected=false;
                }else {
                    checkIcon.setSelected(true);
                    selected=true;
                }
                break;

            case R.id.btn_search_addfriend:
                String url= "https://api.mall.example/Public/v2/index.php?service=member.searchUserName";
                // Same search service as the add-friend screen, but with a
                // SearchAccountResponseHandler.
                apiClient.searchUser(url,searchInput.getText().toString(),new SearchAccountResponseHandler(this));
                break;
            case R.id.btn_addfriend:
                if (selected&&!StringUtils.isNull(foundUser)){
                    // Calling equals on the literal keeps a null type from throwing, so a null
                    // type takes the else branch.
                    if("1".equals(type)){
                        Intent intent = new Intent();
                        intent.setClass( SearchAccountActivity.this, FriendAddressListActivity.class);
                        // user_name and name both carry the member's user name.
                        intent.putExtra("user_name",foundUser.getUser_name());
                        intent.putExtra("friend_id",foundUser.getUser_id());
                        intent.putExtra("name",foundUser.getUser_name());
                        intent.putExtra("data",data);
                        intent.putExtra("type",type);
                        intent.putExtra("recid",recId);
                        intent.putExtra("qid",qid);
                        SearchAccountActivity.this.startActivity(intent);

                    }else{
                        Intent intent = new Intent();
                        intent.setClass( SearchAccountActivity.this, SinceFriendActivity.class);
                        intent.putExtra("user_name",foundUser.getUser_name());
                        intent.putExtra("friend_id",foundUser.getUser_id());
                        intent.putExtra("name",foundUser.getUser_name());
                        intent.putExtra("type",type);
                        intent.putExtra("data",data);
                        intent.putExtra("recid",recId);
                        intent.putExtra("qid",qid);
                        SearchAccountActivity.this.startActivity(intent);
                    }
                }else {
                    // Shown when no row is ticked or no member was found.
                    AppUtil.showToast(this,"请选择你要下单的会员");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the add-friend layout, so the _addfriend view ids below come from that layout.
        setContentLayout(R.layout.activity_addfriends);
        apiClient=new ApiClient(this);
        // All four extras are read here, before any click can forward them.
        data=getIntent().getStringExtra("data");
        recId=getIntent().getStringExtra("recid");
        type=getIntent().getStringExtra("type");
        qid=getIntent().getStringExtra("qid");

        setTitle("搜索账号");
        initTitleBar();

        searchInput=findViewById(R.id.et_searchaccount_addfriend);
        searchButton=findView(R.id.btn_search_addfriend);
        emptyText=findView(R.id.tv_searchempty_addfriend);
        resultLayout=findViewById(R.id.ll_searchresult_addfriend);
        checkIcon=findView(R.id.checkIcon_addfriend);
        nameText=findView(R.id.tv_searchname_addfriend);
        levelText=findView(R.id.tv_searchlevel_addfriend);
        addButton=findView(R.id.btn_addfriend);

        // Both panels start hidden until a search responds.
        emptyText.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);


        searchButton.setOnClickListener(this);
        resultLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);

        checkIcon.setSelected(false);



    }
}
