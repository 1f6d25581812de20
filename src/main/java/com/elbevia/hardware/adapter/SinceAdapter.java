/*
 * Shows pickup-point records in one of two modes chosen by selectedId. With a non-empty selectedId
 * the rows act as a picker: tapping a row's content returns the record to the calling activity
 * with result code 3 and finishes it. Otherwise the list is a management view: the first row is
 * styled as the default, tapping a row opens ModifySinceActivity for a result with request code 1,
 * and tapping the default area posts a set-default request that, on success, moves that record to
 * the front. Because position 0 is what gets drawn as the default, the list order is what marks
 * the default. The listeners cast context to Activity, so the adapter must be built with one.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.since.ModifySinceActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.SinceListsInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SinceAdapter extends BaseAdapter {
    private final String TAG = SinceAdapter.class.getSimpleName();
    private Context context;      // 上下文对象

    private ImageView beforeIv;
    private int index = 0;

    private List<SinceListsInfo> sinceList;
    private String selectedId;

    public SinceAdapter(Context context, List<SinceListsInfo> sinceList, String selectedId) {
        this.context = context;
        this.sinceList = sinceList;
        this.selectedId = selectedId;
    }

    /**
     * Replaces both the list and the mode string; an empty selectedId switches rows to management
     * styling on the next redraw.
     */
    public void setData(List<SinceListsInfo> sinceList, String selectedId, int selectedPos) {
        this.sinceList = sinceList;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return sinceList.size();
    }

    @Override
    public Object getItem(int position) {
        return sinceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold vh = null;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_since);
            vh = new ViewHold();
            vh.item_address_rl = (RelativeLayout) convertView.findViewById(R.id.item_address_rl);
            vh.content_rl = (RelativeLayout) convertView.findViewById(R.id.content_rl);
            vh.default_address_ll = (LinearLayout) convertView.findViewById(R.id.default_address_ll);
            vh.default_since_iv = (ImageView) convertView.findViewById(R.id.default_since_iv);
            vh.default_address_iv = (ImageView) convertView.findViewById(R.id.default_address_iv);
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            vh.default_address_tv = (TextView) convertView.findViewById(R.id.default_address_tv);
            vh.phone_tv = (TextView) convertView.findViewById(R.id.phone_tv);

            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        SinceListsInfo info = sinceList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            vh.name_tv.setText(info.getConsignee());
            vh.phone_tv.setText(info.getPhone_mob());

            //选择自提点界面显示列表
            if (!MatchUtil.isEmpty(selectedId)) {
                vh.content_rl.setOnClickListener(new MyOnClickListener(info));
                vh.default_address_iv.setVisibility(View.GONE);
                vh.default_address_tv.setVisibility(View.GONE);
                vh.name_tv.setTextColor(context.getResources().getColor(R.color.black));
                vh.phone_tv.setTextColor(context.getResources().getColor(R.color.black));
                vh.item_address_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_red_tan));
                vh.default_since_iv.setVisibility(View.GONE);
            } else {
                // Position 0 is drawn as the default pickup point: the set-default link is hidden
                // and the default icon with white text on bg_zi is shown. For example, after a
                // successful set-default on the record at index 2, that record moves to index 0
                // and this branch styles it.
                if (position == 0) {
                    vh.default_address_tv.setVisibility(View.GONE);
                    vh.default_address_iv.setVisibility(View.GONE);
                    vh.default_since_iv.setVisibility(View.VISIBLE);
                    vh.name_tv.setTextColor(context.getResources().getColor(R.color.white));
                    vh.phone_tv.setTextColor(context.getResources().getColor(R.color.white));
                    vh.item_address_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_zi));
                } else {
                    vh.default_address_iv.setVisibility(View.VISIBLE);
                    vh.default_address_tv.setVisibility(View.VISIBLE);
                    vh.name_tv.setTextColor(context.getResources().getColor(R.color.black));
                    vh.phone_tv.setTextColor(context.getResources().getColor(R.color.black));
                    vh.item_address_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_red_tan));
                    vh.default_since_iv.setVisibility(View.GONE);
                }
                // Both listeners are rebuilt on each bind so they capture the record the row
                // currently shows.
                vh.item_address_rl.setOnClickListener(new MyToModifyListener(info, position));
                vh.default_address_ll.setOnClickListener(new SetDefaultAddressListener(info));
            }
        }

        return convertView;
    }

    /**
     * Like setData, but leaves selectedId, and therefore the mode, unchanged.
     */
    public void setDataList(List<SinceListsInfo> sinceList) {
        this.sinceList = sinceList;
    }


    /**
     * Handles a tap in picker mode. Result code 3 with the record under "data" tells the calling
     * activity which point was chosen; putExtra accepts the record only because its type is
     * Parcelable or Serializable.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private SinceListsInfo info;

        public MyOnClickListener(SinceListsInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Rechecks the mode at click time, so a row bound in picker mode does nothing if
            // selectedId has since been cleared.
            if (!MatchUtil.isEmpty(selectedId)) {
                Intent intent = new Intent();
                intent.putExtra("data", info);
                ((Activity) context).setResult(3, intent);
                ((Activity) context).finish();
            }
        }
    }

    public class ViewHold {
        RelativeLayout item_address_rl;
        RelativeLayout content_rl;
        LinearLayout default_address_ll;
        ImageView default_address_iv;
        ImageView default_since_iv;
        TextView default_address_tv;
        TextView name_tv;
        TextView phone_tv;
    }

    /**
     * Holds the record to promote and sends the set-default request for it when its area is
     * tapped.
     */
    private class SetDefaultAddressListener implements View.OnClickListener {
        private SinceListsInfo sinceListsInfo;

        public SetDefaultAddressListener(SinceListsInfo sinceListsInfo) {
            this.sinceListsInfo = sinceListsInfo;
        }

        @Override
        public void onClick(View v) {
            setdefaultaddress();
        }

        public void setdefaultaddress() {
            // The progress dialog opened here is closed in the response listener's finally block,
            // which covers parse failures and non-success replies as well as success.
            ActivityUtil.showDialog(context);
            Map<String, String> params = new HashMap<String, String>();
            // The request identifies the address by addr_id alone.
            params.put("addr_id", sinceListsInfo.getAddr_id());

            Log.d(TAG, "设置默认地址数据 : " + params.toString());

            // The request is queued with its own URL as the tag, so every set-default request
            // shares one tag.
            MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.shop.example/Public/myapp/index.php?service=Address.setDefaultAddress", params, defaultaddressListener, new ErrorListerner(context)), "http://api.shop.example/Public/myapp/index.php?service=Address.setDefaultAddress");
        }

        /**
         * A field initializer, so each SetDefaultAddressListener owns one response listener tied
         * to its record.
         */
        Response.Listener<JsonObject> defaultaddressListener = new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                Log.d(TAG, "设置默认地址数据返回: " + response.toString());
                try {
                    DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                    // Only a reply whose ret equals the string "200" counts; any other ret value
                    // falls through silently, with no toast.
                    if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                        // A 200 reply with empty data is treated as a failure, and its msg is
                        // shown as a toast.
                        if (!MatchUtil.isEmpty(info.getData())) {
                            Log.d(TAG, "成功了。。。。");
                            // remove followed by add(0) moves the record to the front, so [A, B,
                            // C] with C promoted becomes [C, A, B]. remove matches by equals
                            // against the current list, and the list must allow structural
                            // changes.
                            sinceList.remove(sinceListsInfo);
                            sinceList.add(0, sinceListsInfo);
                            // The redraw gives the new first row the default styling and restyles
                            // the row it displaced.
                            notifyDataSetChanged();
                        } else {
                            ActivityUtil.showShortToast(context,info.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the dialog even when parsing throws.
                    ActivityUtil.dismissDialog();
                }
            }
        };
    }

    // 点击修改按钮
    private class MyToModifyListener implements View.OnClickListener {
        private SinceListsInfo info;
        private int position;

        public MyToModifyListener(SinceListsInfo info, int position) {
            this.info = info;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opens the editor for this record with request code 1, which the hosting activity can
            // use to tell this result apart from others.
            Intent intent = new Intent();
            intent.setClass(context, ModifySinceActivity.class);
            intent.putExtra("data", info);
            ((Activity) context).startActivityForResult(intent, 1);
        }
    }
}
