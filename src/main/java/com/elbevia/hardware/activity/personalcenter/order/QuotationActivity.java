/*
 * Shows the user's quotations in a list under two tabs. The "all" tab restyles the tabs through
 * getView and reloads the list from ValetOrderRequest with query_status. The start tab marks
 * itself selected, hides the keyboard through inputMethodHelper and shows the cover image. It then
 * opens the PopStart popup anchored on that image, handing it the adapter and the empty label.
 * coverImg is static, so it is shared by every instance and holds the view found by the most
 * recent loadView.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.QuotationAdapter;
import com.elbevia.hardware.model.MyQuotationInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ValetOrderRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.inputMethodHelper;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.popupwindow.PopStart;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *    类说明: 我的报价单
 */
public class QuotationActivity extends BaseActivity implements OnClickListener {
	private final String TAG=QuotationActivity.class.getSimpleName();
	private TextView show_null_tv;
    private TextView all_tv;
	private TextView start_tv;
	private ImageView start_iv;
	/**
	 * Static so that the static showCoverImg and the popup can reach it; each loadView overwrites
	 * it with its own screen's view.
	 */
	private static ImageView coverImg;
	private RelativeLayout all_rl;
	private RelativeLayout start_rl;
	private ListViewForScrollView vertical_lv;
	private ValetOrderRequest valetOrderRequest;
	private QuotationAdapter adapter;
	/**
	 * Never changed in this class, so every load asks for quotations with an empty status.
	 */
	private String query_status = "";
	private List<MyQuotationInfo> myQuotationList = new ArrayList<MyQuotationInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotation, 1);
		showTitleBackButton();
		loadView();
		getMyQuotation();
	}

	private void loadView(){
		setTitle("报价单");
		start_iv = (ImageView) findView(R.id.start_iv);
        coverImg = (ImageView) findView(R.id.coverImg);
		start_tv = (TextView) findView(R.id.start_tv);
		all_tv = (TextView) findView(R.id.all_tv);

		all_rl = (RelativeLayout) findView(R.id.all_rl);
		start_rl = (RelativeLayout) findView(R.id.start_rl);
		show_null_tv = (TextView)findView(R.id.show_null_tv);
		vertical_lv = (ListViewForScrollView)findView(R.id.vertical_lv);

		all_rl.setOnClickListener(this);
		start_rl.setOnClickListener(this);

		// getView needs the views found above, so it runs after them; it sets the starting state
		// with the all tab selected.
		getView();
		adapter = new QuotationAdapter(this,myQuotationList);
		vertical_lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_rl:
			// Pressing the all tab restores its selected style and then reloads the whole list.
			getView();
			getMyQuotation();
			break;
		case R.id.start_rl:
			all_rl.setBackgroundResource(R.drawable.tab_un_selected);
			all_tv.setTextColor(getResources().getColor(R.color.tj_text_color));
			start_rl.setBackgroundResource(R.drawable.tab_selected);
			start_iv.setBackgroundResource(R.drawable.icon_sanjiao_presser);
			start_tv.setTextColor(getResources().getColor(R.color.money_text_color));
			inputMethodHelper imh = new inputMethodHelper();
			imh.inputMethod(this);
            showCoverImg();
            new PopStart(coverImg,this);
            // The popup receives the adapter and the empty label, so it can change what the list
            // shows without going through getMyQuotation.
            PopStart.popAwindow(coverImg, adapter, show_null_tv);
			break;
		default:
			break;
		}
	}

	private void getMyQuotation(){
		valetOrderRequest = new ValetOrderRequest();
		valetOrderRequest.getMyQuotation(this, query_status, new IResponse() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccessResult(Object obj) {
				List<MyQuotationInfo> tmpeLIst = (List<MyQuotationInfo>)obj;
				// An empty result hides the list but does not clear myQuotationList, so the
				// adapter keeps its earlier rows.
				if(!MatchUtil.isEmpty(tmpeLIst)) {
					// The list is cleared before the new rows are added, so each reload replaces
					// the previous results instead of adding to them.
					myQuotationList.clear();
					myQuotationList.addAll(tmpeLIst);
					adapter.setData(myQuotationList);
					adapter.notifyDataSetChanged();
					show_null_tv.setVisibility(View.GONE);
					vertical_lv.setVisibility(View.VISIBLE);
				}else {
					show_null_tv.setVisibility(View.VISIBLE);
					vertical_lv.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * Exposes the empty-state label to callers outside this activity.
	 */
	public TextView getTextView(){
		return show_null_tv;
	}

	/**
	 * Styles the all tab as selected and the start tab and its arrow as unpressed; the same styles
	 * are swapped in onClick for the start tab.
	 */
	private void getView() {
		all_rl.setBackgroundResource(R.drawable.tab_selected);
		all_tv.setTextColor(getResources().getColor(R.color.money_text_color));
		start_rl.setBackgroundResource(R.drawable.tab_un_selected);
		start_iv.setBackgroundResource(R.drawable.icon_sanjiao_unpress);
		start_tv.setTextColor(getResources().getColor(R.color.tj_text_color));
	}
    /**
     * 显示遮罩层
     */
    private static void showCoverImg() {
        coverImg.setVisibility(View.VISIBLE);
        coverImg.setBackgroundResource(R.drawable.coverimg);
    }
	
}
