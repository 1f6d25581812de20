/*
 * Binds each member search result to a row in the add-subordinate list. Selection is kept on the
 * bean, so the row shows whatever isSelect holds when it is bound.
 */
package common.kit.app.ui.personal.region;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.AddSubordinateActivity;
import com.elbevia.hardware.entity.SearchSonByUserNameListInfo;

import java.util.List;

/**
 * 添加下属时的会员行：账号、姓名，是否选中
 */
public class MemberAdapter extends BaseQuickAdapter<SearchSonByUserNameListInfo.ListBean, BaseViewHolder> {

    public MemberAdapter(AddSubordinateActivity activity, int layoutResId, List<SearchSonByUserNameListInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSonByUserNameListInfo.ListBean item) {
        // The checkbox is set from the bean on every bind, so a new selection shows only after the
        // bean changes and the adapter is refreshed.
        helper.setText(R.id.tv_user_name, item.getUser_name())
                .setText(R.id.tv_real_name, item.getReal_name())
                .setChecked(R.id.cb_select, item.isSelect());
    }
}
