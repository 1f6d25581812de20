/*
 * Lists every specification of one goods item so the user can pick several and add them to the
 * cart. onCreate reads the saved account and the goods id from the launching intent, then asks
 * GoodsRequest for all specifications and binds them to a ScanOrderAdapter. Toggling the
 * select-all row rewrites each item's check flag and calls getAllMoney, which rebuilds checkList
 * and redraws the total. The settle button splits the checked items by stock, stores a dialog type
 * in tanType for setParams, and sends one add-to-cart GET per in-stock item through the shared
 * Volley queue, answered in addGoodsToCarListener.
 */
package com.elbevia.hardware.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.adapter.ScanOrderAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.AllSpecInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.model.SpecInfo;
import com.elbevia.hardware.request.GoodsRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.NumberUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.MyDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码下单
 */
public class ScanOrderActivity extends BaseActivity implements
        View.OnClickListener {

    private ListViewForScrollView data_lv;
    private ImageView select_all_iv;
    private LinearLayout select_all_ll;
    private ScanOrderAdapter adapter;
    private final String TAG = ScanOrderActivity.class.getSimpleName();
    /**
     * Public, and also returned by getView, so code holding this activity can reach the total
     * label directly.
     */
    public TextView all_money_tv;
    public Button settle_btn;
    private AllSpecInfo allSpecInfo;
    /**
     * Shared by getAllMoney and the settle branch of onClick, and each clears and rebuilds it.
     * After getAllMoney it has one slot per entry of specList, with null for unchecked entries.
     * After settling it holds only the checked entries.
     */
    public List<SpecInfo> checkList = new ArrayList<SpecInfo>();
    private String spec_id;
    private String goods_id;
    private String quantity;
    private String name;
    /**
     * Quoted SKUs of the checked items whose stock is "0", space separated, with the trailing
     * space cut off. It is only shown by the tanType 1 and 2 dialogs.
     */
    private String goodsname;
    /**
     * Checked items whose stock is not the string "0"; these are the only ones sent to the cart.
     */
    private List<SpecInfo> stockList = new ArrayList<SpecInfo>();
    private GoodsRequest goodsRequest;
    private String goodsName;
    /**
     * Chooses the dialog in setParams: 0 means all checked items are in stock, 1 means some are in
     * stock and some are not, and 2 means none are in stock.
     */
    private int tanType;
    private AccountInfo userInfo;
    /**
     * Stays null until getAllSpecGoods succeeds with a non-empty list, which is why every loop
     * over it is guarded by MatchUtil.isEmpty.
     */
    private List<SpecInfo> specList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order, 1);
        showTitleBackButton();
        loadView();
        // getGoodsSpec reads the uid from this object, so it must be loaded before any add-to-cart
        // request.
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
        goods_id = getIntent().getStringExtra("goods_id");
        // Runs after goods_id is read, because the request is keyed on that id.
        getAllSpecGoods();
    }

    /**
     * 加载视图
     */
    private void loadView() {
        setTitle("扫码下单");
        data_lv = (ListViewForScrollView) findView(R.id.data_lv);
        select_all_iv = (ImageView) findView(R.id.select_all_iv);
        select_all_ll = (LinearLayout) findView(R.id.select_all_ll);
        all_money_tv = (TextView) findView(R.id.all_money_tv);
        settle_btn = (Button) findView(R.id.settle_btn);
        select_all_ll.setOnClickListener(this);
        settle_btn.setOnClickListener(this);

    }

    public TextView getView() {
        return all_money_tv;
    }

    public Button getButton() {
        return settle_btn;
    }

    /**
     * 根据商品ID获取所有商品规格信息
     */
    private void getAllSpecGoods() {
        goodsRequest = new GoodsRequest();
        goodsRequest.getAllSpecGoods(this, goods_id, new IResponse() {

            @Override
            public void onSuccessResult(Object obj) {
                allSpecInfo = (AllSpecInfo) obj;
                // On an empty result no adapter is created, so the list stays blank and specList
                // stays null.
                if (!MatchUtil.isEmpty(allSpecInfo) && !MatchUtil.isEmpty(allSpecInfo.getSpec())) {
                    specList = allSpecInfo.getSpec();
                    // The activity is passed twice, once as a context and once as this activity
                    // itself, so the adapter can reach public members such as getAllMoney.
                    adapter = new ScanOrderAdapter(ScanOrderActivity.this, specList, ScanOrderActivity.this);
                    data_lv.setAdapter(adapter);
                    adapter.setGoodsName(allSpecInfo.getGoods_name());
                    adapter.setDefaultImage(allSpecInfo.getDefault_image());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_ll:// 全选
                Log.d(TAG, "select_all_iv.isSelected()===" + select_all_iv.isSelected());
                // The selected state of the icon is what records whether select-all is on. When
                // specList is empty the icon is not toggled, but the total is still redrawn below.
                if (select_all_iv.isSelected()) {
                    if (!MatchUtil.isEmpty(specList)) {
                        for (int i = 0; i < specList.size(); i++) {
                            specList.get(i).setCheck(false);
                            Log.d(TAG, "false");
                        }
                        select_all_iv.setSelected(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!MatchUtil.isEmpty(specList)) {
                        for (int i = 0; i < specList.size(); i++) {
                            specList.get(i).setCheck(true);
                            Log.d(TAG, "true");
                        }
                        select_all_iv.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }

                }
                // Recomputes the total from the new check flags.
                getAllMoney();
                break;
            case R.id.settle_btn:
                //结算
                checkList.clear();
                stockList.clear();
                // Resetting these names stops out-of-stock SKUs from an earlier settle from
                // leaking into this one.
                goodsName = "";
                name = "";
                goodsname = "";
                if (!MatchUtil.isEmpty(specList)) {
                    for (int i = 0; i < specList.size(); i++) {
                        if (specList.get(i).isCheck()) {
                            checkList.add(specList.get(i));
                            Log.d(TAG, "checkList===" + checkList);
                        }
                    }
                    if (!MatchUtil.isEmpty(checkList)) {
                        for (int i = 0; i < checkList.size(); i++) {
                            if ("0".equals(checkList.get(i).getStock())) {
                                goodsName = "“" + checkList.get(i).getSku() + "” ";
                                // Each new SKU is put in front, so the list comes out in reverse
                                // order. With checked SKUs A and then B, both out of stock, name
                                // becomes "“B” “A” " and goodsname becomes "“B” “A”".
                                name = goodsName + name;
                                goodsname = name.substring(0, name.length() - 1);

                            } else {
                                stockList.add(checkList.get(i));
                            }
                        }
                        if (!MatchUtil.isEmpty(stockList)) {
                            // A non-empty goodsname means at least one checked item is out of
                            // stock, so the user is asked before anything is added.
                            if (!MatchUtil.isEmpty(goodsname)) {
                                tanType = 1;
                                setParams();
                            } else {
                                tanType = 0;
                                for (int i = 0; i < stockList.size(); i++) {
                                    spec_id = stockList.get(i).getSpec_id();
                                    quantity = stockList.get(i).getQuantity();
                                    // Sends one request per item and does not wait for the replies
                                    // before setParams shows the success dialog.
                                    getGoodsSpec(spec_id, quantity);
                                    Log.d(TAG, "quantity==" + quantity);
                                }
                                setParams();
                            }
                        } else {
                            // Every checked item is out of stock, so goodsname lists them all and
                            // nothing is sent.
                            tanType = 2;
                            setParams();
                        }
                    } else {
                        ActivityUtil.showShortToast(this, "请选择商品");
                    }
                } else {
                    ActivityUtil.showShortToast(this, "暂无商品可购买");
                }


                break;
        }
    }




    /**
     * 商品金额总和
     */

    public void getAllMoney() {
        // Adds a null in place of each unchecked entry so checkList keeps the same length and
        // order as specList. initData runs after each step, and the last run, over the full list,
        // sets the final text.
        checkList.clear();
        if (!MatchUtil.isEmpty(specList)) {
            for (int i = 0; i < specList.size(); i++) {
                if (specList.get(i).isCheck()) {
                    checkList.add(specList.get(i));
                    initData(checkList);
                    Log.d(TAG, "checkList===" + checkList);
                } else {
                    checkList.add(null);
                    initData(checkList);
                    Log.d(TAG, "checkList===" + checkList);
                }
            }
        }

    }

    /**
     * 遍历列表计算总价格并显示
     *
     * @param stockList 选中的规格，未选中的位置为 null
     */
    private void initData(List<SpecInfo> stockList) {
        // Sums price × quantity for each non-null entry. For example, price "12.5" × quantity "2"
        // gives 25.0, and adding "3" × "1" gives 28.0, which is then passed to
        // NumberUtil.twoDecimaltoString.
        BigDecimal moneyBd = new BigDecimal("0");
        try {
            if (!MatchUtil.isEmpty(stockList)) {
                for (int i = 0; i < stockList.size(); i++) {
                    if (stockList.get(i) == null) {
                        continue;
                    }
                    String money = new BigDecimal(stockList.get(i).getPrice()).multiply(
                            new BigDecimal(stockList.get(i).getQuantity())).toString();
                    moneyBd = new BigDecimal(money).add(moneyBd);

                    Log.d(TAG, "moneyBd===" + moneyBd.toString());
                }
            } else {
                moneyBd = new BigDecimal("0");
            }
        } catch (Exception e) {
            // A price or quantity that is null or not numeric makes the BigDecimal constructor
            // throw. The whole total then falls back to 0 rather than a partial sum.
            moneyBd = new BigDecimal("0");
        } finally {
            // Runs in finally, so the label is updated on success, on an empty list and after an
            // exception.
            all_money_tv.setText("￥" + NumberUtil.twoDecimaltoString(moneyBd.toString()));
            Log.d(TAG, "moneyBd===" + moneyBd.toString());
        }
    }



    private void setParams() {
        switch (tanType) {
            case 0:
                new MyDialog(this, "", "您所选商品已成功加入购物车，请前往购物车结算！", "", "", "留在当前页", "前往购物车", new MyDialog.MyAlertDialogUser() {
                    @Override
                    public void onResult(boolean isOK, Bundle bundle) {
                        // Only a false isOK leads anywhere. It clears the activities above
                        // MainFragmentActivity, passes "toCar" = "2" to it, and closes this
                        // screen.
                        if (!isOK) {
                            Intent settle_btn = new Intent(ScanOrderActivity.this, MainFragmentActivity.class);
                            settle_btn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            settle_btn.putExtra("toCar", "2");
                            startActivity(settle_btn);
                            finish();
                        }
                    }
                }).show();
                break;
            case 1:
                new MyDialog(this, "", "您所选商品", goodsname, "暂无库存，您选购的其他商品是否继续加入购物车？", "返回购买记录", "继续", new MyDialog.MyAlertDialogUser() {
                    @Override
                    public void onResult(boolean isOK, Bundle bundle) {
                        // On a false isOK, only the in-stock items are added. The method then
                        // calls itself with tanType 0 to show the added-to-cart dialog.
                        if (!isOK) {
                            for (int i = 0; i < stockList.size(); i++) {
                                spec_id = stockList.get(i).getSpec_id();
                                quantity = stockList.get(i).getQuantity();
                                Log.d(TAG, "quantity==" + quantity);
                                getGoodsSpec(spec_id, quantity);
                            }
                            tanType = 0;
                            setParams();
                        }

                    }
                }).show();
                break;
            case 2:
                // A one-button notice whose callback does nothing, so the user stays on this
                // screen with the selection unchanged.
                new MyDialog(this, "", "商品", goodsname, "暂无库存", "确定", false, new MyDialog.MyAlertDialogUser() {
                    @Override
                    public void onResult(boolean isOK, Bundle bundle) {

                    }
                }).show();
                break;
        }
    }
    //添加商品到购物车
    private void getGoodsSpec(String spec_id, String quantity) {
        // The uid, spec id and quantity are sent as query parameters on a GET. The bare service
        // URL is also used as the request tag in the queue.
        Map<String, String> paramenterMap = new HashMap<>();
        paramenterMap.put("uid", userInfo.getUid());
        paramenterMap.put("spec_id", spec_id);
        paramenterMap.put("quantity", quantity);
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods" + VolleyUtil.params(paramenterMap), null,
                        addGoodsToCarListener, new ErrorListerner(this)), "http://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods");
    }

    /**
     * 添加商品到购物车
     */
    Response.Listener<JsonObject> addGoodsToCarListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            // Handles each add-to-cart reply. Only a ret of "200" counts as success; any other
            // reply shows the server's error toast.
            Log.d(TAG, "添加商品response : " + response.toString());
            try {
                DataObjectInfo data = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (!MatchUtil.isEmpty(data) && "200".equals(data.getRet())) {
                    ReturnCodeInfo returnCode = (ReturnCodeInfo) JsonUtil.json2Obj(data.getData().toString(), ReturnCodeInfo.class);
                } else {
                    VolleyUtil.showErrorToast(ScanOrderActivity.this, data);
                }
            } catch (Exception e) {
                // Parse failures show the generic JSON error toast instead of crashing.
                e.printStackTrace();
                ActivityUtil.showShortToast(ScanOrderActivity.this, R.string.json_error);
            } finally {
                // Runs in finally, so any progress dialog is dismissed after success, a server
                // error or a parse failure.
                ActivityUtil.dismissDialog();
            }
        }
    };

}
