package common.app.core.ui.store.navi;

import com.amap.api.navi.INaviInfoCallback;

/**
 * 驾车路线页的回调：路线页自行处理算路与导航，这里不做额外处理
 */
public class RouteNaviListener implements INaviInfoCallback {
}
