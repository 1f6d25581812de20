/*
 * Shows an operation-record timeline. Each entry is laid out either as an administrator note or as
 * a user note, and may carry a nested goods list drawn by GoodListAdapter inside a
 * ListViewForScrollView. Pressing an entry's shopping button sends one add-to-cart request per
 * good in that entry, each using the uid given to the constructor. A dialog then opens at once,
 * offering to stay or go to the cart. Responses arrive later in addGoodsToCarListener, which
 * toasts the server message or an error and closes the shared progress dialog.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.GoodListCarInfo;
import com.elbevia.hardware.entity.OperationRecordInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.MyDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationRecordAdapter extends BaseAdapter {
    private final String TAG = OperationRecordAdapter.class.getSimpleName();

    private Context context;
    private String uid;
    private List<OperationRecordInfo> operationLsit;
    private List<GoodListCarInfo> good_list;
    private GoodListAdapter adapter;
    //添加商品到购物车回调函数
    Response.Listener<JsonObject> addGoodsToCarListener = new Response.Listener<JsonObject>() {
        // Each add-to-cart response is parsed twice: first as a DataObjectInfo envelope, then its
        // data part as a ReturnCodeInfo whose message is toasted. With several goods sent, each
        // response produces its own toast.
        @Override
        public void onResponse(JsonObject obj) {
            Log.d(TAG, "添加商品response : " + obj.toString());
            try {
                DataObjectInfo returnData = (DataObjectInfo) JsonUtil.json2Obj(obj.toString(), DataObjectInfo.class);
                // Only ret "200" counts as success; a null envelope or any other code goes to
                // VolleyUtil's error toast.
                if (!MatchUtil.isEmpty(returnData) && "200".equals(returnData.getRet())) {
                    ReturnCodeInfo dataInfo = (ReturnCodeInfo) JsonUtil.json2Obj(returnData.getData().toString(),ReturnCodeInfo .class);
                    ActivityUtil.showShortToast(context, dataInfo.getMsg());
                } else {
                    VolleyUtil.showErrorToast(context, returnData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                // Runs on success, server error and parse failure alike, so the progress dialog
                // from ActivityUtil is always dismissed.
                ActivityUtil.dismissDialog();
            }
        }

    };

    /**
     * No setData exists here, so the list passed in is the one shown for the adapter's life and
     * must be non-null.
     */
    public OperationRecordAdapter(Context context, List<OperationRecordInfo> operationLsit,String uid) {
        this.context = context;
        this.operationLsit = operationLsit;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        return operationLsit.size();
    }

    @Override
    public Object getItem(int position) {
        return operationLsit.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        // New rows inflate the layout and cache both the user and administrator views, since any
        // recycled row may be rebound in either mode.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_operation_record);
            vh = new ViewHold();
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            vh.data_lv = (ListViewForScrollView) convertView.findViewById(R.id.data_lv);
            vh.shopping_btn = (Button) convertView.findViewById(R.id.shopping_btn);

            vh.user_ll = (LinearLayout) convertView.findViewById(R.id.user_ll);
            vh.shopping_rl = (RelativeLayout) convertView.findViewById(R.id.shopping_rl);
            vh.operator_ll = (LinearLayout) convertView.findViewById(R.id.operator_ll);
            vh.explain_tv = (TextView) convertView.findViewById(R.id.explain_tv);
            vh.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            vh.submit_tv = (TextView) convertView.findViewById(R.id.submit_tv);
            vh.administrators_tv = (TextView) convertView.findViewById(R.id.administrators_tv);
            vh.administrators_date_tv = (TextView) convertView.findViewById(R.id.administrators_date_tv);
            //OperationRecordAdapter.ViewHold对象与convertView相关联
            convertView.setTag(vh);
        } else {
            //取出与convertView相关联的ViewHolder对象
            vh = (OperationRecordAdapter.ViewHold) convertView.getTag();
        }
        //实现数据填充
        //获取list数据项
        OperationRecordInfo info = operationLsit.get(position);
        if (!MatchUtil.isEmpty(info)) {
            // Only an operator equal to the administrator label (管理员) uses the administrator
            // layout; any other operator, including null, gets the user layout with a "用户:"
            // prefix.
            if("管理员".equals(info.getOperator())){
                // Both branches set the visibility of both layouts, so a recycled row never keeps
                // the other mode's block showing.
                vh.operator_ll.setVisibility(View.VISIBLE);
                vh.user_ll.setVisibility(View.GONE);
                vh.administrators_tv.setText(info.getOperator());
                vh.administrators_date_tv.setText(info.getAdd_time());
                vh.explain_tv.setText(info.getComment());
            }else{
                vh.operator_ll.setVisibility(View.GONE);
                vh.user_ll.setVisibility(View.VISIBLE);
                vh.name_tv.setText("用户:"+info.getOperator());
                vh.date_tv.setText(info.getAdd_time());
                vh.submit_tv.setText(info.getComment());
            }
            // The goods block shows only when both the rec id list and the goods list are
            // non-empty; each other path hides it so recycled rows drop stale goods.
            if(!MatchUtil.isEmpty(info.getRec_id_list())){
                if (!MatchUtil.isEmpty(info.getGood_list())) {
                    vh.shopping_rl.setVisibility(View.VISIBLE);
                    // These fields are overwritten on every bind and so hold only the last bound
                    // row's data; each nested ListView keeps the adapter it was given.
                    good_list = info.getGood_list();
                    adapter = new GoodListAdapter(context, good_list);
                    vh.data_lv.setAdapter(adapter);
                    // The new listener captures this entry, so the button adds exactly the goods
                    // shown in this row.
                    vh.shopping_btn.setOnClickListener(new OperationRecordAdapter.MyCarOnClickListener(info,"car"));
                } else {
                    vh.shopping_rl.setVisibility(View.GONE);
                }
            }else{
                vh.shopping_rl.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public class ViewHold {
        TextView name_tv;
        TextView explain_tv;//说明
        TextView date_tv;//时间
        TextView submit_tv;
        TextView administrators_tv;//管理员名字
        TextView administrators_date_tv;//管理员时间

        ListViewForScrollView data_lv;
        Button shopping_btn;
        LinearLayout user_ll;
        LinearLayout operator_ll;
        RelativeLayout shopping_rl;
    }
    //添加商品到购物车
    private void getGoodsSpec(String rec_id) {
        // Called with one good's spec id; the quantity is fixed at 1, so every press adds one unit
        // of each listed good.
        Map<String,String> params = new HashMap<String, String>();
        params.put("uid",uid);
        params.put("spec_id",rec_id);
        params.put("quantity","1");
        // The parameters are appended to the request URL, and the base URL without them is the
        // queue tag, so all add-to-cart requests share one tag.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods"+ VolleyUtil.params(params),
                        null, addGoodsToCarListener, new ErrorListerner(context)),"http://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods");
    }
    private class MyCarOnClickListener implements View.OnClickListener{
        private OperationRecordInfo info;
        private String car;
        public MyCarOnClickListener(OperationRecordInfo info,String car){
            this.info = info;
            this.car = car;
        }
        @Override
        public void onClick(View view) {
            //点击商品加入购物车
            for(int i = 0;i<info.getGood_list().size();i++){
                getGoodsSpec(info.getGood_list().get(i).getSpec_id());
            }
            MyDialog dialog = new MyDialog(context, "",
                    "您所选商品已成功加入购物车，请前往购物车结算！",
                    "", "", "留在当前页", "前往购物车",
                    new MyDialog.MyAlertDialogUser() {
                        @Override
                        public void onResult(boolean cancel, Bundle bundle) {
                            // When onResult reports cancel as false, the code opens
                            // MainFragmentActivity with CLEAR_TOP, which removes activities above
                            // an existing instance. It passes extra "toCar" = "2" and finishes the
                            // current screen, so the context must be an Activity.
                            if(!cancel){
                                Intent intent = new Intent(context, MainFragmentActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("toCar", "2");
                                context.startActivity(intent);
                                ((Activity)context).finish();
                            }
                        }
                    });
            dialog.show();
        }
    }
}
