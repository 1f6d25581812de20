/*
 * Shows the goods list from a need's details. The inflated view is kept on the fragment. When the
 * user is logged in, each call reads "needs_id" from the host activity's intent, binds the list
 * view and requests the details. The success callback wraps the details' goods list in a
 * GoodsInformationAdapter and sets it on the list. When not logged in, nothing is bound or
 * fetched.
 */
package com.elbevia.hardware.activity.need.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbevia.hardware.R;
import com.elbevia.hardware.adapter.GoodsInformationAdapter;
import com.elbevia.hardware.model.GoodsInformationInfo;
import com.elbevia.hardware.entity.NeedsDetailsInfo;
import com.elbevia.hardware.entity.NeedsInfo;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.List;

public class DeclareDetailsFragment extends Fragment {

    private View mParentView;
    private DeclareRequest declareRequest;
    private GridViewForScrollView noScrollgridview;
    /**
     * Responses are kept in fields, so after a refetch they hold the most recent successful
     * details.
     */
    private NeedsInfo needsInfo;
    private NeedsDetailsInfo needsDetailsInfo;
    private ListViewForScrollView data_lv;
    private List<GoodsInformationInfo> goodsList;
    private GoodsInformationAdapter adapter;
    private String needs_id;
    private final String TAG = OneKeyFragment.class.getSimpleName();

    public DeclareDetailsFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is kept across onCreateView calls. A view may have only one parent, so
        // it is detached from the old container before it is returned, and the details are then
        // fetched again when logged in.
        if (mParentView != null) {
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (parent != null) {
                parent.removeView(mParentView);
            }
            if (ActivityUtil.isLogin(getActivity())) {
                needs_id = getActivity().getIntent().getStringExtra("needs_id");
                initFragment();
                getDeclareDetails();
            }

        } else {
            // Inflated with no parent; the fragment manager attaches the returned view to the
            // container.
            mParentView = inflater.inflate(
                    R.layout.fragment_declare_details, null);
            if (ActivityUtil.isLogin(getActivity())) {
                needs_id = getActivity().getIntent().getStringExtra("needs_id");
                initFragment();
                getDeclareDetails();
            }
        }
        return mParentView;
    }

    /**
     * Must run before getDeclareDetails, because the success callback sets the adapter on data_lv.
     */
    protected void initFragment() {
        data_lv = (ListViewForScrollView) mParentView.findViewById(R.id.data_lv);
    }
    /*
     * 获取信息详情
     */
    private void getDeclareDetails() {
        // A new DeclareRequest is made for each fetch, and each success replaces the adapter with
        // a new one.
        declareRequest = new DeclareRequest();
        declareRequest.getDeclareDetail(getActivity(), needs_id, new IResponse() {
            @Override
            public void onSuccessResult(Object response) {
                needsInfo = (NeedsInfo) response;
                // A null response, or one with no needs_detail, is skipped, so the list keeps
                // whatever adapter it had before.
                if(!MatchUtil.isEmpty(needsInfo) && !MatchUtil.isEmpty(needsInfo.getNeeds_detail())){
                    needsDetailsInfo = needsInfo.getNeeds_detail();
                    goodsList = needsDetailsInfo.getGood_list();
                        Log.d(TAG, "goodsList=="+String.valueOf(goodsList));
                        // The adapter is built from the goods list exactly as received, with no
                        // filtering.
                        adapter = new GoodsInformationAdapter(getActivity(), goodsList);
                        data_lv.setAdapter(adapter);
                }
            }
        });
    }
}
