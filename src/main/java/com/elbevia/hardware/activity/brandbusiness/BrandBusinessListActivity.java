/*
 * Shows a list of brand businesses under a header with search, messages, back and filter bars,
 * inside a pull-to-refresh container. onCreate binds the views and registers this activity as
 * click and refresh listener, then calls loadData. loadData appends four entries to the list
 * behind the adapter, notifies it, and ends both refresh animations and the waiting dialog. A
 * header refresh clears the list before reloading, while a footer refresh only loads while fewer
 * than 12 entries exist. Picking a city goes through SelectProvinceActivity for a result, and the
 * returned CityInfo fills the city label.
 */
package com.elbevia.hardware.activity.brandbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.index.location.SelectProvinceActivity;
import com.elbevia.hardware.activity.index.message.MessageListActivity;
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.adapter.BusinessListAdapter;
import com.elbevia.hardware.model.BrandBusinessInfo;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class BrandBusinessListActivity extends BaseActivity implements View.OnClickListener ,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{
    private final String TAG = BrandBusinessListActivity.class.getSimpleName();
    private Button news_btn,publish_btn;      // 消息按钮
    private EditText search_et;         // 搜索编辑框
    private ImageView custom_title_back_layout; // 左上返回按钮

    private LinearLayout select_type_ll,select_area_ll,operation_type_ll; // 品类布局
    private TextView type_tv,city_tv,operation_type_tv;                         //品类名称

    private ListView business_lv;   //产商列表
    private BusinessListAdapter adapter;//品牌产商适配器

    /**
     * The adapter is built with this same list object, so the code only changes it in place and
     * then calls notifyDataSetChanged.
     */
    private List<BrandBusinessInfo> brandBusinessList = new ArrayList<BrandBusinessInfo>();// 品牌产商集合


    private PullToRefreshView list_pull_refresh_view;   

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandbusiness_list);
        // loadView must run before loadData, because loadData uses the adapter and refresh view
        // that loadView assigns and would hit null fields otherwise.
        loadView();
        loadData();
    }


    /**
     * 初始化控件
     */
    private void loadView(){
        news_btn                = (Button)findView(R.id.news_btn);
        search_et               = (EditText)findView(R.id.search_et);
        custom_title_back_layout= (ImageView)findView(R.id.custom_title_back_layout); // 返回按钮
        select_type_ll          = (LinearLayout)findView(R.id.select_type_ll);
        type_tv                 = (TextView)findView(R.id.type_tv);
        select_area_ll          = (LinearLayout)findView(R.id.select_area_ll);
        city_tv                 = (TextView)findView(R.id.city_tv);
        operation_type_ll       = (LinearLayout)findView(R.id.operation_type_ll);
        operation_type_tv       = (TextView)findView(R.id.operation_type_tv);
        list_pull_refresh_view  = (PullToRefreshView)findView(R.id.list_pull_refresh_view);
        business_lv             = (ListView)findView(R.id.business_lv);
        publish_btn             = (Button)findView(R.id.publish_btn);



        // 适配器
        adapter = new BusinessListAdapter(this, brandBusinessList);
        business_lv.setAdapter(adapter);                                      //加载品牌商

        // 监听
        select_type_ll.setOnClickListener(this);
        select_area_ll.setOnClickListener(this);
        operation_type_ll.setOnClickListener(this);
        publish_btn.setOnClickListener(this);
        custom_title_back_layout.setOnClickListener(this);
        search_et.setOnClickListener(this);
        news_btn.setOnClickListener(this);

        list_pull_refresh_view.setOnFooterRefreshListener(this);         // 设置上拉加载监听
        list_pull_refresh_view.setOnHeaderRefreshListener(this);         // 设置下拉刷新监听
    }


    private void  loadData() {
        // Each call appends four entries and never replaces the list, so every footer load grows
        // it by four.
        for (int i = 0; i < 4; i++) {
            BrandBusinessInfo brandBusinessInfo = new BrandBusinessInfo();
            brandBusinessInfo.setBusinessName("样例品牌商");
            brandBusinessInfo.setBusinessLogo("http://www.hardware-shop.example/data/files/store_649/other/store_logo.png");
            brandBusinessList.add(brandBusinessInfo);
        }
        adapter.notifyDataSetChanged();
        // 停止刷新效果
        list_pull_refresh_view.onFooterRefreshComplete();
        list_pull_refresh_view.onHeaderRefreshComplete();
        ActivityUtil.dismissDialog();//取消等待界面
    }


    @Override
    public void onClick(View view) {
        // Branches on the clicked view's id, and ids without a case do nothing. The area bar
        // starts SelectProvinceActivity with request code 0, which onActivityResult checks for.
        switch (view.getId()){
            case R.id.select_area_ll:      //设置城市
                Intent intent = new Intent();
                intent.setClass(this, SelectProvinceActivity.class);
                startActivityForResult(intent,0);
                break;
            case R.id.custom_title_back_layout:
                this.finish();
                break;
            case R.id.search_et:                          // 跳转到商品搜索页面
                Intent intent2 = new Intent();
                intent2.setClass(this, IndexSearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.news_btn:
                Intent intent3 = new Intent();
                intent3.setClass(this, MessageListActivity.class);
                startActivity(intent3);
                break;
        }
    }



    /**
     * 设置城市
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // data is checked first because a returned result can carry no intent. Only request code 0
        // with result code 0 is handled, and the CityInfo is read from the "cityInfo" extra.
        if(!MatchUtil.isEmpty(data)){

            if (requestCode == 0 && resultCode == 0) {
                CityInfo cityInfo = (CityInfo)data.getExtras().get("cityInfo");
                Log.d(TAG,"设置的城市 : " + cityInfo.getRegion_name());
                setTextViewText(R.id.city_tv, cityInfo.getRegion_name());
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // With four entries per load the list goes 4, 8, 12. At 12 the check fails, so only the
        // footer animation is stopped and nothing is added.
        if(brandBusinessList.size() < 12){
            ActivityUtil.showDialog(this);                // 显示等待加载界面

            loadData();
        }else{
            list_pull_refresh_view.onFooterRefreshComplete();               // 停止上拉效果
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Clearing first leaves exactly four entries after loadData, which resets the count
        // onFooterRefresh compares with 12.
        brandBusinessList.clear();
        ActivityUtil.showDialog(this);                // 显示等待加载界面


        loadData();
    }




}
