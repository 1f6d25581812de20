package core.app.main.contract;

import com.elbevia.hardware.entity.ThePublishedInfo;

/**
 * 关联报价单列表页
 */
public interface PublishedInfoView {

    /** 显示一页报价单 */
    void showList(ThePublishedInfo result);
}
