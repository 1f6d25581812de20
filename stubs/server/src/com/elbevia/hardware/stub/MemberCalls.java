/*
 * Stand-in for the app's HTTP backend, which can't be had: the member services (login session,
 * user info, register, passwords, messages) and the version check.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.fail;
import static com.elbevia.hardware.stub.Router.notLoggedIn;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class MemberCalls {

    static void register() {
        // AppUpdateUtil: android_version_code / android_update / android_url
        add("ad.getversion", c -> ok(c.st.data.getAsJsonObject("version").deepCopy()));

        // LoginUtil: data is BaseReplyInfo, code 1 = success, else msg is toasted
        add("Member.login", c -> {
            JsonObject u = byMobile(c.st, c.p("mobile"));
            if (u == null) {
                return ok(code(0, "该用户不存在"));
            }
            if (!str(u, "password").equals(c.p("password"))) {
                return ok(code(0, "密码错误"));
            }
            State.Session session = new State.Session();
            session.uid = str(u, "uid");
            String sid = c.st.newSession(session);
            c.setCookie = "PHPSESSID=" + sid + "; path=/";
            return ok(code(1, "登录成功"));
        });

        // LoginUtil / MyFragment: data is AccountInfo
        add("Member.index", c -> {
            JsonObject u = c.user();
            return u == null ? notLoggedIn() : ok(c.st.account(u));
        });

        // MyFragment: data is DataMsgInfo, code "1" = success
        add("Member.Loginout", c -> {
            if (c.session != null) {
                c.st.sessions.remove(c.session);
            }
            return ok(code("1", "退出成功"));
        });

        // RegisterActivity, PhoneModel.requestCode (bind mobile, payment password; login-style request:
        // keeps the cookie): data is BaseReplyInfo, code 1 = sent. A registered mobile only for its own user.
        add("Member.sendCode", c -> {
            String mobile = c.p("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return ok(code(0, "请输入有效的手机号码"));
            }
            JsonObject owner = byMobile(c.st, mobile);
            if (owner != null && owner != c.user()) {
                return ok(code(0, "该手机号已注册"));
            }
            c.session();
            c.st.codes.put(mobile, str(c.st.data, "sms_code"));
            return ok(code(1, "验证码已发送"));
        });

        // RegisterActivity: mobile, code; code 1 = registered (the password is the code, as the SMS says)
        add("Member.reg", c -> {
            String mobile = c.p("mobile");
            if (byMobile(c.st, mobile) != null) {
                return ok(code(0, "该手机号已注册"));
            }
            if (c.p("code").isEmpty() || !c.p("code").equals(c.st.codes.get(mobile))) {
                return ok(code(0, "验证码错误"));
            }
            c.st.codes.remove(mobile);
            JsonObject u = new JsonObject();
            String uid = c.st.newId();
            u.addProperty("uid", uid);
            u.addProperty("user_id", uid);
            u.addProperty("user_name", mobile);
            u.addProperty("mobile", mobile);
            u.addProperty("password", c.p("code"));
            u.addProperty("real_name", "");
            u.addProperty("dianhua", mobile);
            u.addProperty("email", "");
            u.addProperty("portrait", "http://api.shop.example/images/user" + uid + ".png");
            u.addProperty("balance", "0");
            u.addProperty("cashBalance", "0");
            u.addProperty("is_area_admin", "0");
            u.addProperty("is_dealer", "0");
            u.addProperty("is_seller", "0");
            c.st.list("users").add(u);
            return ok(code(1, "注册成功，初始密码为短信验证码"));
        });

        // ForgetPwdActivity (login-style request: keeps the cookie): code 1 = sent
        add("Member.sendfindCode", c -> {
            String mobile = c.p("mobile");
            if (byMobile(c.st, mobile) == null) {
                return ok(code(0, "该手机号未注册"));
            }
            c.session();
            c.st.codes.put(mobile, str(c.st.data, "sms_code"));
            return ok(code(1, "验证码已发送"));
        });

        // ForgetPwdActivity: mobile, code; code 1 opens ResetPwdActivity, the session remembers the mobile
        add("Member.checkfindCode", c -> {
            String mobile = c.p("mobile");
            if (c.p("code").isEmpty() || !c.p("code").equals(c.st.codes.get(mobile))) {
                return ok(code(0, "验证码错误"));
            }
            c.st.codes.remove(mobile);
            c.session().findMobile = mobile;
            return ok(code(1, "验证成功"));
        });

        // ResetPwdActivity: password, confirmpassword for the mobile checked in this session
        add("Member.modifyPassword", c -> {
            State.Session s = c.session == null ? null : c.st.sessions.get(c.session);
            JsonObject u = s == null || s.findMobile == null ? null : byMobile(c.st, s.findMobile);
            if (u == null) {
                return ok(code(0, "请先验证手机号"));
            }
            if (c.p("password").isEmpty() || !c.p("password").equals(c.p("confirmpassword"))) {
                return ok(code(0, "两次密码输入不一致"));
            }
            u.addProperty("password", c.p("password"));
            s.findMobile = null;
            return ok(code(1, "密码重置成功"));
        });

        // BindMobileActivity (PhoneModel.bindMobile): mobile, code from Member.sendCode; code 1 = bound
        add("Member.bindMobile", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            String mobile = c.p("mobile");
            JsonObject owner = byMobile(c.st, mobile);
            if (owner != null && owner != u) {
                return ok(code(0, "该手机号已被其他账号绑定"));
            }
            if (c.p("code").isEmpty() || !c.p("code").equals(c.st.codes.get(mobile))) {
                return ok(code(0, "验证码错误"));
            }
            c.st.codes.remove(mobile);
            u.addProperty("mobile", mobile);
            u.addProperty("dianhua", mobile);
            return ok(code(1, "绑定成功"));
        });

        // PaymentPasswordActivity (PhoneModel.setPayPassword): password, confirmpassword, after
        // Member.checkfindCode verified the user's bound mobile in this session; code 1 = set
        add("Member.setPayPassword", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            State.Session s = c.st.sessions.get(c.session);
            if (s == null || s.findMobile == null || !s.findMobile.equals(str(u, "dianhua"))) {
                return ok(code(0, "请先验证手机号"));
            }
            if (!c.p("password").equals(c.p("confirmpassword"))) {
                return ok(code(0, "两次密码输入不一致"));
            }
            if (c.p("password").length() < 6) {
                return ok(code(0, "密码必须为6位数字"));
            }
            u.addProperty("pay_password", c.p("password"));
            s.findMobile = null;
            return ok(code(1, "支付密码设置成功"));
        });

        // ModifyPwdActivity (UserRequest.modifyPwd): oldpassword, password, confirmpassword; data.code "1" = done
        add("Member.setPassword", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            if (!str(u, "password").equals(c.p("oldpassword"))) {
                return ok(code("0", "原密码错误"));
            }
            if (c.p("password").isEmpty() || !c.p("password").equals(c.p("confirmpassword"))) {
                return ok(code("0", "两次密码输入不一致"));
            }
            u.addProperty("password", c.p("password"));
            return ok(code("1", "修改密码成功"));
        });

        // PersonalInfoActivity (UserRequest.showUser): data is ShowUserInfo
        add("Member.showuser", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject o = new JsonObject();
            for (String k : PROFILE) {
                o.addProperty(k, str(u, k));
            }
            o.addProperty("portrait", str(u, "portrait"));
            o.addProperty("user_name", str(u, "user_name"));
            return ok(o);
        });

        // PersonalInfoActivity (UserRequest.updateUser): the ShowUserInfo fields; DataMsgInfo code "1" = saved
        add("Member.setRealname", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            for (String k : PROFILE) {
                if (c.p.containsKey(k)) {
                    u.addProperty(k, c.p(k));
                }
            }
            return ok(code("1", "修改成功"));
        });

        // PersonalInfoActivity: multipart "header_image"; DataMsgInfo msg is toasted
        add("member.uploadHeadImg", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            if (c.p("header_image").isEmpty()) {
                return ok(code("0", "请选择头像图片"));
            }
            u.addProperty("portrait", "http://api.shop.example/images/user" + str(u, "uid") + "_" + c.st.newId() + ".png");
            return ok(code("1", "头像上传成功"));
        });

        // MessageListActivity (UserRequest.messagelist): type "" all, "1" system, "2" personal; MessageListInfo
        add("Message.getList", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            String type = c.p("type");
            int page = Math.max(1, CartCalls.toInt(c.p("page")));
            JsonArray all = new JsonArray();
            int unread = 0, unreadSystem = 0, unreadPrivate = 0;
            JsonArray msgs = c.st.list("messages");
            for (int i = msgs.size() - 1; i >= 0; i--) {
                JsonObject m = msgs.get(i).getAsJsonObject();
                if (!str(m, "uid").equals(str(u, "uid"))) {
                    continue;
                }
                if ("1".equals(str(m, "new"))) {
                    unread++;
                    if ("1".equals(str(m, "type"))) {
                        unreadSystem++;
                    } else {
                        unreadPrivate++;
                    }
                }
                if (type.isEmpty() || type.equals(str(m, "type"))) {
                    all.add(m.deepCopy());
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < all.size() && i < page * 10; i++) {
                list.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("msgcount", String.valueOf(unread));
            o.addProperty("privatecount", String.valueOf(unreadPrivate));
            o.addProperty("systemcount", String.valueOf(unreadSystem));
            return ok(o);
        });

        // GoodsPraiseActivity: toid, content; PraiseReturnInfo reads data as the new message id (> 0)
        add("Message.sendmsg", c -> {
            JsonObject u = c.user();
            if (u == null) {
                return notLoggedIn();
            }
            if (c.p("content").isEmpty()) {
                return fail(400, "请简要输入您的留言");
            }
            JsonObject m = new JsonObject();
            String id = c.st.newId();
            m.addProperty("msg_id", id);
            m.addProperty("uid", c.p("toid"));
            m.addProperty("from_id", str(u, "uid"));
            m.addProperty("from_user_name", str(u, "user_name"));
            m.addProperty("content", c.p("content"));
            m.addProperty("add_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            m.addProperty("type", "2");
            m.addProperty("new", "1");
            c.st.list("messages").add(m);
            return ok(new JsonPrimitive(id));
        });

        // QrCodeLoginActivity: uuid scanned / confirmed / cancelled by the logged-in user
        add("member.qrCodeLogin", c -> qr(c, "scanned", "扫码成功，请确认登录"));
        add("member.qrCodeLoginSuccess", c -> qr(c, "confirmed", "登录成功"));
        add("member.qrCodeLoginCancel", c -> qr(c, "cancelled", "已取消登录"));

        // FeedBackActivity (login-style request): name, telephone, email, content; data.code "1" = saved
        add("Comment.addComment", c -> {
            if (c.p("content").isEmpty()) {
                return ok(code("0", "请简要描述您的问题"));
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", c.st.newId());
            f.addProperty("uid", c.uid());
            for (String k : new String[]{"name", "telephone", "email", "content"}) {
                f.addProperty(k, c.p(k));
            }
            f.addProperty("add_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            c.st.list("feedbacks").add(f);
            return ok(code("1", "提交成功"));
        });
    }

    /**
     * The backend's web pages that screens open in a WebView (index.php?app=weixin&act=X):
     * act=myson (MyMemberActivity) lists the dealer's members. Null for any other page.
     */
    static String webPage(Router.Call c) {
        if (!"weixin".equals(c.p("app")) || !"myson".equals(c.p("act"))) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>我的分销会员</title></head><body><ul>");
        int n = 0;
        for (JsonElement e : c.st.list("dealer_members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = c.st.user(str(m, "uid"));
            if (u != null && str(m, "dealer_id").equals(c.p("uid"))) {
                sb.append("<li>").append(str(u, "user_name")).append(' ').append(str(u, "real_name"))
                        .append(' ').append(str(m, "add_time")).append("</li>");
                n++;
            }
        }
        if (n == 0) {
            sb.append("<li>暂无会员</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    /** The profile fields of ShowUserInfo that Member.setRealname may change. */
    private static final String[] PROFILE = {"real_name", "email", "gender", "birthday", "im_qq", "dianhua", "guding", "dizhi"};

    private static JsonObject qr(Router.Call c, String state, String msg) {
        JsonObject u = c.user();
        if (u == null) {
            return notLoggedIn();
        }
        if (c.p("uuid").isEmpty()) {
            return ok(code(0, "二维码已失效"));
        }
        c.st.qrLogins.put(c.p("uuid"), state + ":" + str(u, "uid"));
        return ok(code(1, msg));
    }

    static JsonObject byMobile(State st, String mobile) {
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!mobile.isEmpty() && (str(u, "mobile").equals(mobile) || str(u, "user_name").equals(mobile))) {
                return u;
            }
        }
        return null;
    }
}
