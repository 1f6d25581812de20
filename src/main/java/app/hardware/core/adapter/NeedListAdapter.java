package app.hardware.core.adapter;

import android.content.Context;

import com.elbevia.hardware.adapter.DeclareListAdapter;
import com.elbevia.hardware.entity.NeedListInfo;

import java.util.List;

/**
 * 我的申报列表
 */
public class NeedListAdapter extends DeclareListAdapter {

    public NeedListAdapter(Context context, List<NeedListInfo> needList) {
        super(context, needList);
    }
}
