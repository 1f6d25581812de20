/*
 * Shows the signed-in user's coupons fetched with state "2", under the title for invalid coupons,
 * with two filter tabs whose choices come back from a popup. onCreate reads the stored account,
 * builds the views and adapter, then fetches once. A tab tap clears the other tab's filter, shows
 * a full-screen cover and opens PopCoupon with mHandler. When the popup posts message 1, the
 * handler stores both filters, relabels the tabs and fetches again. The couponType and type fields
 * are the shared state: onClick resets them, the handler sets them, and getCouponALL sends them.
 */
package com.elbevia.hardware.activity.personalcenter.bag;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.CouponInvalidAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CouponListInfo;
import com.elbevia.hardware.request.CouponRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.utils.inputMethodHelper;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.popupwindow.PopCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponInvalidActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = CouponInvalidActivity.class.getSimpleName();

    /**
     * Static so the static showCoverImg can reach it; it holds the cover view of whichever
     * instance ran loadView last.
     */
    private static ImageView coverImg;
    private TextView show_null_tv;
    private ListViewForScrollView data_lv;
    //用户信息参数
    private AccountInfo userInfo;

    private PopCoupon popCoupon;
    private RelativeLayout all_rl;
    private RelativeLayout date_rl;

    private TextView all_tv;
    private TextView date_tv;

    private ImageView all_iv;
    private ImageView date_iv;

    private CouponInvalidAdapter adapter;

    private CouponRequest couponRequest = new CouponRequest();
    /**
     * Only the adapter's starting list; later results reach the adapter through setData, not
     * through this list.
     */
    private List<CouponListInfo> couponList = new ArrayList<CouponListInfo>();

    /**
     * Coupon-type and date filters sent with every fetch; both are null for the first request from
     * onCreate.
     */
    private String couponType;
    private String type;
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_invalid, 1);

        // getCouponALL calls getUser_name on this without a null check, so an account must already
        // be stored under this key.
        userInfo = (AccountInfo) SharedUtil.getObject(CouponInvalidActivity.this, "account_user");
        // Must run before the fetch, because the response callback writes to the adapter and list
        // views created here.
        loadView();
        getCouponALL();
    }

    private void loadView() {
        showTitleBackButton();
        setTitle("失效优惠券");

        coverImg = (ImageView) findView(R.id.coverImg);
        show_null_tv = (TextView) findView(R.id.show_null_tv);
        data_lv = (ListViewForScrollView) findView(R.id.data_lv);

        all_rl = (RelativeLayout) findView(R.id.all_rl);
        date_rl = (RelativeLayout) findView(R.id.date_rl);

        all_tv = (TextView) findView(R.id.all_tv);
        date_tv = (TextView) findView(R.id.date_tv);

        all_iv = (ImageView) findView(R.id.all_iv);
        date_iv = (ImageView) findView(R.id.date_iv);

        all_rl.setOnClickListener(this);
        date_rl.setOnClickListener(this);

        adapter = new CouponInvalidAdapter(CouponInvalidActivity.this,couponList);
        data_lv.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // Each tab clears the other tab's filter before opening the popup. Tapping all_rl sends
        // mode "1" with date filter "" and the current coupon type; date_rl sends mode "2" with
        // the current date filter and coupon type "".
        switch (v.getId()){
            case R.id.all_rl:
                type = "";
                all_rl.setBackgroundResource(R.drawable.tab_selected);
                date_rl.setBackgroundResource(R.drawable.tab_un_selected);
                type("1",type,couponType);
                break;
            case R.id.date_rl:
                couponType = "";
                all_rl.setBackgroundResource(R.drawable.tab_un_selected);
                date_rl.setBackgroundResource(R.drawable.tab_selected);
                type("2",type,couponType);
                break;
        }
    }

    /*
    * 全部优惠券
    * */
    private void getCouponALL(){
        state = "2";
        // Arguments go in the order coupon type, date filter, state, user name.
        couponRequest.getCouponAll(CouponInvalidActivity.this,couponType,type,state,userInfo.getUser_name(),new IResponse(){
            @Override
            public void onSuccessResult(Object obj) {
                // Assumes the request layer hands back a List of CouponListInfo.
                List<CouponListInfo>tempList = (List<CouponListInfo>) obj;

                // On an empty result the list is hidden and the empty text shown; the adapter
                // keeps its old rows, only out of view.
                if(!MatchUtil.isEmpty(tempList)){
                    data_lv.setVisibility(View.VISIBLE);
                    show_null_tv.setVisibility(View.GONE);

                    adapter.setData(tempList);
                    adapter.notifyDataSetChanged();
                }else {
                    data_lv.setVisibility(View.GONE);
                    show_null_tv.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /*
    * 显示全屏遮罩
    * */
    private static void showCoverImg() {
        coverImg.setVisibility(View.VISIBLE);
        coverImg.setBackgroundResource(R.drawable.coverimg);
    }

    /*
    * 加载PopupWindow
    * */
    private void type(String type,String dateType,String couponType) {
        inputMethodHelper helper = new inputMethodHelper();
        helper.inputMethod(CouponInvalidActivity.this);
        showCoverImg();
        // Built before the static popAwindow call; it receives the cover view, this activity and
        // mHandler, the same handler that carries the popup's choice back.
        new PopCoupon(coverImg, CouponInvalidActivity.this,mHandler);
        PopCoupon.popAwindow(coverImg,type,dateType,couponType);
    }

    /**
     * Receives the popup result as message 1, with the choices in the Bundle keys "allType" and
     * "receiveDate".
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    couponType = msg.getData().getString("allType");
                    type = msg.getData().getString("receiveDate");

                    // A date filter of "1" or an empty one labels the tab as receive time; any
                    // other value labels it as expiry time.
                    if(!MatchUtil.isEmpty(type)){
                        if("1".equals(type)){
                            date_tv.setText("领取时间");
                        }else {
                            date_tv.setText("到期时间");
                        }
                    }else {
                        date_tv.setText("领取时间");
                    }

                    // A coupon type of "1" or an empty one labels the tab as all types; any other
                    // value labels it as store coupons.
                    if(!MatchUtil.isEmpty(couponType)){
                        if("1".equals(couponType)){
                            all_tv.setText("全部类型");
                        }else {
                            all_tv.setText("店铺优惠券");
                        }
                    }else {
                        all_tv.setText("全部类型");
                    }

                    // Refetches using the filters just stored, so the list matches the new tab
                    // labels.
                    getCouponALL();
                    break;
            }
        }
    };
}
