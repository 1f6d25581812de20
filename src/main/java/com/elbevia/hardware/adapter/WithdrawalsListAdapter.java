/*
 * Lists the user's withdrawal accounts (bank card, Alipay or WeChat) and keeps at most one of them
 * selected. The selected account's fields are copied into a CashWithdrawalInfo object supplied by
 * the caller. getView fills each row, selects row 0 on the first bind and paints every row
 * highlighted or plain from its isClick flag. MyCheckOnListener toggles a row: clicking the
 * selected row clears it, and clicking another row clears all flags, selects that row and
 * overwrites the shared object. The caller therefore reads its choice from that object rather than
 * from the adapter.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CashWithdrawalInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 提现页面的中得银行卡列表适配器
 */
public class WithdrawalsListAdapter extends BaseAdapter {

    private final String TAG = WithdrawalsListAdapter.class.getSimpleName();

    private List<CashWithdrawalInfo> cashWithdrawalList; // 数据列表
    private Context context; // 上下文对象
    /**
     * The constructor replaces this default with the caller's object, and selection writes go to
     * that shared instance.
     */
    private CashWithdrawalInfo Cashinfo = new CashWithdrawalInfo();
    /**
     * Cleared by the first non-empty row that getView binds, so if that row is not position 0 no
     * default account is selected.
     */
    private boolean isFirst = true; // 是否第一次进入

    /**
     * 构造
     *
     * @param context              上下文对象
     * @param cashWithdrawalList   数据列表
     * @param cashWithdrawalInfo   提现信息
     */
    public WithdrawalsListAdapter(Context context, List<CashWithdrawalInfo> cashWithdrawalList, CashWithdrawalInfo cashWithdrawalInfo) {
        this.context = context;
        this.cashWithdrawalList = cashWithdrawalList;
        Cashinfo = cashWithdrawalInfo;
    }

    /**
     * 设置数据
     *
     * @param cashWithdrawalList 数据列表
     */
    public void setData(List<CashWithdrawalInfo> cashWithdrawalList) {
        // Only swaps the reference and does not reset isFirst, so a new list gets no default
        // selection; the caller must call notifyDataSetChanged.
        this.cashWithdrawalList = cashWithdrawalList;
    }

    @Override
    public int getCount() {
        return cashWithdrawalList.size();
    }

    @Override
    public Object getItem(int position) {
        return cashWithdrawalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh = null;
        // The row layout is inflated once and its child views are cached in a ViewHold tag, so a
        // recycled row skips the lookups.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_withdrawals_list);

            vh = new ViewHold();
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv); // 名字
            vh.bank_num_tv = (TextView) convertView.findViewById(R.id.bank_num_tv); // 银行卡号
            vh.bank_tv = (TextView) convertView.findViewById(R.id.bank_tv); // 哪家银行
            vh.bank_iv = (ImageView) convertView.findViewById(R.id.bank_iv);
            vh.bank_details_rl = (RelativeLayout) convertView.findViewById(R.id.bank_details_rl);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }


        final CashWithdrawalInfo info = cashWithdrawalList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            vh.bank_num_tv.setText(info.getCardNumber()); // 银行卡号
            vh.name_tv.setText(info.getAccountName()); // 名字
            // Type "0" shows the bank name and loads its icon by URL through VolleyUtil, or a
            // placeholder when no path is given. "1" is Alipay, and any other value, null
            // included, shows WeChat.
            if ("0".equals(info.getAccountType())) { // accountType 分类0：银行卡，1：支付宝,其他:微信
                vh.bank_tv.setText(info.getDepositBank()); // 哪家银行
                if (!MatchUtil.isEmpty(info.getBankImagePath())) { // 加载银行图标
                    VolleyUtil.setImage(vh.bank_iv, info.getBankImagePath());
                } else {
                    vh.bank_iv.setImageResource(R.drawable.image_loading);
                }
            } else if ("1".equals(info.getAccountType())) {
                vh.bank_tv.setText("支付宝");
                vh.bank_iv.setImageResource(R.drawable.zfb);
            } else {
                vh.bank_tv.setText("微信");
                vh.bank_iv.setImageResource(R.drawable.wx);
            }

            // The default selection both marks the item and copies its account fields into the
            // caller's object, just as a click does.
            if (isFirst) { // 只进来执行一次
                if (position == 0) { // 选中第0个
                    vh.bank_details_rl.setBackgroundResource(R.drawable.shape_bank_press);
                    info.setClick(true);
                    Cashinfo.setCardNumber(cashWithdrawalList.get(position).getCardNumber()); // 银行卡号
                    Cashinfo.setAccountName(cashWithdrawalList.get(position).getAccountName());// 账户名
                    Cashinfo.setDepositBank(cashWithdrawalList.get(position).getDepositBank());// 开户银行
                    Cashinfo.setId(cashWithdrawalList.get(position).getId()); // 提现卡id
                    Cashinfo.setAccountType(cashWithdrawalList.get(position).getAccountType()); // 0：银行卡，1：支付宝,其他:微信
                }
                isFirst = false;
            }

            // The background is set from the flag on every bind because a recycled view keeps the
            // background of the row it last showed.
            if (info.isClick()) {
                vh.bank_details_rl.setBackgroundResource(R.drawable.shape_bank_press);
            } else {
                vh.bank_details_rl.setBackgroundResource(R.drawable.shape_bank);
            }

            // A new listener is built on each bind, holding this row's item, view, list and index.
            vh.bank_details_rl.setOnClickListener(new MyCheckOnListener(info, vh.bank_details_rl, cashWithdrawalList, position)); // 注册点击事件
        }
        return convertView;
    }

    private class MyCheckOnListener implements OnClickListener {

        private CashWithdrawalInfo info;
        private RelativeLayout rl;
        private List<CashWithdrawalInfo> cashWithdrawalList;
        private int position;

        public MyCheckOnListener(CashWithdrawalInfo info, RelativeLayout rl, List<CashWithdrawalInfo> cashWithdrawalList, int position) {
            super();
            this.info = info;
            this.rl = rl;
            this.cashWithdrawalList = cashWithdrawalList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Clicking the selected row only clears its flag and its highlight; the caller's
            // object keeps the account copied earlier.
            if (info.isClick()) {
                // 不亮
                Log.d(TAG, "不亮");
                rl.setBackgroundResource(R.drawable.shape_bank);
                cashWithdrawalList.get(position).setClick(false);
            } else {
                // 亮
                Log.d(TAG, "亮");
                // Clears every item's flag. notifyDataSetChanged makes the list rebind, so the
                // other rows' highlights follow their cleared flags, because rl is only this row's
                // view.
                for (int i = 0; i < cashWithdrawalList.size(); i++) {
                    cashWithdrawalList.get(i).setClick(false);
                    rl.setBackgroundResource(R.drawable.shape_bank);
                    notifyDataSetChanged();
                }

                rl.setBackgroundResource(R.drawable.shape_bank_press);
                cashWithdrawalList.get(position).setClick(true);
                Log.d(TAG, "cashWithdrawalList.get(position)===" + cashWithdrawalList.get(position));
                // Copies the newly selected account into the caller's shared object.
                Cashinfo.setCardNumber(cashWithdrawalList.get(position).getCardNumber()); // 银行卡号
                Cashinfo.setAccountName(cashWithdrawalList.get(position).getAccountName());// 账户名
                Cashinfo.setDepositBank(cashWithdrawalList.get(position).getDepositBank());// 开户银行
                Cashinfo.setId(cashWithdrawalList.get(position).getId()); //提现卡id
                Cashinfo.setAccountType(cashWithdrawalList.get(position).getAccountType()); // 0：银行卡，1：支付宝,其他:微信

            }

        }

    }

    /**
     * Caches one row's child views; getView stores it as the row's tag.
     */
    public class ViewHold {
        TextView bank_num_tv; // 银行卡号
        TextView name_tv; // 名字
        TextView bank_tv; // 哪家银行
        ImageView bank_iv;
        RelativeLayout bank_details_rl;
    }
}
