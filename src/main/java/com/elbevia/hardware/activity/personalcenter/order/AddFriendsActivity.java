/*
 * Lets the user search for another member by name, select the result and send that member a friend
 * request. onCreate binds the views, hides both result panels and routes every click to onClick.
 * The search button sends the typed text with a SearchUserResponseHandler that holds this
 * activity. Tapping the result row toggles the selected flag and the check icon together. The add
 * button sends a request only when a row is selected and foundUser is non-null, and this class
 * never assigns foundUser itself.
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

import lib.mall.base.ui.personal.order.AddFriendResponseHandler;
import lib.mall.base.ui.personal.order.SearchUserResponseHandler;
import lib.mall.base.request.ApiClient;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.UserInfo;

/**
 * 搜索跟添加好友
 */

public class AddFriendsActivity extends BaseActivity implements View.OnClickListener{
    public EditText searchInput;

    public Button searchButton;

    public TextView emptyText;
    public LinearLayout resultLayout;

    public ImageView checkIcon;

    public TextView nameText;

    public TextView levelText;

    public Button addButton;//添加按钮

    /**
     * Member the add button acts on. A friend request needs this to be non-null and selected to be
     * true.
     */
    public UserInfo foundUser;

    /**
     * Mirrors the check icon's selected state. Only tapping the result row flips it.
     */
    public boolean selected=false;

    public ApiClient apiClient;

    /**
     * Starts the screen with no extras. Nothing from the caller is needed, because the search text
     * comes from the input field.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_searchresult_addfriend:
                // The flag and the icon change together so that the add step's check on selected
                // matches what the user sees.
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
                // The field text is sent exactly as typed. No empty-text check is made, so an
                // empty search still goes out.
                apiClient.searchUser(url,searchInput.getText().toString(),new SearchUserResponseHandler(this));
                break;
            case R.id.btn_addfriend:
                // Both conditions must hold. A found user who has not been ticked, or a ticked row
                // with no user behind it, falls through to the toast.
                if (selected&&!StringUtils.isNull(foundUser)){
                    //添加好友
                    String getUrl="https://api.mall.example/Public/v2/index.php?service=member.addFriend";
                    apiClient.addFriend(getUrl,foundUser.getUser_id(),new AddFriendResponseHandler(this));
                }else {
                    AppUtil.showToast(this,"请选择你要添加的好友");
                }
                break;
        }
    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_addfriends);
        // Created before any listener is registered, so onClick can always use it.
        apiClient=new ApiClient(this);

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

        // Both panels start hidden, so neither shows before a search has run.
        emptyText.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);


        searchButton.setOnClickListener(this);
        resultLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Matches the initial selected=false, so the icon and the flag agree from the start.
        checkIcon.setSelected(false);



    }
}
