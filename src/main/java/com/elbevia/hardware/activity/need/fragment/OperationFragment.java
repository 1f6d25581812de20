/*
 * Lists the operation records of one need, with buttons to reply to it or close it. On first
 * creation while logged in, it loads the stored "account_user" account and reads needs_id, status
 * and isSuccess from the host activity's intent. It then binds the views and fetches the records.
 * The record adapter gets the current user's uid. Reply opens PopReplyActivity for a result. Close
 * hides the keyboard, shows a cover image and hands coverImg and the need id to PopClose.
 */
package com.elbevia.hardware.activity.need.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.PopReplyActivity;
import com.elbevia.hardware.adapter.OperationRecordAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.entity.OperationRecordInfo;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.utils.inputMethodHelper;
import com.elbevia.hardware.view.popupwindow.PopClose;

import java.util.List;

public class OperationFragment extends Fragment implements View.OnClickListener{

    private View mParentView;
    private DeclareRequest declareRequest;
    private ListView data_lv;
    private List<OperationRecordInfo> operationLsit;
    private String needs_id;
    private String status;
    /**
     * Read once from the intent's "isSuccess" extra on first creation; nothing in this class reads
     * it afterwards.
     */
    public String isSuccess;
    private OperationRecordAdapter adapter;
    /**
     * The field is static so the static showCoverImg can reach it. Every instance therefore shares
     * it, and the last initFragment call sets it.
     */
    private static ImageView coverImg;
    private AccountInfo userInfo;
    private Button close_btn,reply_btn;
    private RelativeLayout btn_rl;
    private final String TAG = OperationFragment.class.getSimpleName();

    public OperationFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mParentView != null) {
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (parent != null) {
                parent.removeView(mParentView);
            }
            // userInfo is non-null only if the first creation happened while logged in. Only then
            // were the views bound, so only then are the records fetched again.
            if (userInfo != null) {
                getOperationRecord();
            }

        } else {
            mParentView = inflater.inflate(
                    R.layout.fragment_operation_record, null);
            if (ActivityUtil.isLogin(getActivity())){
                userInfo = (AccountInfo)SharedUtil.getObject(getActivity(), "account_user");
                needs_id = getActivity().getIntent().getStringExtra("needs_id");
                status = getActivity().getIntent().getStringExtra("status");
                isSuccess = getActivity().getIntent().getStringExtra("isSuccess");
                initFragment();
                getOperationRecord();
            }
        }
        return mParentView;
    }

    protected void initFragment() {
        btn_rl = (RelativeLayout) mParentView.findViewById(R.id.btn_rl);
        data_lv = (ListView) mParentView.findViewById(R.id.data_lv);
        reply_btn = (Button) mParentView.findViewById(R.id.reply_btn);
        close_btn = (Button) mParentView.findViewById(R.id.close_btn);
        coverImg = (ImageView) mParentView.findViewById(R.id.coverImg);
        close_btn.setOnClickListener(this);
        reply_btn.setOnClickListener(this);
        // "1".equals also handles a null status. With status "1" the close button is made visible;
        // any other value, null included, hides the whole button row.
        if ("1".equals(status)){
            close_btn.setVisibility(View.VISIBLE);
        }else{
            btn_rl.setVisibility(View.GONE);
        }
    }
    /*
 * 获取操作记录
 */
    public void getOperationRecord() {
        // userInfo must already be set, because the callback reads its uid. Each success replaces
        // the adapter with a new one built from the returned list.
        declareRequest = new DeclareRequest();
        declareRequest.getOperationRecord(getActivity(), needs_id,new IResponse() {
            @Override
            public void onSuccessResult(Object response) {
                operationLsit = (List<OperationRecordInfo>) response;
                adapter = new OperationRecordAdapter(getActivity(), operationLsit,userInfo.getUid());
                data_lv.setAdapter(adapter);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.reply_btn:
                Intent intent = new Intent();
                intent.setClass(getActivity(), PopReplyActivity.class);
                intent.putExtra("needs_id", needs_id);
                // Request code 0. PopReplyActivity answers with result code 0 and the needs_id,
                // toOperation and isSuccess extras.
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.bottom_dialog_in,R.anim.bottom_dialog_out);
                break;
            case R.id.close_btn:
                // The order is: keyboard hidden, cover shown, then the PopClose object is built
                // before the static popAwindow call gets the anchor and need id.
                new inputMethodHelper().inputMethod(getActivity());
                showCoverImg();
                new PopClose(coverImg, getActivity());
                PopClose.popAwindow (coverImg, needs_id);
                break;
        }
    }
    /**
     * Static because it works only through the static coverImg. It makes the image visible and
     * gives it the coverimg background.
     */
    private static void showCoverImg()
    {
        coverImg.setVisibility(View.VISIBLE);
        coverImg.setBackgroundResource(R.drawable.coverimg);
    }

}
