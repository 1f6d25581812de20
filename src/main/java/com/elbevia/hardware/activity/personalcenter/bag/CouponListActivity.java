/*
 * Fills two lists from a single coupon request for the stored user. getJjdq feeds coupon_all_lv
 * through adapter, and getZjhq feeds data_lv through expireAdapter. Each list has its own
 * empty-state text, and the two are toggled independently. Both adapters start on the same empty
 * couponList, and setData later gives each its own data. Tapping coupon_all_ll opens
 * CouponAllActivity.
 */
package com.elbevia.hardware.activity.personalcenter.bag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.ExpireAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CouponDateInfo;
import com.elbevia.hardware.model.CouponListInfo;
import com.elbevia.hardware.request.CouponRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = CouponListActivity.class.getSimpleName();

    private TextView show_null_tv;
    private ListViewForScrollView data_lv;

    //用户信息参数
    private AccountInfo userInfo;

    private TextView null_tv;
    private ListViewForScrollView coupon_all_lv;
    private LinearLayout coupon_all_ll;

    /**
     * Paired with coupon_all_lv, the upcoming-expiry list; expireAdapter drives data_lv, the
     * recently-obtained list.
     */
    private ExpireAdapter adapter;
    private ExpireAdapter expireAdapter;

    private CouponRequest couponRequest = new CouponRequest();
    /**
     * Shared starting list for both adapters until the response arrives.
     */
    private List<CouponListInfo> couponList = new ArrayList<CouponListInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list, 1);

        // getCouponSoon calls getUser_name on this without a null check, so an account must
        // already be stored under this key.
        userInfo = (AccountInfo) SharedUtil.getObject(CouponListActivity.this, "account_user");
        // Views and adapters must exist before the fetch, since the callback updates them.
        loadView();
        getCouponSoon();
    }


    private void loadView() {
        showTitleBackButton();
        setTitle("优惠券列表");

        show_null_tv = (TextView) findView(R.id.show_null_tv);
        data_lv = (ListViewForScrollView) findView(R.id.data_lv);

        null_tv = (TextView) findView(R.id.null_tv);
        coupon_all_lv = (ListViewForScrollView) findView(R.id.coupon_all_lv);
        coupon_all_ll = (LinearLayout) findView(R.id.coupon_all_ll);
        coupon_all_ll.setOnClickListener(this);

        adapter = new ExpireAdapter(CouponListActivity.this, couponList);
        coupon_all_lv.setAdapter(adapter);
        expireAdapter = new ExpireAdapter(CouponListActivity.this, couponList);
        data_lv.setAdapter(expireAdapter);

    }

    @Override
    public void onClick(View v) {
        // coupon_all_ll is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.coupon_all_ll:
                Intent intent = new Intent();
                intent.setClass(CouponListActivity.this, CouponAllActivity.class);
                startActivity(intent);
                break;
        }
    }

    /*
    * 1、即将到期
    * 2、最近获取
    * */
    private void getCouponSoon(){

        couponRequest.getCouponList(CouponListActivity.this, "",
                userInfo.getUser_name(), new IResponse() {
                    @Override
                    public void onSuccessResult(Object obj) {

                        // Assumes the request layer returns one CouponDateInfo holding both lists.
                        CouponDateInfo couponDateInfo = (CouponDateInfo) obj;

                        // A missing result hides both lists and shows both empty texts (the else
                        // branch below).
                        if(!MatchUtil.isEmpty(couponDateInfo)){

                            // Each part is checked on its own, so one list can show rows while the
                            // other shows its empty text.
                            if(!MatchUtil.isEmpty(couponDateInfo.getJjdq())){
                                List<CouponListInfo> tempList = couponDateInfo.getJjdq();

                                coupon_all_lv.setVisibility(View.VISIBLE);
                                null_tv.setVisibility(View.GONE);

                                // setData replaces the adapter's rows rather than appending.
                                adapter.setData(tempList);
                                adapter.notifyDataSetChanged();

                            }else {
                                coupon_all_lv.setVisibility(View.GONE);
                                null_tv.setVisibility(View.VISIBLE);

                            }

                            if(!MatchUtil.isEmpty(couponDateInfo.getZjhq())){
                                List<CouponListInfo> tempList = couponDateInfo.getZjhq();

                                data_lv.setVisibility(View.VISIBLE);
                                show_null_tv.setVisibility(View.GONE);

                                expireAdapter.setData(tempList);
                                expireAdapter.notifyDataSetChanged();

                            }else {
                                data_lv.setVisibility(View.GONE);
                                show_null_tv.setVisibility(View.VISIBLE);
                            }


                        }else {
                            coupon_all_lv.setVisibility(View.GONE);
                            null_tv.setVisibility(View.VISIBLE);

                            data_lv.setVisibility(View.GONE);
                            show_null_tv.setVisibility(View.VISIBLE);

                        }

                    }
                });
    }

}
