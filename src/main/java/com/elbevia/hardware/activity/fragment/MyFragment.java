/*
 * Account tab fragment that shows either a logged-in panel or a logged-out panel, based on the
 * account object stored with SharedUtil under the key "account_user". onCreateView inflates the
 * layout once and keeps it in mParentView. On that first inflation, initFragment wires every
 * clickable view to onClick, which opens the matching account screen. updateData rebuilds the menu
 * grid, the balance text and the order badges from the stored account. After the first resume,
 * onResume fetches fresh account data, stores it and calls updateData. Logout sends a request,
 * clears the stored account and switches to the logged-out panel without waiting for the reply.
 */
package com.elbevia.hardware.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.BonusActivity;
import com.elbevia.hardware.activity.personalcenter.LoginActivity;
import com.elbevia.hardware.activity.personalcenter.PersonQrActivity;
import com.elbevia.hardware.activity.personalcenter.PersonalInfoActivity;
import com.elbevia.hardware.activity.personalcenter.bag.CouponListActivity;
import com.elbevia.hardware.activity.personalcenter.message.MessageListActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderListActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.CashAccountActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.MyAccountActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsActivity;
import com.elbevia.hardware.adapter.ButtonGridViewAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.StringInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.view.RoundImageView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//"我"页面
public class MyFragment extends Fragment implements View.OnClickListener {

	/**
	 * Log tag used by both response listeners.
	 */
	private final String TAG = MyFragment.class.getSimpleName();
	private ImageView iv_head_login;
	private RoundImageView iv_header_logout;
	private TextView tv_title;//用户名字
	private AccountInfo accountInfo;
	private TextView money_tv;//总金额
	private TextView tv_right;// 消息
	private GridViewForScrollView goods_recommend_gv;// 表格
	/**
	 * ll_logout is the panel shown with no account; noLogin, onActivityResult and updateData
	 * always show it and sv_login opposite to each other.
	 */
	private LinearLayout ll_logout,waiting_affirm_ll,waiting_pay_ll,waiting_post_ll,waiting_receive_ll,waiting_praise_ll;// 退出登录布局
	private ScrollView sv_login;// 登录布局
	private RelativeLayout rl_order,rl_logout;
	private TextView waiting_affirm_num_tv,waiting_pay_num_tv,waiting_post_num_tv,waiting_receive_num_tv,waiting_praise_num_tv;
	private ButtonGridViewAdapter adapter;
	/**
	 * Stays true until onResume runs with a network and no earlier branch taken, so the first
	 * resume never refetches data that onCreateView has just drawn; without a network it stays
	 * true.
	 */
	private boolean isFirst = true;
	/**
	 * Shared with the adapter created in initFragment; updateData refills this same list and only
	 * needs to notify the adapter.
	 */
	private List<StringInfo> list = new ArrayList<StringInfo>();
	private ImageView coiling_bag_iv;//卷袋
	private Button withdrawals_btn;//提现
	private TextView cash_account_tv;//提现账户
	private TextView account_tv;//我的账户
	/**
	 * Built by updateData and reused by showUserInfo, so showUserInfo shows the balance from the
	 * last updateData run.
	 */
	private SpannableString styledText;
	/**
	 * Balance as a two-decimal string, e.g. "12.35".
	 */
	private String num;
	private String number;
	private TextView bonus_tv;//红包
	private ImageView qrcode_iv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A View can have only one parent, so the cached root is detached from its old container
		// before it is returned; re-adding a view that still has a parent throws
		// IllegalStateException.
		if (mParentView != null) {
			ViewGroup parent = (ViewGroup) mParentView.getParent();
			if (parent != null) {
				parent.removeView(mParentView);
			}
		} else {
			// Runs only while mParentView is null, so the views, listeners and login state are set
			// up once per fragment instance.
			mParentView = inflater.inflate(R.layout.activity_me_fragment, null);
			initFragment();

			// Chooses the starting panel from the stored account: full data when logged in,
			// otherwise the logged-out panel.
			if (ActivityUtil.isLogin(getActivity())) {
				updateData();
			} else {
				noLogin();
			}
		}
		return mParentView;
	}

	/**
	 * Cached root view; null until the first onCreateView.
	 */
	private View mParentView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
			
	}

	/**
	 * 获取组件
	 */
	protected void initFragment() {
		coiling_bag_iv = (ImageView) mParentView.findViewById(R.id.coiling_bag_iv);
		withdrawals_btn = (Button) mParentView.findViewById(R.id.withdrawals_btn);
		cash_account_tv = (TextView) mParentView.findViewById(R.id.cash_account_tv);
		account_tv = (TextView) mParentView.findViewById(R.id.account_tv);
		bonus_tv = (TextView) mParentView.findViewById(R.id.bonus_tv);
		
		money_tv = (TextView) mParentView.findViewById(R.id.money_tv);
		tv_right = (TextView) mParentView.findViewById(R.id.tv_right);
		tv_title = (TextView) mParentView.findViewById(R.id.tv_title);
		qrcode_iv = (ImageView) mParentView.findViewById(R.id.qrcode_iv);
		goods_recommend_gv = (GridViewForScrollView) mParentView
				.findViewById(R.id.goods_recommend_gv);
		ll_logout = (LinearLayout) mParentView
				.findViewById(R.id.ll_logout);
		sv_login = (ScrollView) mParentView.findViewById(R.id.sv_login);
		iv_header_logout = (RoundImageView) mParentView.findViewById(R.id.iv_head_logout);
		iv_head_login = (ImageView) mParentView.findViewById(R.id.iv_head_login);
		rl_order = (RelativeLayout) mParentView.findViewById(R.id.rl_order);
		waiting_affirm_ll = (LinearLayout) mParentView.findViewById(R.id.waiting_affirm_ll);
		waiting_pay_ll = (LinearLayout) mParentView.findViewById(R.id.waiting_pay_ll);
		waiting_post_ll = (LinearLayout) mParentView.findViewById(R.id.waiting_post_ll);
		waiting_receive_ll = (LinearLayout) mParentView.findViewById(R.id.waiting_receive_ll);
		waiting_praise_ll = (LinearLayout) mParentView.findViewById(R.id.waiting_praise_ll);
		waiting_affirm_num_tv = (TextView) mParentView.findViewById(R.id.waiting_affirm_num_tv);
		waiting_pay_num_tv = (TextView) mParentView.findViewById(R.id.waiting_pay_num_tv);
		waiting_post_num_tv = (TextView) mParentView.findViewById(R.id.waiting_post_num_tv);
		waiting_receive_num_tv = (TextView) mParentView.findViewById(R.id.waiting_receive_num_tv);
		waiting_praise_num_tv = (TextView) mParentView.findViewById(R.id.waiting_praise_num_tv);
		rl_logout = (RelativeLayout) mParentView.findViewById(R.id.rl_logout);
		
		coiling_bag_iv.setOnClickListener(this);
		money_tv.setOnClickListener(this);
		bonus_tv.setOnClickListener(this);
		account_tv.setOnClickListener(this);
		cash_account_tv.setOnClickListener(this);
		withdrawals_btn.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		iv_header_logout.setOnClickListener(this);
		iv_head_login.setOnClickListener(this);
		rl_order.setOnClickListener(this);
		waiting_affirm_ll.setOnClickListener(this);
		waiting_pay_ll.setOnClickListener(this);
		waiting_post_ll.setOnClickListener(this);
		waiting_receive_ll.setOnClickListener(this);
		waiting_praise_ll.setOnClickListener(this);
		rl_logout.setOnClickListener(this);
		qrcode_iv.setOnClickListener(this);
		
		adapter = new ButtonGridViewAdapter(getActivity(), list);
		goods_recommend_gv.setAdapter(adapter);
	}
	//未登陆
	private void noLogin(){
		
		// Only toggles the two panels; the grid list, balance and badges keep their last values.
		sv_login.setVisibility(View.GONE);
		ll_logout.setVisibility(View.VISIBLE);
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 1 is what onActivityResult waits for to refresh after login.
		case R.id.iv_head_logout:
			Intent intent = new Intent();
			intent.setClass(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.qrcode_iv://二维码
			Intent qr = new Intent();
			qr.setClass(getActivity(),PersonQrActivity.class);
			startActivity(qr);
			break;
		case R.id.tv_right:
			Intent mes = new Intent(getActivity(),MessageListActivity.class);
			startActivity(mes);
			break;
		case R.id.iv_head_login:
			//个人信息
			Intent intent2 = new Intent();
			intent2.setClass(getActivity(), PersonalInfoActivity.class);
			startActivity(intent2);
			break;
		case R.id.withdrawals_btn:
			//提现
			Intent intent3 = new Intent();
			intent3.setClass(getActivity(), WithdrawalsActivity.class);
			startActivity(intent3);
			break;
		case R.id.coiling_bag_iv://卷袋
			Intent intent4 = new Intent(getActivity(), CouponListActivity.class);
			startActivity(intent4);
			break;
		case R.id.account_tv://我的账户
			Intent intent5 = new Intent();
			intent5.setClass(getActivity(), MyAccountActivity.class);
			startActivity(intent5);
			break;
		case R.id.cash_account_tv://提现账户
			Intent intent6 = new Intent();
			intent6.setClass(getActivity(), CashAccountActivity.class);
			startActivity(intent6);
			break;
		case R.id.bonus_tv://红包
			Intent intent7 = new Intent();
			intent7.setClass(getActivity(), BonusActivity.class);
			startActivity(intent7);
			break;
		case R.id.rl_order://全部订单
			Intent intent8 = new Intent(getActivity(),OrderListActivity.class);
			// The "type" string picks the order filter; this switch maps 0 to all orders, 1 to
			// awaiting payment, 2 to awaiting shipment, 3 to awaiting receipt, 4 to awaiting
			// review and 5 to awaiting confirmation.
			intent8.putExtra("type", "0");
			startActivity(intent8);
			break;
		case R.id.waiting_affirm_ll://待确认
			Intent intent9 = new Intent(getActivity(),OrderListActivity.class);
			intent9.putExtra("type", "5");
			startActivity(intent9);
			break;
		case R.id.waiting_pay_ll://待支付
			Intent intent10 = new Intent(getActivity(),OrderListActivity.class);
			intent10.putExtra("type", "1");
			startActivity(intent10);
			break;
		case R.id.waiting_post_ll://待发货
			Intent intent11 = new Intent(getActivity(),OrderListActivity.class);
			intent11.putExtra("type", "2");
			startActivity(intent11);
			break;
		case R.id.waiting_receive_ll://待签收
			Intent intent12 = new Intent(getActivity(),OrderListActivity.class);
			intent12.putExtra("type", "3");
			startActivity(intent12);
			break;
		case R.id.waiting_praise_ll://待评论
			Intent intent13 = new Intent(getActivity(),OrderListActivity.class);
			intent13.putExtra("type", "4");
			startActivity(intent13);
			break;
		case R.id.rl_logout://退出登录
			// On confirm, the logout request is queued and the stored account is cleared and the
			// UI switched at once. The reply only decides whether a success toast appears.
			MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(),
					"确认要退出登录？", new MyAlertDialog.MyAlertDialogUser() {
						@Override
						public void onResult(boolean confirmed, Bundle bundle) {
							if (confirmed) {
								MyApplication
										.getInstance()
										.addToRequestQueue(
												new JsonObjectMapGetRequest(
														"http://api.hardware.example/Public/myapp/index.php?service=Member.Loginout",
														null,
														loginOutListener,
														new ErrorListerner(
																getActivity())),
												"http://api.hardware.example/Public/myapp/index.php?service=Member.Loginout");
								SharedUtil.clearObject(getActivity(),"account_user");
								noLogin();
							}
						}
					});
			myAlertDialog.show();

			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			// Result code 1 counts as a successful login; the account is read back from
			// SharedUtil, so if nothing was stored under "account_user" the logged-out panel
			// stays.
			if (resultCode == 1) {
				accountInfo = (AccountInfo) SharedUtil.getObject(getActivity(),
						"account_user");
				if (accountInfo != null) {
					sv_login.setVisibility(View.VISIBLE);
					ll_logout.setVisibility(View.GONE);
					showUserInfo(accountInfo);
				}
			}
			break;
		}
	}

	/**
	 * 读取用户数据
	 * @param data
	 */
	private void showUserInfo(AccountInfo data) {
		// 显示用户头像
				VolleyUtil.setImage(iv_head_login, data.getPortrait());

				tv_title.setText(data.getUser_name());
				if(!MatchUtil.isEmpty(data.getBalance())){
					money_tv.setText(styledText, TextView.BufferType.SPANNABLE);
				}else {
					money_tv.setText("0.00");
				}
	}

	/**
	 *  表格内容
	 */
	public void updateData() {
		// Cleared first so repeated calls from onCreateView and the user-info response don't
		// duplicate grid entries.
		list.clear();
		accountInfo = (AccountInfo) SharedUtil.getObject(getActivity(),
				"account_user");
		// With no stored account nothing on screen changes.
		if(!MatchUtil.isEmpty(accountInfo)){
			list.add(new StringInfo("我的预定",R.drawable.icon_reserve,1));
			list.add(new StringInfo("商品收藏",R.drawable.icon_good_collection,2));
			list.add(new StringInfo("店铺收藏",R.drawable.icon_good_collapse,3));
			list.add(new StringInfo("我的足迹",R.drawable.icon_looked,4));
			list.add(new StringInfo("我的申报",R.drawable.icon_my_declare,5));
			list.add(new StringInfo("我的物料",R.drawable.icon_purchase,6));
			list.add(new StringInfo("我的报价单",R.drawable.icon_quotation,9));
			list.add(new StringInfo("发票与报销",R.drawable.icon_invoice,10));
			list.add(new StringInfo("代客下单订单",R.drawable.icon_substitute_order,12));
			// Role decides the extra entries. An area admin gets four extra entries and the QR
			// icon's visibility is left as it was. A dealer gets the member entry and a visible QR
			// icon, plus distribution orders only if also a seller. Everyone else gets
			// distribution orders and a hidden QR icon.
			if("1".equals(accountInfo.getIs_area_admin())){//区域
				list.add(new StringInfo("我的区域",R.drawable.icon_my_region,7));
				list.add(new StringInfo("分销订单",R.drawable.icon_profit_order,8));
				list.add(new StringInfo("我的分销会员",R.drawable.icon_my_member,11));
				list.add(new StringInfo("我的分润",R.drawable.icon_my_profit,13));
			}else if("1".equals(accountInfo.getIs_dealer())){
				list.add(new StringInfo("我的分销会员",R.drawable.icon_my_member,11));
				qrcode_iv.setVisibility(View.VISIBLE);
				if("1".equals(accountInfo.getIs_seller())){
				list.add(new StringInfo("分销订单",R.drawable.icon_profit_order,8));
				}
			}else{
				qrcode_iv.setVisibility(View.GONE);
				list.add(new StringInfo("分销订单",R.drawable.icon_profit_order,8));
			}
			list.add(new StringInfo("收货地址",R.drawable.icon_receive,14));
			list.add(new StringInfo("自提人",R.drawable.icon_since,18));
			list.add(new StringInfo("意见反馈",R.drawable.icon_suggest,15));
			list.add(new StringInfo("个人资料",R.drawable.icon_personal,16));
			list.add(new StringInfo("设置",R.drawable.icon_setting,17));
			adapter.setDataList(list);
			adapter.notifyDataSetChanged();
			
			if(!MatchUtil.isEmpty(accountInfo.getBalance())){
				// Rounds half-up to two places from the string value: "12.345" gives "12.35" and
				// "7" gives "7.00". A balance string that isn't a number throws
				// NumberFormatException here.
				num = new BigDecimal(accountInfo.getBalance()).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
			}else {
				num = "0.00";
			}
			
			// With scale 2 the string always contains ".". For "1234.50", start is 4 and end is 7,
			// so "1234" gets the large style and ".50" the small one.
			int start=num.indexOf("."); 
			int end=num.length();
			styledText = new SpannableString(num);
			styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.style_text_da),0, start,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.style_text_xiao), start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			money_tv.setText(styledText, TextView.BufferType.SPANNABLE);
			
			// Switches to the logged-in panel here, since this method is also reached after a
			// network refresh.
			sv_login.setVisibility(View.VISIBLE);
			ll_logout.setVisibility(View.GONE);
			showUserInfo(accountInfo);
			//显示用户头像
			VolleyUtil.setImage(iv_head_login, accountInfo.getPortrait(), 100, 100);
			tv_title.setText(accountInfo.getUser_name());
			// The same rule applies to all five badges. A count of 0 or less hides the badge, 1 to
			// 99 shows the number and anything above shows "99+"; e.g. 150 shows "99+".
			if(accountInfo.getDqr()>0){
				waiting_affirm_num_tv.setVisibility(View.VISIBLE);
				if(accountInfo.getDqr()>99){
					waiting_affirm_num_tv.setText("99+");
				}else{
					waiting_affirm_num_tv.setText(""+accountInfo.getDqr());
				}
			}else{
				waiting_affirm_num_tv.setVisibility(View.GONE);
			}
			if(accountInfo.getDfk()>0){
				waiting_pay_num_tv.setVisibility(View.VISIBLE);
				if(accountInfo.getDfk()>99){
					waiting_pay_num_tv.setText("99+");
				}else{
					waiting_pay_num_tv.setText(""+accountInfo.getDfk());
				}
			}else{
				waiting_pay_num_tv.setVisibility(View.GONE);
			}
			if(accountInfo.getDfh()>0){
				waiting_post_num_tv.setVisibility(View.VISIBLE);
				if(accountInfo.getDfh()>99){
					waiting_post_num_tv.setText("99+");
				}else{
					waiting_post_num_tv.setText(""+accountInfo.getDfh());
				}
			}else{
				waiting_post_num_tv.setVisibility(View.GONE);
			}
			if(accountInfo.getDsh()>0){
				waiting_receive_num_tv.setVisibility(View.VISIBLE);
				if(accountInfo.getDsh()>99){
					waiting_receive_num_tv.setText("99+");
				}else{
					waiting_receive_num_tv.setText(""+accountInfo.getDsh());
				}
			}else{
				waiting_receive_num_tv.setVisibility(View.GONE);
			}
			if(accountInfo.getDpj()>0){
				waiting_praise_num_tv.setVisibility(View.VISIBLE);
				if(accountInfo.getDpj()>99){
					waiting_praise_num_tv.setText("99+");
				}else{
					waiting_praise_num_tv.setText(""+accountInfo.getDpj());
				}
			}else{
				waiting_praise_num_tv.setVisibility(View.GONE);
			}
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Branch order matters: with no network only a toast is shown and isFirst is untouched. A
		// later, non-first resume with a stored account refetches. A resume with no stored account
		// shows the logged-out panel. The first resume with an account just clears isFirst.
		if (!ActivityUtil.checkNetworkState(getActivity())) {
			ActivityUtil.dismissDialog();
			ActivityUtil.showShortToast(getActivity(), "网络中断，请检查网络链接");
		} else if(!isFirst&&!MatchUtil.isEmpty(SharedUtil.getObject(getActivity(), "account_user"))){
			getUserInfo();
		}else if(MatchUtil.isEmpty(SharedUtil.getObject(getActivity(), "account_user"))){
			noLogin();
			isFirst = false;	
		}else{
			isFirst = false;
		}
	}

	/**
	 * 用户信息
	 * 
	 */
	Response.Listener<JsonObject> getUserInfoListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {

			Log.d(TAG, "用户信息response : " + response.toString());
			DataObjectInfo dataObjectInfo;
			try {
				dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo)
						&& "200".equals(dataObjectInfo.getRet())) {
					AccountInfo accountInfo = (AccountInfo) JsonUtil.json2Obj(
							dataObjectInfo.getData().toString(),
							AccountInfo.class);
					SharedUtil.putObject(getActivity(),
							"account_user", accountInfo);
					updateData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * 退出登录
	 * 
	 */
	Response.Listener<JsonObject> loginOutListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "退出登录response : " + response.toString());
			DataObjectInfo objectInfo;
			try {
				objectInfo = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				if (!objectInfo.isEmptyData()) {
					DataMsgInfo msgInfo = (DataMsgInfo) JsonUtil.json2Obj(
							objectInfo.getData().toString(), DataMsgInfo.class);
					if (!MatchUtil.isEmpty(msgInfo) && "1".equals(msgInfo.getCode())) {
						ActivityUtil.showShortToast(getActivity(),
								"退出登录成功！");
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
//网络请求用户信息
	private void getUserInfo() {
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Member.index",
						null, getUserInfoListener,
						new ErrorListerner(getActivity())));
	}	
}
