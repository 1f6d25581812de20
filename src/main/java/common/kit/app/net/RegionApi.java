/*
 * Sends region-manager requests. Each method passes the target url, the class the reply is parsed
 * into, the callback and alternating parameter name/value pairs to the inherited send.
 * Code-and-msg replies are parsed into ApplyMessageInfo, the member search into
 * ListAppMemberAccountInfo, and the invitation query is left as a raw JsonObject.
 */
package common.kit.app.net;

import android.content.Context;

import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.entity.ListAppMemberAccountInfo;
import com.elbevia.hardware.net.ApiRequest;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonObject;

/**
 * 区域申请、下属与会员的请求
 */
public class RegionApi extends ApiRequest {

    public void applyAreaManager(String url, String name, String mobile, String email, String idCard,
                                 String city, String district, ResponseData callback) {
        // Pairs alternate name then value. The contact name is sent under link_name and the
        // district under area_name.
        send(url, ApplyMessageInfo.class, callback, "link_name", name, "mobile", mobile, "email", email,
                "id_card", idCard, "city", city, "area_name", district);
    }

    /** 可添加为下属的会员，按账号、姓名搜索，分页 */
    public void searchAreaUserList(Context context, String url, String keywords, String realName, String page,
                                   String pageSize, ResponseData callback) {
        // keywords is sent as user_name. page and pageSize travel as strings, for example page "2"
        // with pageSize "10".
        send(url, ListAppMemberAccountInfo.class, callback, "user_name", keywords, "real_name", realName,
                "page", page, "pageSize", pageSize);
    }

    /** 以区域角色 roleId 添加下属 */
    public void addAreaBranch(String url, String branchUserId, String branchUserName, String roleId,
                              ResponseData callback) {
        send(url, ApplyMessageInfo.class, callback, "branch_user_id", branchUserId, "branch_user_name", branchUserName,
                "role_id", roleId);
    }

    /** 邀请会员（账号或手机号）成为下属 */
    public void applyAreaBranch(String url, String userId, String branchUserName, ResponseData callback) {
        send(url, ApplyMessageInfo.class, callback, "user_id", userId, "branch_user_name", branchUserName);
    }

    /** 当前用户收到的成为下属邀请 */
    public void getInvite(Context context, String url, ResponseData callback) {
        // Sends no parameters. InviteListener reads the raw JsonObject reply through its msg key.
        send(url, JsonObject.class, callback);
    }

    /** 同意（1）或拒绝（2）邀请 */
    public void agreeOrNot(Context context, String url, String status, ResponseData callback) {
        // The code/msg reply to this request is what AgreeListener handles.
        send(url, ApplyMessageInfo.class, callback, "status", status);
    }
}
