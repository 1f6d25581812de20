/*
 * Form for a new shipping address. onCreateView binds the fields. onClick either opens a
 * RegionPicker for one of the two region fields or saves. save checks the input in a fixed order
 * and then posts it. logistics() decides whether the remark row is shown, whether a remark region
 * is required and which values are sent; ReceivingGroupFragment overrides it. regionId, regionName
 * and remarkRegionName are filled only by picker callbacks and read by save. A reply with code "1"
 * closes the activity.
 */
package mobile.shop.app.ui.personal.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.AddAddressInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import app.main.core.widget.RegionPicker;

/**
 * 新建收货地址：普通地址（不经物流点），保存成功后关闭页面
 */
public class ReceivingAddressFragment extends Fragment implements View.OnClickListener {

    private EditText consignee, phone, address, remark;
    private TextView region, remarkRegion;
    private RegionPicker regionPicker;
    /**
     * regionName starts null and remarkRegionName starts empty; each is set only from a picker
     * callback.
     */
    private String regionId, regionName, remarkRegionName = "";

    /**
     * 是否经物流点（物流点页为 true，要填物流点所在区域和备注）
     */
    protected boolean logistics() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiving_address, container, false);
        consignee = (EditText) view.findViewById(R.id.et_receiving_consignee);
        phone = (EditText) view.findViewById(R.id.et_receiving_phone);
        address = (EditText) view.findViewById(R.id.et_receiving_address);
        remark = (EditText) view.findViewById(R.id.et_receiving_remark);
        region = (TextView) view.findViewById(R.id.tv_receiving_region);
        remarkRegion = (TextView) view.findViewById(R.id.tv_receiving_remark_region);
        // For plain addresses the remark row stays hidden, so its fields are never filled there.
        view.findViewById(R.id.ll_receiving_remark).setVisibility(logistics() ? View.VISIBLE : View.GONE);
        region.setOnClickListener(this);
        remarkRegion.setOnClickListener(this);
        view.findViewById(R.id.btn_receiving_save).setOnClickListener(this);
        // One picker serves both region fields; each click passes its own callback.
        regionPicker = new RegionPicker(getActivity());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_receiving_region:
                regionPicker.pickRegion(new RegionPicker.RegionCallback() {
                    @Override
                    public void onRegionSelected(String parentId, String parentName, String id) {
                        // regionId and regionName are sent with the address; the text shown is the
                        // callback's parentId argument.
                        regionId = id;
                        regionName = parentName;
                        region.setText(parentId);
                    }
                });
                break;
            case R.id.tv_receiving_remark_region:
                regionPicker.pickRegion(new RegionPicker.RegionCallback() {
                    @Override
                    public void onRegionSelected(String parentId, String parentName, String id) {
                        // Only the name is kept for the remark region; no id is stored or sent for
                        // it.
                        remarkRegionName = parentName;
                        remarkRegion.setText(parentId);
                    }
                });
                break;
            case R.id.btn_receiving_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String consigneeStr = consignee.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String addressStr = address.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one message shows. For
        // example, a missing region is reported only once the name and phone pass.
        if (MatchUtil.isEmpty(consigneeStr)) {
            ActivityUtil.showShortToast(getActivity(), "请输入收货人姓名");
        } else if (!MatchUtil.isPhone(phoneStr)) {
            ActivityUtil.showShortToast(getActivity(), "请输入正确的手机号码");
        } else if (MatchUtil.isEmpty(regionName)) {
            ActivityUtil.showShortToast(getActivity(), "请选择所属区域");
        } else if (MatchUtil.isEmpty(addressStr)) {
            ActivityUtil.showShortToast(getActivity(), "请输入收货详细地址");
        } else if (logistics() && MatchUtil.isEmpty(remarkRegionName)) {
            ActivityUtil.showShortToast(getActivity(), "请选择物流点所在区域");
        } else {
            // The dialog is dismissed in the reply listener.
            ActivityUtil.showDialog(getActivity());
            Map<String, String> params = new HashMap<String, String>();
            params.put("consignee", consigneeStr);
            params.put("phone_mob", phoneStr);
            // regionId is set in the same callback as regionName, so it is filled whenever the
            // region check passed.
            params.put("region_id", regionId);
            params.put("region_name", regionName);
            params.put("address", addressStr);
            // Plain addresses send is_logistics "0" with an empty remark region and an empty
            // remark, so the request always carries every key.
            params.put("is_logistics", logistics() ? "1" : "0");
            params.put("remark_region_name", logistics() ? remarkRegionName : "");
            params.put("remark", logistics() ? remark.getText().toString().trim() : "");
            MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                    "https://api.shop.example/Public/myapp/index.php?service=Address.addaddress", params,
                    new Response.Listener<JsonObject>() {
                        @Override
                        public void onResponse(JsonObject response) {
                            // Dismissed first, so the dialog closes on every reply, including
                            // errors.
                            ActivityUtil.dismissDialog();
                            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                            // A missing data object is treated as an error, just like a ret other
                            // than "200".
                            if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
                                VolleyUtil.showErrorToast(getActivity(), info);
                                return;
                            }
                            AddAddressInfo added = JsonUtil.json2Obj(info.getData().toString(), AddAddressInfo.class);
                            // The message is shown whatever the code, so the server's text also
                            // explains a refusal.
                            ActivityUtil.showShortToast(getActivity(), added.getMsg());
                            // Only code "1" closes the page. getActivity() is checked because the
                            // fragment may have detached while the request was running.
                            if ("1".equals(added.getCode()) && getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }, new ErrorListerner(getActivity())));
        }
    }
}
