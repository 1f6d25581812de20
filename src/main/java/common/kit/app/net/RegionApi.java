package common.kit.app.net;

import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.net.ApiRequest;
import com.elbevia.hardware.netapi.ResponseData;

/**
 * 区域申请、下属与会员的请求
 */
public class RegionApi extends ApiRequest {

    public void applyAreaManager(String url, String name, String mobile, String email, String idCard,
                                 String city, String district, ResponseData callback) {
        send(url, ApplyMessageInfo.class, callback, "link_name", name, "mobile", mobile, "email", email,
                "id_card", idCard, "city", city, "area_name", district);
    }
}
