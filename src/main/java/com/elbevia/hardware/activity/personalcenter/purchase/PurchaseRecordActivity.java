/*
 * Shows the user's purchase records in a paged, pull-to-refresh swipe list, where the user can
 * search them by goods or by specification, swipe to delete a record, and put checked records back
 * into the cart. getPurchaseRecord asks for page currentPage with a page size of 10 and appends
 * the results to purchaseList, a list the adapter shares by reference. Header refresh and the
 * search icon reset currentPage to 1, and footer refresh asks for whatever page currentPage
 * already holds. The buy-again button sorts checked records into out-of-stock names (goodsname)
 * and in-stock records (stockList). setParams then picks a dialog by tanType, and getGoodsSpec
 * sends one add-to-cart request for each in-stock spec.
 */
package com.elbevia.hardware.activity.personalcenter.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.adapter.PurchaseRecordAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.PurchaseInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.model.ShopListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.PurchaseRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.MyDialog;
import com.elbevia.hardware.view.NoRollSwipeMenuListView;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenu;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuCreator;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuItem;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuListView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseRecordActivity extends BaseActivity implements View.OnClickListener ,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{
    private final String TAG = PurchaseRecordActivity.class.getSimpleName();
    private ImageView select_all_iv, choose_search_iv;
    private EditText search_et;
    private TextView buy_again_tv,goods_tv,show_null_tv;
    private NoRollSwipeMenuListView shop_lv;
    private PullToRefreshView refresh_view;
    private PurchaseRecordAdapter adapter;
    private ShopListInfo shopListInfo;
    /**
     * Shared with the adapter, which is built on this same list and reset to it after each page,
     * so clearing or mutating it changes what the list view shows on the next notify.
     */
    private List<PurchaseInfo> purchaseList = new ArrayList<>();
    /**
     * Rebuilt from the checked rows of purchaseList on every buy-again click.
     */
    private List<PurchaseInfo> checkList = new ArrayList<>();
    /**
     * Checked records whose stock is not "0". The case 1 dialog callback in setParams reads it
     * again later, so it must still hold the same rows when that dialog is answered.
     */
    private List<PurchaseInfo> stockList = new ArrayList<>();
    /**
     * Number of the next page to request. It starts at 1 and goes up only after a page that
     * returned rows, so it reads 2 right after the first page has loaded.
     */
    private int currentPage = 1;
    private PurchaseRequest purchaseRequest;
    private String search,type = "1",goods,id,goodsName,spec_id,goodsname,name;// type 1 商品（下拉框的首项）：null 的参数 Volley 不发送
    private Spinner goods_spinner;
    //商品  规格
    private String [] goodsList =  {"商品","规格"};

    /**
     * Dialog selector for setParams: 0 when every checked record is in stock, 1 when some are in
     * stock and some are not, 2 when none are in stock.
     */
    private int tanType;
    /**
     * Loaded once in onCreate. getGoodsSpec reads its uid for every add-to-cart request.
     */
    private AccountInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_record, 1);
        setTitle("我的物料");
        showTitleBackButton();
        userInfo= (AccountInfo) SharedUtil.getObject(this,"account_user");

        // Views and the adapter must exist before the first fetch, because getPurchaseRecord reads
        // search_et and toggles list visibility.
        loadView();
        checkList.clear();
        getPurchaseRecord();

    }

    private void loadView() {
        goods_spinner = (Spinner) findView(R.id.goods_spinner);
        choose_search_iv = (ImageView) findView(R.id.choose_search_iv);
        goods_tv= (TextView) findView(R.id.goods_tv);

        shop_lv = (NoRollSwipeMenuListView) findView(R.id.shop_lv);
        search_et = (EditText) findView(R.id.search_et);
        show_null_tv= (TextView) findView(R.id.show_null_tv);
        select_all_iv = (ImageView) findView(R.id.select_all_iv);
        refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
        buy_again_tv = (TextView) findView(R.id.buy_again_tv);

        adapter = new PurchaseRecordAdapter(this,purchaseList);
        shop_lv.setAdapter(adapter);
        select_all_iv.setOnClickListener(this);
        buy_again_tv.setOnClickListener(this);
        choose_search_iv.setOnClickListener(this);
        // 加载更多监听
        refresh_view.setOnFooterRefreshListener(this);
        // 下拉刷新监听
        refresh_view.setOnHeaderRefreshListener(this);
        ArrayAdapter<String> arrayadapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodsList);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        goods_spinner.setAdapter(arrayadapter);
        // Position 0 maps to type "1" and position 1 to type "2". The new type is only sent on the
        // next fetch, such as a search tap, and it also picks the empty-state text in notData.
        goods_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                goods=goodsList[position];
                type = (position+1)+"";
                goods_tv.setText(goods);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Reads the trimmed search text at call time and requests page currentPage. The callback
     * decides between appending rows, showing the empty view, or reporting that there are no more
     * pages.
     */
    private void getPurchaseRecord(){
        Log.d(TAG, "purchaseList==="+purchaseList);
        search = search_et.getText().toString().trim();
        purchaseRequest = new PurchaseRequest();
        purchaseRequest.getPurchaseRecord(this, search, type, currentPage+"", "10", new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                try {
                    // Only a page-1 response replaces the list. Later pages append, which is how
                    // footer refresh grows it.
                    if(currentPage==1){
                        purchaseList.clear();
                    }
                        shopListInfo = (ShopListInfo) obj;
                    Log.d(TAG, "obj==="+obj);
                    if (!MatchUtil.isEmpty(shopListInfo)) {
                        List<PurchaseInfo> tempList = shopListInfo.getShop_list();
                        if (!MatchUtil.isEmpty(tempList)){
                            show_null_tv.setVisibility(View.GONE);
                            shop_lv.setVisibility(View.VISIBLE);
                            purchaseList.addAll(tempList);
                            // Advanced only when rows arrived. If the first page brings back 10
                            // rows, currentPage goes from 1 to 2, and the next footer refresh then
                            // asks for page "2".
                            currentPage++;
                            adapter.setData(purchaseList);
                            // The swipe menu creator and click listener are installed again after
                            // every non-empty page.
                            getSwipeMenu();

                            // A value of 2 here means the first page has just loaded, so the whole
                            // list is invalidated. Any later page only signals a data change.
                            if (currentPage==2) {
                                adapter.notifyDataSetInvalidated();
                            } else {
                                adapter.notifyDataSetChanged();

                            }
                            refresh_view.setMinimumHeight(300);
                        }else {
                            // An empty page on page 1 shows the empty-state text. On a later page,
                            // a no-more toast is shown as well. Both paths set the pull-up lock to
                            // false, which header refresh and search set back to true before
                            // fetching.
                            if((currentPage==1)){
                                ///无数据
                                notData();
                                refresh_view.setPullUpLock(false);

                            }else{
                                ActivityUtil.showShortToast(PurchaseRecordActivity.this, "没有更多了");
                                notData();
                                refresh_view.setPullUpLock(false);
                            }

                        }
                    }else{
                        if(currentPage==1){
                            ///无数据
                            notData();
                            refresh_view.setPullUpLock(false);

                        }else{
                            ActivityUtil.showShortToast(PurchaseRecordActivity.this, "没有更多了");
                            notData();
                            refresh_view.setPullUpLock(false);
                        }
                    }
                    refresh_view.onFooterRefreshComplete();
                    refresh_view.onHeaderRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    ActivityUtil.showShortToast(PurchaseRecordActivity.this, R.string.json_error);
                } finally {
                    refresh_view.onFooterRefreshComplete();
                    refresh_view.onHeaderRefreshComplete();
                }
            }
        });
    }
    /**
     * The empty-state text depends on the spinner type: "1" for goods, "2" for specification, and
     * any other value for a general no-records message.
     */
    private void notData(){
        if("1".equals(type)){
            shop_lv.setVisibility(View.GONE);
            show_null_tv.setVisibility(View.VISIBLE);
            show_null_tv.setText("暂无此商品");
        }else if("2".equals(type)){
            shop_lv.setVisibility(View.GONE);
            show_null_tv.setVisibility(View.VISIBLE);
            show_null_tv.setText("暂无此规格");
        }else {
            shop_lv.setVisibility(View.GONE);
            show_null_tv.setVisibility(View.VISIBLE);
            show_null_tv.setText("暂无购买记录");
        }
    }
    /**
     * Takes the record id at position when the request is sent. On a true result, it removes the
     * row at that same position and refreshes the list.
     */
    private void getPurchaseDelete(final int position){
        search = search_et.getText().toString().trim();
        id = purchaseList.get(position).getId();
        purchaseRequest = new PurchaseRequest();
        purchaseRequest.getPurchaseDelete(this, id, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                Boolean reBoolean = (Boolean) obj;
                if (reBoolean) {
                    purchaseList.remove(position);
                    adapter.notifyDataSetChanged();}
            }
        });
    }
    /**
     * Each row gets one delete item, 70dp wide, in a red-orange background with a white 18-size
     * title. Index 0 in the click listener is that item.
     */
    private void getSwipeMenu(){
        SwipeMenuCreator creator = new com.elbevia.hardware.view.swipemenulistview.SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item width
                deleteItem.setWidth(ResourcesUtil.dip2px(PurchaseRecordActivity.this, 70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitleSize(18);

                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        shop_lv.setMenuCreator(creator);
        // set MenuItem
        shop_lv.setOnMenuItemClickListener(new com.elbevia.hardware.view.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {

                    case 0:
                        Log.d(TAG, "daole");
                        // The delete request is sent only when the confirm dialog reports true.
                        new MyDialog(PurchaseRecordActivity.this, "", "确认删除该商品？", "", "", "确认", "取消", new MyDialog.MyAlertDialogUser() {
                            @Override
                            public void onResult(boolean f, Bundle data) {
                                if (f) {
                                    getPurchaseDelete(position);
                                    Log.d(TAG, "jinru");
                                }
                            }

                        }).show();
                        break;
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The icon's selected state decides the direction: if it is selected, every row is
            // unchecked, otherwise every row is checked. With an empty list, nothing changes,
            // including the icon.
            case R.id.select_all_iv://全选
                Log.d(TAG, "select_all_iv.isSelected()==="+select_all_iv.isSelected());
                if (select_all_iv.isSelected()){
                    if (!MatchUtil.isEmpty(purchaseList)){
                        for (int i=0;i<purchaseList.size();i++){
                            purchaseList.get(i).setCheck(false);
                            Log.d(TAG, "false");
                        }
                        select_all_iv.setSelected(false);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    if (!MatchUtil.isEmpty(purchaseList)){
                        for (int i=0;i<purchaseList.size();i++){
                            purchaseList.get(i).setCheck(true);
                            Log.d(TAG, "true");
                        }
                        select_all_iv.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            // Starts a fresh search from page 1 with the current spinner type and search text.
            case R.id.choose_search_iv://搜索
                purchaseList.clear();
                currentPage =1;
                refresh_view.setPullUpLock(true);
                getPurchaseRecord();
                break;
            // Clears all result state first, so nothing from an earlier click carries over into
            // the names or the in-stock list.
            case R.id.buy_again_tv://再次购买
                checkList.clear();
                stockList.clear();
                goodsName="";
                name="";
                goodsname="";
                if (!MatchUtil.isEmpty(purchaseList)){
                    for (int i=0;i<purchaseList.size();i++){
                        if (purchaseList.get(i).isCheck()) {
                            checkList.add(purchaseList.get(i));
                            Log.d(TAG, "checkList===" + checkList);
                        }
                    }

                    if (!MatchUtil.isEmpty(checkList)){
                        //库存内商品规格
                        for (int i = 0; i < checkList.size(); i++) {
                            // Stock "0" counts as out of stock. Names are prepended, so checking A
                            // and then B, both out of stock, gives name "“B…” “A…” ", and
                            // goodsname cuts off the trailing space to give "“B…” “A…”". Good name
                            // and specification are joined with no separator.
                            if ("0".equals(checkList.get(i).getStock())) {
                                //库存外商品拼接
                                goodsName = "“" + checkList.get(i).getGood_name() + checkList.get(i).getSpecification() + "”" + " ";
                                name = goodsName + name;
                                goodsname = name.substring(0, name.length() - 1);
                            } else {
                                stockList.add(checkList.get(i));
                            }
                        }

                        // Three outcomes: some in stock with out-of-stock names gives 1, so the
                        // user is asked before anything is added. All in stock gives 0, and the
                        // cart requests go out at once. None in stock gives 2.
                        if (!MatchUtil.isEmpty(stockList)){
                            if (!MatchUtil.isEmpty(goodsname)) {
                                tanType = 1;
                                setParams();
                            } else {
                                tanType = 0;
                                // One request per in-stock spec, each for quantity 1. The success
                                // dialog is shown right after the requests are queued.
                                for (int i = 0; i < stockList.size(); i++) {
                                    spec_id = stockList.get(i).getSpec_id();
                                    getGoodsSpec(spec_id);
                                }setParams();
                            }
                        }else{
                            tanType=2;
                            setParams();
                        }
                    }else{
                        ActivityUtil.showShortToast(PurchaseRecordActivity.this, "请选择商品");
                    }
                }else{
                    ActivityUtil.showShortToast(PurchaseRecordActivity.this, "暂无商品可购买");
                }
                break;
        }
    }
    /**
     * Builds the dialog for the current tanType. Case 1 can set tanType to 0 and call this method
     * again.
     */
    private void setParams(){
        switch (tanType) {
            case 0:
                new MyDialog(PurchaseRecordActivity.this, "", "您所选商品已成功加入购物车，请前往购物车结算！", "", "", "留在当前页", "前往购物车", new MyDialog.MyAlertDialogUser() {
                    @Override
                    public void onResult(boolean f, Bundle data) {
                        // A false result opens MainFragmentActivity with CLEAR_TOP and the extra
                        // toCar "2", then finishes this screen.
                        if (!f) {
                            Intent intent = new Intent(PurchaseRecordActivity.this, MainFragmentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("toCar", "2");
                            PurchaseRecordActivity.this.startActivity(intent);
                            PurchaseRecordActivity.this.finish();
                        }
                    }

                }).show();
                break;
            case 1:
                new MyDialog(PurchaseRecordActivity.this, "", "您所选商品", goodsname,"暂无库存，您选购的其他商品是否继续加入购物车？",  "返回购买记录", "继续", new MyDialog.MyAlertDialogUser() {
                    @Override
                    public void onResult(boolean f, Bundle data) {
                        // On a false result, every stockList spec is added to the cart, and then
                        // the tanType 0 dialog is shown through a recursive call.
                        if (!f) {
                            //添加库存内商品

                            for (int i = 0; i < stockList.size(); i++) {
                                spec_id = stockList.get(i).getSpec_id();
                                getGoodsSpec(spec_id);
                            }

                            tanType=0;
                            setParams();
                        }
                    }
                }).show();
                break;
            case 2:
                // A notice listing the out-of-stock names, with one button and an empty callback.
                new MyDialog(PurchaseRecordActivity.this, "", "商品",goodsname, "暂无库存",  "确定", false,new MyDialog.MyAlertDialogUser() {
                    @Override
                    public void onResult(boolean f, Bundle data) {
                    }
                }).show();
                break;
        }
    }
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The list itself is not cleared here. The page-1 response clears it in getPurchaseRecord
        // before adding rows.
        currentPage = 1;
        refresh_view.setPullUpLock(true);
        getPurchaseRecord();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // currentPage already points to the next page, because it was advanced after the last
        // non-empty response.
        getPurchaseRecord();

    }
    //再次购买网络请求
    private void getGoodsSpec(String spec_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", userInfo.getUid());
        params.put("spec_id", spec_id);
        params.put("quantity", "1");
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods" + VolleyUtil.params(params), null,
                        addGoodsToCarListener, new ErrorListerner(PurchaseRecordActivity.this)), "http://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods");
    }
    /**
     * Handles each add-to-cart response on its own. A ret of "200" counts as success. Anything
     * else, including a null parse result, goes to VolleyUtil's error toast.
     */
    Response.Listener<JsonObject> addGoodsToCarListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "添加商品response : " + response.toString());
            try {
                DataObjectInfo data = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
                        DataObjectInfo.class);
                if (!MatchUtil.isEmpty(data) && "200".equals(data.getRet())) {
                    ReturnCodeInfo returnCodeInfo = (ReturnCodeInfo) JsonUtil.json2Obj(data.getData().toString(), ReturnCodeInfo.class);

                } else {
                    VolleyUtil.showErrorToast(PurchaseRecordActivity.this, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(PurchaseRecordActivity.this, R.string.json_error);
            } finally {
                // Dismisses the ActivityUtil dialog after every response, whether it was a
                // success, an error or an exception.
                ActivityUtil.dismissDialog();
            }
        }
    };
}
