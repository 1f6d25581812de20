/*
 * Holds, as public static final String fields, the full request addresses a client uses to reach
 * several backend hosts. Most entries point at one PHP entry point and pick the operation through
 * a service query parameter. The others point at gateway paths on separate member, finance and
 * dealer hosts. No method here builds or checks these strings: a caller reads a constant and
 * appends its own parameters, so the constant's ending (a question mark, an ampersand or a bare
 * path) decides how the caller must join them. Each URL value is a compile-time constant, which
 * Java copies into every class that reads it, so changing a value means recompiling those callers.
 */
package com.elbevia.hardware.utils;

/**
 * Used only through its static fields. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry no state of its own.
 */
public class Data_source {

    /**
     * Computed once, when the class is initialised, from the class object, so it reads Data_source
     * and follows any rename of the class. Unlike the URL fields it is not a compile-time
     * constant. Reading it therefore triggers initialisation of this class instead of being copied
     * into the caller.
     */
    protected static final String TAG = Data_source.class.getSimpleName();

    // 升级接口
    public static final String getVersion_url = "http://api.shop.example/Public/myapp/index.php?service=ad.getversion";

    /**
     * Like most entries on the api host, the operation is named after service= in the query. Extra
     * parameters must therefore be joined with an ampersand, for example appending &page=1, not
     * with a second question mark.
     */
    public static final String Goods_recommendSku = "http://api.shop.example/Public/myapp/index.php?service=Goods.recommendSku";

    // app商品列表
    public static final String Goods_IndexGetgoods = "http://api.shop.example/Public/myapp/index.php?service=Goods.IndexGetgoods_new";

    // 特级服务商
    public static final String Member_Friends = "http://api.shop.example/Public/myapp/index.php?service=Member.getFriends";
    // 我的积分
    public static final String Member_Stream = "http://finance.shop.example/gateway/fjaGateway/listPage?";
    // 账户设置中  查询  是否存在绑卡信息
    public static final String Get_Account = "http://member.shop.example/gateway/cashAccountGateway/listByMemberAccount?";

    // 获取默认收货地址
    public static final  String get_default_address_url = "http://api.shop.example/Public/myapp/index.php?service=Booking.defaultAddress";

    // 提交需求描述中服务商名称和电话
    public static final String Goods_Info = "http://api.shop.example/Public/myapp/index.php?service=Needs.getGoodsInfo";

    // 一键生成  根据商品关键字匹配商品服务商
    public static final String Around_Goods = "http://api.shop.example/Public/myapp/index.php?service=goods.sbhhGoods";
    // 一键生成  推荐商品
    public static final String Recommends_Goods = "http://api.shop.example/Public/myapp/index.php?service=goods.sbhhRecommendGoods";
    // 一键生成  品牌
    public static final String San_Goods = "http://api.shop.example/Public/myapp/index.php?service=goods.sbhhBrand";

    // 个人二维码
    public static final String my_share =  "http://www.shop.example/index.php?app=weixin&act=share&";
    // 下级成员
    public static final String my_member = "http://www.shop.example/index.php?app=weixin&act=myson&";
    // 自定义成交单价
    public static final String Quotation_Settle = "http://api.shop.example/Public/myapp/index.php?service=quotation.quotationSettle";
    // 我的报价单
    public static final String My_Quotation = "http://api.shop.example/Public/myapp/index.php?service=quotation.myQuotation";
    // 提交需求
    public static final String Declare_Image = "http://api.shop.example/Public/myapp/index.php?service=Needs.uploadHeadImg";
    /**
     * The Needs entries from here to Declare_List share one entry point and differ only in the
     * service name. That name is the whole selector, so a misspelling is sent to the server
     * unchanged and no compile-time check catches it.
     */
    public static final String Declare_Reply = "http://api.shop.example/Public/myapp/index.php?service=Needs.setNeedsComment";
    public static final String Declare_Close = "http://api.shop.example/Public/myapp/index.php?service=Needs.setCloseNeeds";
    public static final String Declare_Details = "http://api.shop.example/Public/myapp/index.php?service=Needs.getNeedsDetail";
    public static final String Operation_Record = "http://api.shop.example/Public/myapp/index.php?service=Needs.getNeesreply";
    public static final String Declare_Goods = "http://api.shop.example/Public/myapp/index.php?service=Needs.saveGoods";
    /**
     * This is the only entry in the class that uses the https scheme; every other value starts
     * with http. Code that rewrites or compares schemes across these constants has to allow for
     * it.
     */
    public static final String Declare_Submit = "https://api.shop.example/Public/myapp/index.php?service=Needs.submitneedsOne";
    public static final String Declare_List = "http://api.shop.example/Public/myapp/index.php?service=Needs.getListneeds";
    /**
     * First of the dealer-host gateway paths, which run to Profit_List. Each ends in a question
     * mark with no parameters yet, so the caller appends plain key=value pairs joined by
     * ampersands. For example, id=7 followed by &page=1 gives a query of exactly those two pairs.
     */
    public static final String Goods_Discount = "http://dealer.shop.example/gateway/productGateway/listGoodsNameByShopId?";
    /**
     * Shares the productGateway segment with the entries around it. Only the final path word
     * selects the operation.
     */
    public static final String Set_Store = "http://dealer.shop.example/gateway/productGateway/listShopByMemberId?";
    public static final String Set_Discount = "http://dealer.shop.example/gateway/productGateway/listMGoodsByShopIdAndMemberId?";
    /**
     * The ProductGateway lookup path used when a caller needs one item rather than a list. Its
     * parameters follow the trailing question mark like its neighbours'.
     */
    public static final String Discount_Goods = "http://dealer.shop.example/gateway/productGateway/getGoodsByPidAndSpecId?";
    /**
     * Sits on the same dealer host as its neighbours but under the parkGateway segment instead of
     * productGateway. An edit to the product paths does not reach it.
     */
    public static final String Bargain_xin = "http://dealer.shop.example/gateway/parkGateway/getAdminByParkId?";
    /**
     * Also a productGateway path ending in a question mark. Prefixing
     * productGateway/getProductApp? with NextTwoAdress reproduces this exact string.
     */
    public static final String Get_Goods = "http://dealer.shop.example/gateway/productGateway/getProductApp?";
    /**
     * Unlike the dealer entries around it, this path has no trailing question mark. Any query a
     * caller appends must start with one; concatenating id=7 directly would merge it into the path
     * segment.
     */
    public static final String Batch_Settings = "http://dealer.shop.example/gateway/productGateway/saveOrUpdateMemberGoods";
    /**
     * Pairs with Profit_DetailsList below: both use orderGateway on the dealer host, one for the
     * top-level record and one for the paged detail list.
     */
    public static final String Profit_Details = "http://dealer.shop.example/gateway/orderGateway/getShopOrderDetailTop?";
    public static final String Profit_DetailsList = "http://dealer.shop.example/gateway/orderGateway/listShopOrderDetail?";
    /**
     * dealerGateway paths begin here. Like the orderGateway ones, they expect the caller to supply
     * every parameter after the question mark.
     */
    public static final String My_Dealer = "http://dealer.shop.example/gateway/dealerGateway/getDealer?";
    public static final String My_Member = "http://dealer.shop.example/gateway/dealerGateway/getAppChildMember?";
    /**
     * My_Profit and My_ProfitList use the same orderGateway pattern as the profit pair above,
     * split into a single record and a list.
     */
    public static final String My_Profit = "http://dealer.shop.example/gateway/orderGateway/getByRewardMember?";
    public static final String My_ProfitList = "http://dealer.shop.example/gateway/orderGateway/listByRewardMember?";
    /**
     * Last dealer-host entry. From the next line the constants return to the api host and its
     * service= selector.
     */
    public static final String Profit_List = "http://dealer.shop.example/gateway/orderGateway/listPage?";
    /**
     * Back on the api entry point, so parameters join after the service value with an ampersand.
     */
    public static final String Declare_OneKey = "http://api.shop.example/Public/myapp/index.php?service=Needs.oneKeysubmit";
    // 采购记录
    public static final String OneKey_Record = "http://api.shop.example/Public/myapp/index.php?service=Shoprecord.addShopRecord ";
    /**
     * Reads the records kept by the Shoprecord service. The entry just above adds them, and the
     * next line removes them.
     */
    public static final String Purchase_Record = "http://api.shop.example/Public/myapp/index.php?service=Shoprecord.getShopRecord";
    /**
     * Same entry point and service group as the line above, differing only in the operation name.
     */
    public static final String Purchase_Delete = "http://api.shop.example/Public/myapp/index.php?service=Shoprecord.delShopRecord";
    /**
     * Start of the member-host block, whose paths all begin with the prefix held in IpTextAdress.
     * The full string is written out instead of built from that prefix, so changing the prefix
     * leaves these values as they are.
     */
    public static final String Member_Account = "http://member.shop.example/gateway/memberGateway/getByAccount?";
    public static final String Register_Details = "http://member.shop.example/gateway/memberCashGateway/get?";
    /**
     * Cash_Register lists and Register_Details fetches one record from the same memberCashGateway.
     * Both need their parameters appended after the question mark.
     */
    public static final String Cash_Register = "http://member.shop.example/gateway/memberCashGateway/list?";
    /**
     * Like Cash_Account, Cash_Update and Coupon_User, this member path has no trailing question
     * mark. A query a caller appends therefore needs its own leading one.
     */
    public static final String Cash_Gateway = "http://member.shop.example/gateway/memberCashGateway/save";
    public static final String Bonus_List = "http://member.shop.example/gateway/bonusGateway/list?";
    /**
     * Same bonusGateway as Bonus_List, with a different path word.
     */
    public static final String Bonus_Money = "http://member.shop.example/gateway/bonusGateway/selectSumBonus?";
    public static final String Cash_Account = "http://member.shop.example/gateway/cashAccountGateway/save";
    /**
     * Unlike Cash_Account and Cash_Update, which share its gateway, this one ends in a question
     * mark. Its parameters go straight after it.
     */
    public static final String Cash_Delete = "http://member.shop.example/gateway/cashAccountGateway/delete?";
    public static final String Cash_Update = "http://member.shop.example/gateway/cashAccountGateway/update";
    public static final String Bank_Name = "http://member.shop.example/gateway/cashAccountGateway/getBankName?";
    /**
     * First of the couponMemberGateway paths. The first three end in a question mark; Coupon_User
     * does not.
     */
    public static final String Coupon_List = "http://member.shop.example/gateway/couponMemberGateway/listCouponUsedByData?";
    public static final String Coupon_All = "http://member.shop.example/gateway/couponMemberGateway/listCouponByMemberAccount?";
    public static final String Coupon_Over = "http://member.shop.example/gateway/couponMemberGateway/getCouponStateById?";
    public static final String Coupon_User = "http://member.shop.example/gateway/couponMemberGateway/listCouponByOrderUsed";
    /**
     * Returns to the api host even though it sits among the coupon entries, so it takes the
     * service= style of joining parameters.
     */
    public static final String Coupon_Goods = "http://api.shop.example/Public/myapp/index.php?service=Goods.mayLikeByCoupon";
    /**
     * Region.getcity here is a different service string from Region.getCityList and
     * Region.getRegionTree used elsewhere in this class.
     */
    public static final String GET_CITY_URL = "http://api.shop.example/Public/myapp/index.php?service=Region.getcity";
    /**
     * Chosen over Order_Quotation when the newer quotation-based order creation is wanted. The two
     * differ only in the service name.
     */
    public static final String New_Quotation = "http://api.shop.example/Public/myapp/index.php?service=order.newCreateOrderByQuotation";
    // 新修改的创建订单
    public static final String New_Order = "http://api.shop.example/Public/myapp/index.php?service=order.newCreateOrder";

    // 城市地址接口
    public static final String CITY_LIST_URL = "http://api.shop.example/Public/myapp/index.php?service=Region.getCityList";  // 城市列表
    /**
     * Shares the Region service group with CITY_LIST_URL and HOT_CITY_URL.
     */
    public static final String HISTORY_CITY_URL = "http://api.shop.example/Public/myapp/index.php?service=Region.getHistoryCity";
    /**
     * Holds exactly the same string as hot_city_url further down. They are separate constants, so
     * an edit to one is not seen through the other.
     */
    public static final String HOT_CITY_URL = "http://api.shop.example/Public/myapp/index.php?service=Region.getHotCity";

    // 网关地址
    public static final String IpTextAdress = "http://member.shop.example/gateway/" ;
    /**
     * Base prefix for the finance host, matching the start of Member_Stream. It ends with a slash,
     * so a caller joins a path such as fjaGateway/listPage without adding one.
     */
    public static final String NextTextAdress = "http://finance.shop.example/gateway/" ;
    /**
     * Every dealer-host entry from Goods_Discount to Profit_List begins with exactly this string.
     * For example, appending orderGateway/listPage? yields Profit_List character for character.
     */
    public static final String NextTwoAdress = "http://dealer.shop.example/gateway/" ;  //  综合接口

    // 从单品跳转生成订单
    public static final String Order_Quotation = "http://api.shop.example/Public/myapp/index.php?service=order.createOrderByQuotation"; //提交报价单渣生成订单

    // 微信支付
    public static final String Pay_weixin = "http://api.shop.example/Public/myapp/index.php?service=pay.wechatpay";

    // 获取我的商品
    public static final String My_Goods = "http://api.shop.example/Public/myapp/index.php?service=MyArea.getoneGood";
    // 区域商品
    public static final String Region_Goods = "http://api.shop.example/Public/myapp/index.php?service=MyArea.getInfoAreaGoods";

    // 问题反馈
    public static final String feedBack = "http://api.shop.example/Public/myapp/index.php?service=Comment.addComment" ;

    // 获取品牌列表(点击品牌后面预约页显示品牌)
    public static final String display_brand_url = "http://api.shop.example/Public/myapp/index.php?service=Brand.getList" ;

    // 候补预约页品牌商品
    public static final String brand_goods_url = "http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsBrand";

    // 预约提交
    public static final String add_booking_url = "http://api.shop.example/Public/myapp/index.php?service=Booking.addBooking" ;

    // 订单文章接口
    public static final String order_assist = "http://api.shop.example/Public/myapp/index.php?service=order.assistOrder" ;

    // 文章
    public static final String article_URL = "http://api.shop.example/Public/myapp/index.php?service=Article.index";
    /**
     * Article.Articlelist pages through articles, while article_URL above selects Article.index.
     */
    public static final String article_list_URL = "http://api.shop.example/Public/myapp/index.php?service=Article.Articlelist";
    /**
     * The detail service needs the caller to add which article it wants, joined after the service
     * value with an ampersand.
     */
    public static final String article_detail_URL = "http://api.shop.example/Public/myapp/index.php?service=Article.ArticleDetail";

    // 自定义通用
    public static final String IpAdress = "http://api.shop.example/Public/myapp/index.php" ;
    // 获取验证码
    public static final String getCode = "http://api.shop.example/Public/myapp/index.php?service=Member.sendCode" ;
    /**
     * Same string as region_tree_url below, and both select Region.getRegionTree. Changing one
     * does not change the other.
     */
    public static final String getCity = "http://api.shop.example/Public/myapp/index.php?service=Region.getRegionTree" ;
    /**
     * Brand.getListrecmond is a separate service from Brand.getList in display_brand_url. The
     * server receives the name exactly as written.
     */
    public static final String recommend_brand_url = "http://api.shop.example/Public/myapp/index.php?service=Brand.getListrecmond" ;
    /**
     * Same value as check_pwd_code further down, which sits with the password-reset entries. Since
     * the strings are identical, the server cannot tell which constant a request came from.
     */
    public static final String checkCode = "http://api.shop.example/Public/myapp/index.php?service=Member.checkfindCode" ;
    // 登陆
    public static final String login = "http://api.shop.example/Public/myapp/index.php?service=Member.login" ;
    // 退出登陆
    public static final String login_out_url = "http://api.shop.example/Public/myapp/index.php?service=Member.Loginout" ;
    // 验证是否登陆
    public static final String isLogin = "http://api.shop.example/Public/myapp/index.php?service=Member.Index" ;
    // 注册
    public static final String register = "http://api.shop.example/Public/myapp/index.php?service=Member.reg" ;
    // 用户中心
    public static final String memberIndex = "http://api.shop.example/Public/myapp/index.php?service=Member.index";
    // 热门城市
    public static final String hot_city_url =  "http://api.shop.example/Public/myapp/index.php?service=Region.getHotCity" ;
    // 全国地址
    public static final String region_tree_url = "http://api.shop.example/Public/myapp/index.php?service=Region.getRegionTree" ;
    // 修改昵称
    public static final String set_user_url = "http://api.shop.example/Public/myapp/index.php?service=Member.setRealname" ;
    // 查看会员信息
    public static final String show_user_url = "http://api.shop.example/Public/myapp/index.php?service=Member.showuser" ;

    // 首页广告接口
    public static final String BANNER_URL = "http://api.shop.example/Public/myapp/index.php?service=Ad.banner" ;
    //修改头像
    public static final String update_headimg_url = "http://api.shop.example/Public/myapp/index.php?service=member.uploadHeadImg";
    //新增收货地址
    public static final String add_address = "http://api.shop.example/Public/myapp/index.php?service=Address.addaddress";
    //删除收货地址
    public static final String delete_address_url = "http://api.shop.example/Public/myapp/index.php?service=Address.deladdress";
    //默认收货地址
    public static final String default_address = "http://api.shop.example/Public/myapp/index.php?service=Address.setDefaultAddress";
    //查看我的收货地址详情
    public static final String shippingAddress_detail = "http://api.shop.example/Public/myapp/index.php?service=Address.getaddress";
    //我的收货地址修改
    public static final String modeify_address = "http://api.shop.example/Public/myapp/index.php?service=Address.modifyaddress";
    //点击个人设置里面的修改密码, 点击完获取验证码响应这个URL
    public static final String get_pwd_Code = "http://api.shop.example/Public/myapp/index.php?service=Member.sendfindCode";
    //回调检查验证码
    public static final String check_pwd_code = "http://api.shop.example/Public/myapp/index.php?service=Member.checkfindCode";
    //重置密码
    public static final String reset_pwd_code = "http://api.shop.example/Public/myapp/index.php?service=Member.modifyPassword";

    //获取收货地址列表 上传 key（用户唯一身份验证）
    public static final String shippingAddress_list = "http://api.shop.example/Public/myapp/index.php?service=Address.myaddress";

    //点击修改密码 正式请求 service=Member.setPassword
    public static final String modify_pwd = "http://api.shop.example/Public/myapp/index.php?service=Member.setPassword" ;
    // 二级分类
    public static final String goods_list_URL = "http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGoodsList" ;
    // 最新上架商品
    public static final String index_column_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.IndexGetgoods" ;

    // 获取商品详细描述
    public static final String goods_detail_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.goodsDetail" ;
    // 获取服务商
    public static final String goods_content_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.getContent" ;

    /**
     * Goods.getSpec is one of four spec-related services here, alongside getAllSpec, getOneSpec
     * and getSpecName. Each is a distinct selector on the same entry point.
     */
    public static final String goods_detail_spec_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.getSpec" ;


    /**
     * Differs from goods_getOneSpec on the next line only in the service name.
     */
    public static final String goods_getAllSpec = "http://api.shop.example/Public/myapp/index.php?service=Goods.getAllSpec";
    /**
     * The single-spec counterpart of goods_getAllSpec above.
     */
    public static final String goods_getOneSpec = "http://api.shop.example/Public/myapp/index.php?service=Goods.getOneSpec";

    /**
     * Goods.getSpecName, the spec service that is neither the whole list nor a single entry.
     */
    public static final String goods_spec_name_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.getSpecName" ;

    /**
     * Goods.getComment is a different service from Goods.getAllComment in goods_comment_URL below.
     * The two constants do not select the same data.
     */
    public static final String goods_comment_list_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.getComment";

    //获取平台推荐产品
    public static final String recommend_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.IndexRecommend";
    // 店铺推荐商品
    public static final String goods_store_recommend_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.storeRecommend";

    //无货通知请求
    public static final String goods_praise_url ="http://api.shop.example/Public/myapp/index.php?service=Message.sendmsg";

    //获取消息列表接口
    public static final String message_list_url = "http://api.shop.example/Public/myapp/index.php?service=Message.getList" ;

    // 获取商品评论列表
    public static final String goods_comment_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.getAllComment" ;

     // 添加收藏
    public static final String add_goods_collect_URL = "http://api.shop.example/Public/myapp/index.php?service=Goods.addCollect" ;

    // 获取店铺分类
    public static final String store_category_url = "http://api.shop.example/Public/myapp/index.php?service=Store.Store_category" ;
    // 添加店铺收藏
    public static final  String store_collect_url = "http://api.shop.example/Public/myapp/index.php?service=store.addCollect" ;
    // 店铺列表
    public static final String store_list_url = "http://api.shop.example/Public/myapp/index.php?service=store.Storelist" ;
    // 店铺新品
    public static final String store_newgoods_url = "http://api.shop.example/Public/myapp/index.php?service=store.newgoods" ;
     // 新品候补列表
    public static final String store_index_url ="http://api.shop.example/Public/myapp/index.php?service=Store.index";
    // 店铺优品
    public static final String store_topthree_url = "http://api.shop.example/Public/myapp/index.php?service=store.topthree" ;
    //商品分类列表
    public static final String gcategory_URL = "http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGcategory";

    // 添加到购物车
    public static final  String add_car_goods_URL = "http://api.shop.example/Public/myapp/index.php?service=cart.addCartGoods" ;
    // 购物车商品数量
    public static final String car_num_url = "http://api.shop.example/Public/myapp/index.php?service=cart.getCartGoodsNumber" ;
    // 购物车商品列表
    public static final String cartList = "http://api.shop.example/Public/myapp/index.php?service=cart.getCartList";
    // 修改购物车商品数量
    public static final String update_car_goods_num_URL = "http://api.shop.example/Public/myapp/index.php?service=cart.updateCartGoodsNumber" ;
    // 删除购物车商品
    public static final String delete_car_goods_URL = "http://api.shop.example/Public/myapp/index.php?service=cart.deleteCartGoods" ;
    // 购物车结算列表
    public static final String car_settle_URL = "http://api.shop.example/Public/myapp/index.php?service=cart.getCartSettleList" ;
    // 创建订单
    public static final  String create_order_URL = "http://api.shop.example/Public/myapp/index.php?service=order.createOrder" ;

     // 店铺商品
    public static final String store_goods_URL = "http://api.shop.example/Public/myapp/index.php?service=store.getGoodsList" ;
     // 店铺证明
    public static final String store_prove_url = "http://api.shop.example/Public/myapp/index.php?service=Store.Storeprove" ;
     // 店铺详情
    public static final String store_detail_url = "http://api.shop.example/Public/myapp/index.php?service=Store.Storedetail" ;
     // 店铺联系
    public static final String store_contact_url = "http://api.shop.example/Public/myapp/index.php?service=Store.Storecontact" ;
    // 品牌综合搜索
    public static final String search_goods = "http://api.shop.example/Public/myapp/index.php?service=Search.searchGoods" ;
    //特价专区
    public static final String special_sellers = "http://api.shop.example/Public/myapp/index.php?service=goods.specialgoods";
    //特价专区-品牌
    public static final String specialsellers_brand_url = "http://api.shop.example/Public/myapp/index.php?service=goods.specialbrand";
    //像我这样的用户还搜索了
    public static final String search_goods_url = "http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsName";
    // 按店铺名称搜索店铺
    public static final String search_stroe_url = "http://api.shop.example/Public/myapp/index.php?service=Search.getStoreListByStoreName";
    //热门品牌
    public static final String recommend_goods_url = "http://api.shop.example/Public/myapp/index.php?service=goods.recmond_specialsource";

    // 配置提货点  请求服务
    public static final String Since_Add = "http://api.shop.example/Public/myapp/index.php?service=Address.setSinceAdd";
    // 提货点删除
    public static final String Since_Delete = "http://api.shop.example/Public/myapp/index.php?service=Address.deladdress";
    // 提货点列表
    public static final String Since_List = "http://api.shop.example/Public/myapp/index.php?service=Address.getSinceList";
    // 提货点更改默认
    public static final String Since_Update = "http://api.shop.example/Public/myapp/index.php?service=Address.updateSince";
    // 提货点服务  请求服务
    public static final String Since_Some = "http://api.shop.example/Public/myapp/index.php?service=PickupStation.pickupStationList";

    // 所有订单
    public static final String all_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.allOrder";
    // 待发货订单
    public static final String dfh_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.dfhOrder";
    // 待付款订单
    public static final String dfk_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.dfkOrder";
    // 待确认(已发货) 订单
    public static final String dqr_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.dqrOrder";
    // 待收货订单
    public static final String dsh_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.dshOrder";
    // 待评论订单
    public static final String dpj_order_url = "http://api.shop.example/Public/myapp/index.php?service=Member.dpjGoods";
    // 取消订单
    public static final String cancel_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.cancelOrder";
    // 订单详情
    public static final String orderDetail_url = "http://api.shop.example/Public/myapp/index.php?service=order.getOrderDetail";

    // 预约取消
    public static final  String cancel_my_reserve_url = "http://api.shop.example/Public/myapp/index.php?service=Booking.concel_book"  ;
    // 获取收藏店铺列表
    public static final String collepsed_shop_list = "http://api.shop.example/Public/myapp/index.php?service=Store.mycollect" ;
    // 取消收藏店铺
    public static final String delete_shop ="http://api.shop.example/Public/myapp/index.php?service=Store.delcollect" ;
    // 获取收藏产品列表
    public static final String collepsed_product_list = "http://api.shop.example/Public/myapp/index.php?service=Goods.mycollect";
    // 取消收藏产品
    public static final String del_collepsed_product = "http://api.shop.example/Public/myapp/index.php?service=Goods.delcollect";
     // 我的历史浏览
    public static final String history_goods_url = "http://api.shop.example/Public/myapp/index.php?service=Goods.getHistoryGoods";
    // 删除历史浏览
    public static final String delete_history_goods_url = "http://api.shop.example/Public/myapp/index.php?service=Goods.delHistoryGoods";

    // 退货列表getALL
    public static final String saleman_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.refundOrder";

    // 我的预约记录
    public static final String reserve_list_url = "http://api.shop.example/Public/myapp/index.php?service=Booking.mybook";
    // 添加发票需要的参数
    public static final String get_goodsinfo_url = "http://api.shop.example/Public/myapp/index.php?service=Booking.getinfo";

    // 发票
    public static final String Invoice_List = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getOrders";
    /**
     * Invoice group continues. Only the service name after Invoice. differs between these entries.
     */
    public static final String Invoice_Submit = "http://api.shop.example/Public/myapp/index.php?service=Invoice.submitInovice";
    /**
     * Shares the Invoice entry point and differs from its neighbours only in the service name.
     */
    public static final String Invoice_History = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getInoviceHistory";
    /**
     * Invoice details use the same joining rule as the list above: parameters go after the service
     * value with an ampersand.
     */
    public static final String Invoice_Details = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getInoviceDetails";
    /**
     * Last of the Invoice group, differing only in the service name.
     */
    public static final String Invoice_Comment = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getInvoiceComment";

    // 查询目前所有订单
    public static final String search_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.searchOrderList";

    //获取交易单状态
    public static final String query_order_url = "http://api.shop.example/Public/myapp/index.php?service=order.queryOrder";
    //获取多个订单信息接口 service=Order.getOrderListByids
    public static final String pay_order_list_url = "http://api.shop.example/Public/myapp/index.php?service=Order.getOrderListByids";

    // （上门自提（货到付款））
    public static final String pay_cod_url = "http://api.shop.example/Public/myapp/index.php?service=pay.payCod";

    // （预存款支付.
    public static final String pay_offline_url = "http://api.shop.example/Public/myapp/index.php?service=pay.payOffline";
    //（线上支付（公用入口）
    public static final String pay_credit_url = "http://api.shop.example/Public/myapp/index.php?service=pay.payCredit";
    //（支付状态获取（App用到的））
    public static final String pay_callback_URL = "http://api.shop.example/Public/myapp/index.php?service=pay.commonQuery";
    // callback（）回调（修改订单状态）  第三方支付需要
    public static final String pay_callback = "http://www.shop.example/pay.php";

    // 品牌专区列表
    public static final String source_goods_url = "http://api.shop.example/Public/myapp/index.php?service=goods.specialsourcegoods";

    // 提交评论
    public static final String product_add_comment ="http://api.shop.example/Public/myapp/index.php?service=Order.orderGoodsEvaluate";
}
