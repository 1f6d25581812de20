package common.kit.app.util;

import app.hardware.core.util.AppUtil;

/**
 * 提示与加载框（即 AppUtil）
 */
public class DialogUtil extends AppUtil {
}
