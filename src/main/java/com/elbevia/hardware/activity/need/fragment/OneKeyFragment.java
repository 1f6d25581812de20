/*
 * Shows the comment declared on a need and a grid of its images; tapping an image opens
 * ServerPicActivity with that image's URL. The view is inflated once and kept. When the user is
 * logged in, the need id is read from the host activity's intent, the text view and grid are
 * bound, and getDeclareDetails is called. The success callback fills the text, builds a
 * DeclareImageAdapter from the image list and attaches the click listener. The reuse path binds
 * views only if that has not happened yet.
 */
package com.elbevia.hardware.activity.need.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.ServerPicActivity;
import com.elbevia.hardware.adapter.DeclareImageAdapter;
import com.elbevia.hardware.model.GoodListInfo;
import com.elbevia.hardware.model.ImageInfo;
import com.elbevia.hardware.entity.NeedsDetailInfo;
import com.elbevia.hardware.entity.NeesreplyInfo;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;

import java.util.List;

public class OneKeyFragment extends Fragment{

    private View mParentView;
    private DeclareRequest declareRequest;
    private TextView declare_tv;
    private GridViewForScrollView noScrollgridview;
    private NeesreplyInfo neesreplyInfo;
    private NeedsDetailInfo needsDetailInfo;
    private GoodListInfo goodListInfo;
    private List<ImageInfo> imageList;
    private DeclareImageAdapter adapter;
    private String needs_id;
    private final String TAG = OneKeyFragment.class.getSimpleName();

    public OneKeyFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mParentView != null) {
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (parent != null) {
                parent.removeView(mParentView);
            }
            if (ActivityUtil.isLogin(getActivity())) {
                // declare_tv is still null only when the view was first built while logged out. In
                // that case needs_id and the views are bound now; otherwise the earlier id and
                // views are kept and the details are only fetched again.
                if (declare_tv == null) {
                    needs_id = getActivity().getIntent().getStringExtra("needs_id");
                    initFragment();
                }
                getDeclareDetails();
            }

        } else {
            mParentView = inflater.inflate(
                    R.layout.fragment_onekey_declare, null);
            if (ActivityUtil.isLogin(getActivity())) {
                needs_id = getActivity().getIntent().getStringExtra("needs_id");
                initFragment();
                getDeclareDetails();
            }
        }
        return mParentView;
    }

    protected void initFragment() {
        declare_tv = (TextView) mParentView.findViewById(R.id.declare_tv);
        noScrollgridview = (GridViewForScrollView) mParentView.findViewById(R.id.noScrollgridview);
        // A transparent selector hides the grid's default highlight on a tapped cell.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }
    /*
     * 获取信息详情
     */
    private void getDeclareDetails() {
        declareRequest = new DeclareRequest();
        declareRequest.getDeclareDetails(getActivity(), needs_id, new IResponse() {
            @Override
            public void onSuccessResult(Object response) {
                neesreplyInfo = (NeesreplyInfo) response;
                // A null response or one with no needs_detail is ignored, leaving the text and
                // grid as they were.
                if(!MatchUtil.isEmpty(neesreplyInfo) && !MatchUtil.isEmpty(neesreplyInfo.getNeeds_detail())){
                    needsDetailInfo = neesreplyInfo.getNeeds_detail();
                    declare_tv.setText(needsDetailInfo.getComment());
                    // The details are expected to hold a good list; its img list feeds both the
                    // adapter and the click listener.
                    goodListInfo =needsDetailInfo.getGood_list();
                    imageList = goodListInfo.getImg();
                    adapter = new DeclareImageAdapter(getActivity(), imageList);
                    noScrollgridview.setAdapter(adapter);
                    // The listener reads the imageList field when it is clicked, so a position
                    // maps into the list from the latest response. For example, position 2 opens
                    // the third image's image_url.
                    noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent,View view,int position,long id)
                        {
                            Intent intent = new Intent(getActivity(),ServerPicActivity.class);
                            intent.putExtra("url",imageList.get(position).getImage_url());
                            startActivity(intent);
                            // The same bottom-dialog animations are used when the picture screen
                            // opens.
                            getActivity().overridePendingTransition(R.anim.bottom_dialog_in,R.anim.bottom_dialog_out);
                        }
                    });
                }
            }
        });
    }

}
