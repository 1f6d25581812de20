/*
 * Declares the Retrofit endpoints the app uses for accounts, addresses, stores, goods, cart,
 * orders, payments, purchase and quotation requests, and area roles. Each method returns an RxJava
 * Observable, and the HTTP call is made when that Observable is subscribed. Every method takes the
 * target as its first @Url argument, so the interface fixes no paths, and a relative url is
 * resolved against the base URL of the Retrofit instance. Values travel in one of three ways:
 * @Query adds them to the URL (POST included, which leaves the body empty), @Field with
 * @FormUrlEncoded builds a form body, and @Multipart methods send parts. Retrofit omits null
 * @Query and @Field values. Each method chooses its own response shape, either a wrapper model or
 * a raw Gson JsonObject.
 */
package com.elbevia.hardware.netapi;

import com.google.gson.JsonObject;

import com.elbevia.hardware.entity.AreaRoleRoleListInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.JsonArrayInfo;
import com.elbevia.hardware.model.JsonMsgInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.entity.SaveShopInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 描述 所有模块API
 */
public interface ApiService {


    /***======================================我的====================================**/

    /***个人信息**/
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> membersetUserInfo(@Url String url,
                                                @Field("user_id") String user_id,
                                                @Field("typename") String typename,
                                                @Field("typevalue") String typevalue);
/**登出**/
    @GET
    Observable<DataObjectInfo> LoginOut(@Url String url, @Query("uid") String uid);

    /**登录**/
    @FormUrlEncoded
    @POST
    Observable<DataObjectInfo> login(@Url String url,
                                     @Field("password") String password,
                                     @Field("mobile") String mobile);

    /**我的收藏详情**/
    @GET
    Observable<DataNewObject> myCollecDetail(@Url String url, @Query("store_id") String store_id);

    /**
     * Posts the goods type, amount, shop and member account as a form. The result is the
     * array-shaped JsonArrayInfo rather than a single wrapped object.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonArrayInfo> listCouponByOrderUsed(@Url String url,
                                                    @Field("goodsType") String goodsType,
                                                    @Field("goodsMoney") String goodsMoney,
                                                    @Field("shopId") String shopId,
                                                    @Field("memberAccount") String memberAccount);


    /**
     * Both gift_id and gift_sn go into the URL query string, and a null argument removes its key
     * from the request.
     */
    @GET
    Observable<DataNewObject> getGift(@Url String url,
                                      @Query("gift_id") String gift_id,
                                      @Query("gift_sn") String gift_sn);

    /**修改物流信息**/
    @POST
    Observable<DataNewObject> logisticsUpdate(@Url String url,
                                              @Query("addr_id") String addr_id,
                                              @Query("consignee") String consignee,
                                              @Query("phone_mob") String phone_mob,
                                              @Query("region_id") String region_id,
                                              @Query("region_name") String region_name,
                                              @Query("address") String address,
                                              @Query("origin_logistics") String origin_logistics,
                                              @Query("origin_region_id") String origin_region_id,
                                              @Query("origin_region_name") String origin_region_name,
                                              @Query("origin_phone") String origin_phone,
                                              @Query("origin_address") String origin_address,
                                              @Query("arrival_logistics") String arrival_logistics,
                                              @Query("arrival_region_id") String arrival_region_id,
                                              @Query("arrival_region_name") String arrival_region_name,
                                              @Query("arrival_phone") String arrival_phone,
                                              @Query("arrival_address") String arrival_address,
                                              @Query("sort") String sort,
                                              @Query("remark") String remark);
    /**新增物流信息**/
    @POST
    Observable<DataNewObject> logisticsAdd(@Url String url, @Query("consignee") String consignee,
                                           @Query("phone_mob") String phone_mob,
                                           @Query("region_id") String region_id,
                                           @Query("region_name") String region_name,
                                           @Query("address") String address,
                                           @Query("origin_logistics") String origin_logistics,
                                           @Query("origin_region_id") String origin_region_id,
                                           @Query("origin_region_name") String origin_region_name,
                                           @Query("origin_phone") String origin_phone,
                                           @Query("origin_address") String origin_address,
                                           @Query("arrival_logistics") String arrival_logistics,
                                           @Query("arrival_region_id") String arrival_region_id,
                                           @Query("arrival_region_name") String arrival_region_name,
                                           @Query("arrival_phone") String arrival_phone,
                                           @Query("arrival_address") String arrival_address,
                                           @Query("sort") String sort,
                                           @Query("remark") String remark,
                                           @Query("uid") String uid);

    /**删除地址**/
    @POST
    Observable<DataNewObject> deladdress(@Url String url, @Query("addr_id") String addr_id);

    /**二维码登录**/
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> qrCodeLogin(@Url String url, @Field("qruuid") String qruuid);

    /**
     * Reads one spec using goods_id and spec_id as query parameters. Both are Strings, so the
     * caller must format numeric ids as text first.
     */
    @GET
    Observable<DataNewObject> getNewOneSpec(@Url String url,
                                            @Query("goods_id") String goods_id,
                                            @Query("spec_id") String spec_id);

    /**物流**/
    @GET
    Observable<DataNewObject> getLogisticsList(@Url String url, @Query("uid") String uid);

    /*区域经理信息*/
    @POST
    Observable<DataNewObject> getAreaManager(@Url String url, @Query("user_id") String user_id);

    /**商品价格记录**/
    @GET
    Observable<DataNewObject> getGoodsPriceRecord(@Url String url, @Query("specId") String specId);

    /**
     * Although it changes a status, this is a GET, so memberId, goodId, specId and discount all
     * travel in the URL query string and there is no body.
     */
    @GET
    Observable<DataNewObject> changePriceStatus(@Url String url,
                                                @Query("memberId") String memberId,
                                                @Query("goodId") String goodId,
                                                @Query("specId") String specId,
                                                @Query("discount") String discount);

/**好友列表**/
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> getMember_Friends(@Url String url, @Field("user_name") String user_name, @Field("type") String type, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**发送验证码**/
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> sendCodeCredit(@Url String url,
                                             @Field("mobile") String mobile);

    /**
     * Uses the same mobile field name as sendCodeCredit, adds code, and sends both as a urlencoded
     * form body.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> checkCodeCredit(@Url String url,
                                              @Field("mobile") String mobile,
                                              @Field("code") String code);

    /**
     * Sends password and confirmPassword as two separate form fields. Nothing in this interface
     * compares them.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> setCreditPassword(@Url String url,
                                                @Field("password") String password,
                                                @Field("confirmPassword") String confirmPassword);

    /**
     * Sends only order_id as a query parameter. Despite the method name, the request contains no
     * password value.
     */
    @GET
    Observable<DataNewObject> checkCreditPassword(@Url String url, @Query("order_id") String order_id);

    /**
     * Overload of getGoodsList. This GET puts six filters in the query string and returns
     * DataArrayInfo, while the POST overload below sends five form fields and returns a raw
     * JsonObject. Java picks the overload by argument count after the URL: six for this one, five
     * for the other.
     */
    @GET
    Observable<DataArrayInfo> getGoodsList(@Url String url, @Query("special") String special, @Query("cate_id") String cate_id, @Query("store_id") String store_id, @Query("region_id") String region_id, @Query("goods_name") String goods_name, @Query("page") String page);

    /**获取商品信息**/
    @GET
    Observable<JsonObject> getGoodsInfo(@Url String url, @Query("spec_id") String spec_id);

    /**
     * Form-posts friend_id and then type. GetSinceList further down uses the same two keys but is
     * a separate method with a capitalised name, reversed field order and a DataObjectInfo result.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> getSinceList(@Url String url, @Field("friend_id") String friend_id, @Field("type") String type);
    /**
     * The first String after the URL is named cate_id but is sent under the form key seller_id, so
     * the seller id goes in that position. The remaining parameters are sent under their own
     * names.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> addBooking(@Url String url, @Field("seller_id") String cate_id,
                             @Field("addr_id") String addr_id,
                             @Field("quantity") String quantity,
                             @Field("spec_id") String spec_id,
                             @Field("beizhu") String beizhu,
                             @Field("pickup_station") String pickup_station,
                             @Field("delivery_type") String delivery_type);

    /**
     * A POST with the single form field rec_id that returns a raw Gson JsonObject, so the caller
     * reads the result from the tree by key.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> getGoodsDetail(@Url String url, @Field("rec_id") String rec_id);

    /**
     * Sends three form fields. imgurl is a text field, not a file part, so this call uploads no
     * image bytes itself.
     */
    @FormUrlEncoded
    @POST
    Observable<DataObjectInfo> getOneKeyDeclare(@Url String url,
                                                @Field("comment") String comment,
                                                @Field("types") String types,
                                                @Field("imgurl") String imgurl);

    /**
     * 拼货提交
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> getGoodsLists(@Url String url,     @Field("company") String company,
                                @Field("c_name") String c_name,
                                @Field("c_telphone") String c_telphone,
                                @Field("types") String types,
                                @Field("needs_good") String needs_good);

    /**
     * 一键报关
     **/
    @FormUrlEncoded
    @POST
    Observable<JsonObject> getGoodsList(@Url String url,
                               @Field("goods_name") String goods_name, @Field("specification") String specification,
                               @Field("quantity") String quantity,
                               @Field("needs_time") String needs_time,
                               @Field("imgurl") String imgurl);

    /**
     * 线下支付凭证上传
     */
    @Multipart
    @POST()
    Observable<DataObjectInfo> payOffline(@Url String url, @Part MultipartBody.Part file,
                                          @Query("order_id") String order_id,
                                          @Query("order_type") String order_type,
                                          @Query("unique_sn") String unique_sn);

    /**货到付款*/
    @FormUrlEncoded
    @POST()
    Observable<DataObjectInfo> payCod(@Url String url,
                                      @Field("order_id") String order_id,
                                      @Field("password") String password);

    /**创建订单*/
    @FormUrlEncoded
    @POST
    Observable<DataObjectInfo> newCreateOrderByAdjust(@Url String url,
                                                      @Field("is_adjust") String is_adjust,
                                                      @Field("rec_ids") String rec_ids,
                                                      @Field("qid") String qid,
                                                      @Field("driver_id") String driver_id,
                                                      @Field("temp_ps_name") String temp_ps_name,
                                                      @Field("temp_ps_mobile") String temp_ps_mobile,
                                                      @Field("type") String type,
                                                      @Field("store_data") String store_data,
                                                      @Field("is_assist") String is_assist,
                                                      @Field("friend_id") String friend_id,
                                                      @Field("addr_id") String addr_id,
                                                      @Field("pickup_station_id") String pickup_station_id,
                                                      @Field("coupon_id_list") String coupon_id_list
    );

    /**
     * A POST whose only value, username, goes in the query string, so the request body is empty.
     */
    @POST
    Observable<DataNewObject> searchSonByUserName(@Url String url, @Query("username") String username);

    /**
     * Has the same shape as searchSonByUserName: a username query parameter on an empty-bodied
     * POST. Only the url passed in tells the two requests apart.
     */
    @POST
    Observable<DataNewObject> searchUserName(@Url String url, @Query("username") String username);
    /**
     * Sends mobile and code together in one form body.
     */
    @FormUrlEncoded
    @POST()
    Observable<DataNewObject> bindPhone(@Url String url, @Field("mobile") String mobile,
                                        @Field("code") String code);

    /**
     * Looks up a quotation order by qid in the query string. detailQuotationOrderByuid below sends
     * a type and no qid.
     */
    @GET
    Observable<DataNewObject> detailQuotationOrderByqid(@Url String url, @Query("qid") String qid);

    /**
     * rec_ids is a single String, so several cart record ids must be combined into that one value
     * before it goes into the query string.
     */
    @POST
    Observable<DataNewObject> addCartTemp(@Url String url, @Query("rec_ids") String rec_ids);

    /**
     * All five filters, including is_adjust, travel in the query string, and null ones are left
     * out of the URL. The result is DataObjectInfo, unlike the DataNewObject of addCartTemp.
     */
    @GET
    Observable<DataObjectInfo> getCartSettleListTempNew(@Url String url,
                                                        @Query("rec_ids") String rec_ids,
                                                        @Query("qid") String qid,
                                                        @Query("addr_id") String addr_id,
                                                        @Query("friend_id") String friend_id,
                                                        @Query("is_adjust") String is_adjust);

    /**
     * The key here is recId in camel case, while other cart calls use rec_id or rec_ids, so spell
     * the key as each method declares it. All four values go in the query of an empty-bodied POST.
     */
    @POST
    Observable<DataNewObject> updateCartTemp(@Url String url, @Query ("friend_id") String friend_id,
                                             @Query("recId") String recId,
                                             @Query("discount") String discount,
                                             @Query("price") String price);

    /**
     * Address calls differ in transport and wrapper type. This one posts addr_id as a form field.
     * deladdress puts addr_id in the query of a POST, and deladdres sends it on a GET.
     */
    @FormUrlEncoded
    @POST
    Observable<DataObjectInfo> setDefaultAddress(@Url String url, @Field("addr_id") String addr_id);

    /**
     * Uses the same order_ids and merge_order_id keys as getOrderListByids, adds region_id, and
     * returns DataNewObject instead of DataArrayInfo.
     */
    @GET
    Observable<DataNewObject> getNewOrderListByIds(@Url String url, @Query("order_ids") String order_ids,
                                                   @Query("merge_order_id") String merge_order_id,
                                                   @Query("region_id") String region_id);

    /**
     * Uses the same store_name and page keys as GetsearchStroe, but adds region_id where that
     * method has store_id, and returns DataNewObject.
     */
    @GET
    Observable<DataNewObject> getNewStoreListByStoreName(@Url String url, @Query("store_name") String store_name,
                                                         @Query("page") String page,
                                                         @Query("region_id") String region_id);

    /**
     * Sends thirteen form fields in parameter order. longitude and latitude are Strings, so the
     * caller formats the coordinates. pictures is one text field rather than file parts.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addCollectApp(@Url String url,
                                            @Field("store_name") String store_name,
                                            @Field("main_products") String main_products,
                                            @Field("link_name") String link_name,
                                            @Field("mobile") String mobile,
                                            @Field("province") String province,
                                            @Field("city") String city,
                                            @Field("area") String area,
                                            @Field("address") String address,
                                            @Field("longitude") String longitude,
                                            @Field("latitude") String latitude,
                                            @Field("pictures") String pictures,
                                            @Field("source") String source,
                                            @Field("isperfect") String isperfect);

    /**
     * Add and edit share this one request, with qid as one of its form fields. Retrofit drops null
     * fields, so a null qid leaves that key out of the body entirely.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addOrEditQuotationOrder(@Url String url,
                                                      @Field("companyName") String companyName,
                                                      @Field("linkName") String linkName,
                                                      @Field("linkPhone") String linkPhone,
                                                      @Field("expectTime") String expectTime,
                                                      @Field("limitTime") String limitTime,
                                                      @Field("license") String license,
                                                      @Field("qid") String qid,
                                                      @Field("fixedLine") String fixedLine,
                                                      @Field("fax") String fax,
                                                      @Field("advanceCharge") String advanceCharge,
                                                      @Field("otherCertificates") String otherCertificates);

    /**
     * Fetches one ad by id in the query string. getAdListByType lists ads by ad_position_type
     * instead.
     */
    @GET
    Observable<DataNewObject> getAdDetail(@Url String url,
                                          @Query("id") String id);

    /**
     * Form-posts only qid.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> quotationAddCart(@Url String url,
                                               @Field("qid") String qid);

    /**
     * Form-posts only friend_id. Unlike setFriendNotes, no user_id field is included.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addFriend(@Url String url, @Field("friend_id") String friend_id);

    /**
     * Retrofit writes the fields to the form body in parameter order: user_id, friend_id,
     * remark_name.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> setFriendNotes(@Url String url,
                                             @Field("user_id") String user_id,
                                             @Field("friend_id") String friend_id,
                                             @Field("remark_name") String remark_name);

    /**
     * ad_position_type is the only filter, and it goes in the query string.
     */
    @GET
    Observable<DataNewObject> getAdListByType(@Url String url,
                                              @Query("ad_position_type") String ad_position_type);

    /**
     * pid and status are both form fields. status is a String, so a numeric code is sent as its
     * text form, for example 1 as "1".
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> updatePurchaseStatus(@Url String url,
                                                   @Field("pid") String pid,
                                                   @Field("status") String status);

    /**
     * Deletes using a GET with pid in the query string, so there is no request body.
     */
    @GET
    Observable<DataNewObject> deletePurchase(@Url String url, @Query("pid") String pid);

    /**
     * The largest form in the interface, with twenty fields sent in parameter order. pid, idStr
     * and status sit among the creation fields, so the same call can carry an existing pid.
     * wechat_img is text rather than an uploaded file, and null values are left out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addPurchase(@Url String url,
                                          @Field("companyName") String companyName,
                                          @Field("linkName") String linkName,
                                          @Field("linkPhone") String linkPhone,
                                          @Field("address") String address,
                                          @Field("style") String style,
                                          @Field("isTax") String isTax,
                                          @Field("hopeTime") String hopeTime,
                                          @Field("transportType") String transportType,
                                          @Field("payType") String payType,
                                          @Field("shipType") String shipType,
                                          @Field("license") String license,
                                          @Field("goodsType") String goodsType,
                                          @Field("fixedLine") String fixedLine,
                                          @Field("fax") String fax,
                                          @Field("pid") String pid,
                                          @Field("idStr") String idStr,
                                          @Field("status") String status,
                                          @Field("closingTime") String closingTime,
                                          @Field("wechat_img") String wechat_img,
                                          @Field("anti_harassment") String anti_harassment);

    /**
     * Edits one goods row by id. Here remark comes before img_path, which is the reverse of
     * addOnePurchaseGoods. Every value is a String, so swapped arguments still compile and are
     * sent under the wrong key.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> editPurchaseGoods(@Url String url,
                                                @Field("id") String id,
                                                @Field("goodsName") String goodsName,
                                                @Field("sku") String sku,
                                                @Field("unit") String unit,
                                                @Field("quantity") String quantity,
                                                @Field("weight") String weight,
                                                @Field("remark") String remark,
                                                @Field("img_path") String img_path);

    /**
     * A GET that sends id and goods_id in the query string, with no body.
     */
    @GET
    Observable<DataNewObject> deletePurchaseGoods(@Url String url,
                                                  @Query("id") String id,
                                                  @Query("goods_id") String goods_id);

    /**
     * Adds one goods row under pid, with img_path before remark, which is the reverse of
     * editPurchaseGoods. All eight values are Strings.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addOnePurchaseGoods(@Url String url,
                                                  @Field("pid") String pid,
                                                  @Field("goodsName") String goodsName,
                                                  @Field("sku") String sku,
                                                  @Field("unit") String unit,
                                                  @Field("quantity") String quantity,
                                                  @Field("weight") String weight,
                                                  @Field("img_path") String img_path,
                                                  @Field("remark") String remark);

    /**
     * Uses snake_case keys such as goods_name and cate_id, where addOnePurchaseGoods uses
     * camelCase goodsName. file_id and file_path are text fields, so this request sends no file
     * bytes.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addOnePurchaseGoodsPic(@Url String url,
                                                     @Field("pid") String pid,
                                                     @Field("goods_name") String goods_name,
                                                     @Field("file_id") String file_id,
                                                     @Field("file_path") String file_path,
                                                     @Field("cate_id") String cate_id,
                                                     @Field("cate_name") String cate_name,
                                                     @Field("remark") String remark,
                                                     @Field("quantity") String quantity);

    /**
     * Sends file_id as a GET query parameter. The four-part upImg overload also has a part named
     * file_id.
     */
    @GET
    Observable<DataNewObject> deleteImg(@Url String url, @Query("file_id") String file_id);

    /**
     * Edits a picture row by id. Besides id, the request carries only name, category, remark and
     * quantity, with no pid, file_id or file_path.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> editPurchaseGoodsPic(@Url String url,
                                                   @Field("id") String id,
                                                   @Field("goods_name") String goods_name,
                                                   @Field("cate_id") String cate_id,
                                                   @Field("cate_name") String cate_name,
                                                   @Field("remark") String remark,
                                                   @Field("quantity") String quantity);

    /**
     * picturesJson is a single String, so a list of pictures must be encoded into that one text
     * value. pid and qid go beside it in the same form.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addQuotationOrderPic(@Url String url,
                                                   @Field("picturesJson") String picturesJson,
                                                   @Field("pid") String pid,
                                                   @Field("qid") String qid);


    /**
     * Takes only the URL, so any parameters must already be built into that string.
     */
    @GET
    Observable<DataNewObject> getBargain(@Url String url);

    /**
     * Multipart upload with three text parts named type, belong and file_id, each a RequestBody,
     * plus one file part that carries its own part name. Returns DataNewObject.
     */
    @Multipart
    @POST
    Observable<DataNewObject> upImg(@Url String url,
                                    @Part("type") RequestBody type,
                                    @Part("belong") RequestBody belong,
                                    @Part("file_id") RequestBody file_id,
                                    @Part MultipartBody.Part file);

    /**
     * Overload with only the file part. Java selects it by its two-argument signature. It returns
     * DataObjectInfo, which is a different result type from the four-part overload.
     */
    @Multipart
    @POST
    Observable<DataObjectInfo> upImg(@Url String url, @Part MultipartBody.Part file);

    /**
     * Form-posts unique_sn, term_ip, pay_type and method. PayWeiXinOrder at the end of the
     * interface pays by order_ids and amount and has no unique_sn.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> PayWeiXinOffer(@Url String url, @Field("unique_sn") String unique_sn,
                                             @Field("term_ip") String term_ip,
                                             @Field("pay_type") String pay_type,
                                             @Field("method") String method);

    /**
     * Sends only type, with no qid. detailQuotationOrderByqid looks up by qid instead.
     */
    @GET
    Observable<DataNewObject> detailQuotationOrderByuid(@Url String url, @Query("type") String type);

    /**
     * order_ids is one String in the query string, so several ids must be combined into it before
     * the call.
     */
    @GET
    Observable<DataNewObject> getCreateMchntno(@Url String url, @Query("order_ids") String order_ids);

    /**
     * Sends the single form field mchnt_order_no.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> commonQuery(@Url String url, @Field("mchnt_order_no") String mchnt_order_no);

    /**
     * reason and refund_type are ints, which Retrofit writes as decimal text, for example 2
     * becomes "2". As primitives they cannot be null, so both keys are always present, while null
     * String values are dropped.
     */
    @POST
    Observable<DataNewObject> OrderRefund(@Url String url, @Query("orderCode") String orderCode,
                                          @Query("reason") int reason,
                                          @Query("refund_type") int refund_type,
                                          @Query("refund_goods") String refund_goods,
                                          @Query("tracking_no") String tracking_no,
                                          @Query("tracking_address") String tracking_address,
                                          @Query("tracking_tel") String tracking_tel);

    /**
     * Sends seven values in the query string of a POST, so the body is empty. The result is a raw
     * JsonObject that the caller parses.
     */
    @POST
    Observable<JsonObject> ApplyAreaManager(@Url String url, @Query("link_name") String link_name,
                                               @Query("mobile") String mobile,
                                               @Query("area_name") String area_name,
                                               @Query("park_name") String park_name,
                                               @Query("user_id") String user_id,
                                               @Query("province") String province,
                                               @Query("city") String city);

    /**
     * Sends user_id and branch_user_name only. addAreaAreaBranch also sends branch_user_id and
     * role_id.
     */
    @POST
    Observable<JsonObject> applyAreaBranch(@Url String url, @Query("user_id") String user_id,
                                  @Query("branch_user_name") String branch_user_name);

    /**
     * user_id and status go in the query of an empty-bodied POST, and the status text is passed
     * through unchanged.
     */
    @POST
    Observable<DataNewObject> AreaBranchAgreeOrNot(@Url String url, @Query("user_id") String user_id,
                                                   @Query("status") String status);

    /**
     * Sends only user_id, in the query string.
     */
    @POST
    Observable<DataNewObject> AreaBranchGetInvite(@Url String url, @Query("user_id") String user_id);

    /**
     * role_fr_ratio and role_fy_ratio are Strings, so the caller formats the ratios. addAreaRole
     * below is a separate request that uses customer_ and driver_ ratio keys.
     */
    @POST
    Observable<DataNewObject> AreaRoleAddAreaRole(@Url String url, @Query("user_id") String user_id,
                                                  @Query("role_type") String role_type,
                                                  @Query("role_fr_ratio") String role_fr_ratio,
                                                  @Query("role_fy_ratio") String role_fy_ratio,
                                                  @Query("role_name") String role_name);

    /**
     * Takes no parameters besides the URL. It is the only method here whose result is parsed into
     * AreaRoleRoleListInfo.
     */
    @GET
    Observable<AreaRoleRoleListInfo> AreaRoleRoleList(@Url String url);

    /**
     * Sends four query values on an empty-bodied POST and returns a raw JsonObject.
     */
    @POST
    Observable<JsonObject> addAreaAreaBranch(@Url String url, @Query("user_id") String user_id,
                                    @Query("branch_user_id") String branch_user_id,
                                    @Query("branch_user_name") String branch_user_name,
                                    @Query("role_id") String role_id);

    /**
     * Sends nine query values with branch_name last. updateAreaRole instead adds id, drops
     * branch_user_id and branch_user_name, and puts branch_name third.
     */
    @POST
    Observable<JsonObject> addAreaRole(@Url String url, @Query("user_id") String user_id,
                              @Query("branch_user_id") String branch_user_id,
                              @Query("branch_user_name") String branch_user_name,
                              @Query("role_type") String role_type,
                              @Query("customer_fr_ratio") String customer_fr_ratio,
                              @Query("customer_fy_ratio") String customer_fy_ratio,
                              @Query("driver_fr_ratio") String driver_fr_ratio,
                              @Query("driver_fy_ratio") String driver_fy_ratio,
                              @Query("branch_name") String branch_name);

    /**
     * The argument order differs from addAreaRole. All values are Strings, so a misplaced argument
     * compiles and is sent under another key.
     */
    @POST
    Observable<JsonObject> updateAreaRole(@Url String url, @Query("id") String id,
                                 @Query("user_id") String user_id,
                                 @Query("branch_name") String branch_name,
                                 @Query("role_type") String role_type,
                                 @Query("customer_fr_ratio") String customer_fr_ratio,
                                 @Query("customer_fy_ratio") String customer_fy_ratio,
                                 @Query("driver_fr_ratio") String driver_fr_ratio,
                                 @Query("driver_fy_ratio") String driver_fy_ratio);

    /**
     * Removes by id alone. deleteAreaBranch below also needs branch_user_id.
     */
    @POST
    Observable<JsonObject> deleteAreaRole(@Url String url, @Query("id") String id);

    /**
     * Sends id and branch_user_id as query parameters.
     */
    @POST
    Observable<DataNewObject> deleteAreaBranch(@Url String url, @Query("id") String id,
                                               @Query("branch_user_id") String branch_user_id);

    /**
     * A paged list where page is a String query value. Null filters such as branch_name are left
     * out of the URL.
     */
    @GET
    Observable<DataNewObject> getAreaBranchList(@Url String url, @Query("user_id") String user_id,
                                                @Query("branch_user_name") String branch_user_name,
                                                @Query("branch_name") String branch_name,
                                                @Query("page") String page);

    /**
     * Sends only user_id, like getDriverList, but parses the result into DataObjectInfo rather
     * than DataNewObject.
     */
    @POST
    Observable<DataObjectInfo> getAreaRoleList(@Url String url, @Query("user_id") String user_id);

    /**
     * Uses the same single user_id query parameter as getAreaRoleList, parsed into DataNewObject.
     */
    @POST
    Observable<DataNewObject> getDriverList(@Url String url, @Query("user_id") String user_id);

    /**
     * Uses camelCase goodId and specId, matching changePriceStatus rather than the goods_id and
     * spec_id keys of getNewOneSpec.
     */
    @POST
    Observable<DataNewObject> goodsSetDetail(@Url String url, @Query("goodId") String goodId,
                                             @Query("specId") String specId);

    /**
     * Pages with pageNo and pageSize, the same paging keys as getMember_Friends and
     * GetJavaListHttpl, rather than the single page key used elsewhere.
     */
    @GET
    Observable<DataNewObject> listAppMemberAccount(@Url String url,
                                                   @Query("username") String username,
                                                   @Query("realname") String realname,
                                                   @Query("pageNo") String pageNo,
                                                   @Query("pageSize") String pageSize);

    /**
     * A generic GET where the url argument is the whole request, including any query string, and
     * the result is parsed as DataArrayInfo. The other URL-only methods differ only in HTTP method
     * and result type.
     */
    @GET
    Observable<DataArrayInfo> GetRequest(@Url String url);

    /**
     * Sends region_id alone in the query of a POST.
     */
    @POST
    Observable<DataNewObject> GoodsAdListBySbhh(@Url String url, @Query("region_id") String region_id);


    /**
     * A generic POST with no body and no parameters, so everything must be in the url. The result
     * is parsed as DataObjectInfo.
     */
    @POST()
    Observable<DataObjectInfo> POSTRequest(@Url String url);

    /***
     * 调用java接口
     ***/
    @GET()
    Observable<JsonObjectInfo> GetJavaHttpl(@Url String url, @Query("rewardMember") String param);

    /***
     * 调用java接口
     ***/
    @GET()
    Observable<JsonObjectInfo> GetJavaListHttpl(@Url String url, @Query("rewardMember") String param, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    /***
     * 调用java接口
     ***/
    @POST()
    Observable<JsonObjectInfo> PostJavaHttpl(@Url String url, @Query("rewardMember") String param);

    /**
     * Sends one memberAccount query parameter and returns JsonObjectInfo. listByMemberAccount
     * below uses the same key but returns the array form, JsonArrayInfo.
     */
    @GET
    Observable<JsonObjectInfo> getByAccount(@Url String url, @Query("memberAccount") String memberAccount);

    /**
     * Uses the same memberAccount key as getByAccount, but the result is array-shaped.
     */
    @GET
    Observable<JsonArrayInfo> listByMemberAccount(@Url String url, @Query("memberAccount") String memberAccount);

    /**
     * Takes the same three keys as GetJavaListHttpl (rewardMember, pageNo, pageSize), so only the
     * url decides which endpoint answers.
     */
    @GET
    Observable<JsonObjectInfo> listFinanceMemberOrderByMemberAccount(@Url String url,
                                                                     @Query("rewardMember") String rewardMember,
                                                                     @Query("pageNo") String pageNo,
                                                                     @Query("pageSize") String pageSize);


    /**
     * A URL-only GET parsed as DataObjectInfo. It has no page or filter parameters, so anything
     * extra must be in the url.
     */
    @GET()
    Observable<DataObjectInfo> GetCartList(@Url String url);

    /**
     * A URL-only GET parsed as DataNewObject.
     */
    @GET()
    Observable<DataNewObject> GetNewRequest(@Url String url);

    /**
     * A URL-only GET that returns the untyped Gson JsonObject, so callers read fields from the
     * tree by name.
     */
    @GET()
    Observable<JsonObject> GetOLDRequest(@Url String url);

    /**
     * POST counterpart of GetOLDRequest, with an empty body and a raw JsonObject result.
     */
    @POST()
    Observable<JsonObject> POSTOLDRequest(@Url String url);

    /**
     * The parameter names do not match the keys: the argument called province is sent as type, and
     * province_id is sent as friend_id. The body order is type then friend_id, the reverse of
     * getSinceList.
     */
    @FormUrlEncoded
    @POST()
    Observable<DataObjectInfo> GetSinceList(@Url String url, @Field("type") String province, @Field("friend_id") String province_id);

    /**
     * The argument named city_id is sent as store_name. page and store_id are sent under their own
     * names.
     */
    @GET()
    Observable<DataArrayInfo> GetsearchStroe(@Url String url, @Query("store_name") String city_id, @Query("page") String page, @Query("store_id") String store_id);

    /**
     * The argument named rec_id is sent as friend_id.
     */
    @GET()
    Observable<DataArrayInfo> shippingAddress(@Url String url, @Query("friend_id") String rec_id);

    /**
     * The names are crossed: the argument cate_id is sent as store_id, and the argument page is
     * sent as cate_id. Pass the store id first and the category id second.
     */
    @GET
    Observable<DataArrayInfo> getStoreCategory(@Url String url, @Query("store_id") String cate_id, @Query("cate_id") String page);

    /***店铺信息**/
    @GET()
    Observable<DataObjectInfo> GetStoreDetail(@Url String url, @Query("store_id") String store_id);

    /***店铺联系老板信息**/
    @GET()
    Observable<DataObjectInfo> GetStoreContact(@Url String url, @Query("store_id") String store_id);

    /***我的地址**/
    @GET
    Observable<DataArrayInfo> GetMyaddress(@Url String url, @Query("friend_id") String friend_id);

    /**
     * Adds to the cart with a GET. quantity comes first, and the argument named rec_id is sent as
     * spec_id, so the second position takes a spec id.
     */
    @GET
    Observable<DataObjectInfo> addCartGoods(@Url String url, @Query("quantity") String quantity, @Query("spec_id") String rec_id);
    /***店铺是否被收藏**/

    @GET()
    Observable<DataObjectInfo> GetStoreCollect(@Url String url, @Query("store_id") String store_id);

    /***店铺首页**/
    @GET()
    Observable<DataObjectInfo> GetStoreindex(@Url String url, @Query("page") String page,
                                             @Query("type") String type,
                                             @Query("region_id") String region_id,
                                             @Query("store_id") String store_id);
    /**
     * Sends five address fields followed by friend_id as a form body. A null friend_id removes
     * that key.
     */
    @FormUrlEncoded
    @POST
    Observable<DataObjectInfo> creatAddress(@Url String url, @Field("consignee") String consignee,
                                            @Field("region_id") String region_id,
                                            @Field("region_name") String region_name,
                                            @Field("address") String address,
                                            @Field("phone_mob") String phone_mob,
                                            @Field("friend_id") String friend_id);

    /**
     * goodsjsonstr is one text field, so the whole goods list is sent as a single encoded string
     * rather than repeated fields.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addPurchaseGoods(@Url String url,
            @Field("goodsjsonstr") String goodsjsonstr);

    /**
     * Follows the same pattern with picturesJson: one text field holds the whole picture list.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addPurchasePic(@Url String url,
                                             @Field("picturesJson") String picturesJson);

    /**
     * pid and qid identify the targets, and goodsjsonstr carries the goods list as one text value
     * under the same key addPurchaseGoods uses.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> addQuotationOrderGoods(@Url String url,
            @Field("pid") String pid,
            @Field("qid") String qid,
            @Field("goodsjsonstr") String goodsjsonstr);

    /**
     * Sends only pid and anti_harassment. addPurchase and recoveryPurchase also carry
     * anti_harassment.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> editAntiHarassment(@Url String url,
            @Field("pid") String pid,
            @Field("anti_harassment") String anti_harassment);

    /**
     * Sends pid with hopeTime, closingTime and anti_harassment. The times are plain Strings, so
     * the caller sets their format.
     */
    @FormUrlEncoded
    @POST
    Observable<DataNewObject> recoveryPurchase(@Url String url,
                                               @Field("pid") String pid,
                                               @Field("hopeTime") String hopeTime,
                                               @Field("closingTime") String closingTime,
                                               @Field("anti_harassment") String anti_harassment);

    /**
     * Filters by status and page in that order. allListPurchase takes the same two keys as page
     * then status, so arguments must be swapped between the two methods.
     */
    @GET
    Observable<DataNewObject> listPurchase(@Url String url,
                                           @Query("status") String status,
                                           @Query("page") String page);

    /**
     * Sends a single pid in the query string.
     */
    @GET
    Observable<DataNewObject> detailPurchase(@Url String url, @Query("pid") String pid);

    /**
     * Takes page first, then status, the reverse of listPurchase.
     */
    @GET
    Observable<DataNewObject> allListPurchase(@Url String url,
                                              @Query("page") String page,
                                              @Query("status") String status);

    /**
     * Pages the quotation orders for one purchase by pid.
     */
    @GET
    Observable<DataNewObject> listQuotationOrderByPid(@Url String url,
                                                      @Query("pid") String pid,
                                                      @Query("page") String page);

    /**
     * Both pid and qid go in the query string of a GET, so the request has no body.
     */
    @GET
    Observable<DataNewObject> adoptionQuotationOrder(@Url String url,
                                                     @Query("pid") String pid,
                                                     @Query("qid") String qid);

    /**
     * Uses the same qid key and DataNewObject result as detailQuotationOrderByqid, so only the url
     * tells the two apart.
     */
    @GET
    Observable<DataNewObject> quotationOrderDetail(@Url String url,
                                                   @Query("qid") String qid);

    /***商品评论**/
    @GET()
    Observable<DataObjectInfo> goods_comment_URL(@Url String url, @Query("goods_id") String province_id, @Query("limit") String
            city_id);

    /***删除店铺**/
    @GET()
    Observable<DataObjectInfo> getDeleteShop(@Url String url, @Query("store_id") String store_id);

    /***删除收藏**/
    @GET
    Observable<DataObjectInfo> delcollect(@Url String url, @Query("goods_id") String uid);

    /**
     * Deletes an address over GET, and the argument named text is sent as addr_id.
     */
    @GET
    Observable<DataObjectInfo> deladdres(@Url String url, @Query("addr_id") String text);

    /**
     * Sends addr_id and user_id first, then the same five address fields in the same order as
     * creatAddress, without friend_id.
     */
    @FormUrlEncoded
    @POST
    Observable<DataObjectInfo> modifyaddress(@Url String url, @Field("addr_id")
            String addr_id, @Field("user_id") String user_id,
                                             @Field("consignee") String consignee,
                                             @Field("region_id") String region_id,
                                             @Field("region_name") String region_name,
                                             @Field("address") String address,
                                             @Field("phone_mob") String phone_mob);

    /**
     * Sends page and cate_id in the query string. A null cate_id is left out of the URL.
     */
    @GET()
    Observable<DataArrayInfo> getSourceGoods(@Url String url, @Query("page") String page, @Query("cate_id") String cate_id);

    /**
     * 订单显示
     */
    @GET()
    Observable<DataArrayInfo> getOrderListByids(@Url String url, @Query("order_ids")
            String order_ids, @Query("merge_order_id") String merge_order_id);

    /**
     * 订单列表
     */
    @GET()
    Observable<DataObjectInfo> getOrderList(@Url String url, @Query("page") String page);

    /**
     * 升级版本
     */
    @GET()
    Observable<DataObjectInfo> getVersion(@Url String url);

    /**
     * 删除购物车商品
     */
    @GET()
    Observable<DataObjectInfo> DeleteCarGoods(@Url String url, @Query("rec_ids") String check_source);

    /**
     * 修改购物车商品数量
     */
    @GET()
    Observable<DataObjectInfo> UpdateCarGoodsNum(@Url String url, @Query("rec_id") String goods_ids, @Query("quantity") String source);

    /**
     * 订单搜索
     */
    @GET()
    Observable<DataObjectInfo> getOrderSearch(@Url String url, @Query("keyword") String keyword);

    /**
     * 商品列表查询
     */

    @POST()
    Observable<DataObjectInfo> searchGoods(@Url String url, @Query("keyword") String name,
                                           @Query("brand") String brand,
                                           @Query("region_id") String region_id,
                                           @Query("cate_id") String cate_id,
                                           @Query("price") String price,
                                           @Query("props") String props,
                                           @Query("order") String order,
                                           @Query("page") String page,
                                           @Query("page_num") String num,
                                           @Query("special") String special);

    /**
     * 商品详情
     */
    @POST()
    Observable<DataObjectInfo> getDetail(@Url String url, @Query("goods_id") String goods_id, @Query("region_id") String region_id);

    /**
     * 推荐商品
     */
    @GET
    Observable<DataArrayInfo> getRecommendGoods(@Url String url, @Query("region_id") String region_id);

    /**
     * Sibling of getRecommendGoods with the same region_id key, but the result is parsed as
     * DataObjectInfo rather than DataArrayInfo.
     */
    @GET
    Observable<DataObjectInfo> getRecommendGood(@Url String url, @Query("region_id") String region_id);

    /**
     * Sends brand, cate_id, page and region_id in the query string. Null ones are omitted.
     */
    @GET
    Observable<DataArrayInfo> getAround(@Url String url, @Query("brand") String brand, @Query("cate_id") String cate_id, @Query("page") String page, @Query("region_id") String region_id);

    /**
     * 商品列表
     */
    @GET
    Observable<DataNewObject> getRecommendGoods(@Url String url, @Query("region_id") String region_id, @Query("page") String page);
    /**
     * 商品分类
     */
    @GET
    Observable<DataArrayInfo> getGcategory(@Url String url);

    /**
     * 城市查询
     */
    @GET()
    Observable<DataObjectInfo> getcity(@Url String url, @Query("region_id") String city_id);

    /**
     * 新城市查询
     */
    @GET()
    Observable<DataObjectInfo> getCityNew(@Url String url, @Query("city") String city_id);

    /**
     * 轮播图
     */
    @GET()
    Observable<DataArrayInfo> getBanner(@Url String url, @Query("region_id") String region_id);

    /**
     * 规格查询
     */
    @POST()
    Observable<DataObjectInfo> getSpecName(@Url String url, @Query("goods_id") String region_id, @Query("region_id") String region_id2);

    /**
     * Sends six query parameters; the key split across two source lines is still pageNo. startDate
     * and endDate are plain Strings, so the caller sets their format.
     */
    @GET()
    Observable<JsonObjectInfo> getCashRegister(@Url String url, @Query("memberAccount") String memberAccount, @Query("cashState") String cashState, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query(
            "pageNo") String pageNo, @Query("pageSize") String pageSize);

    /***商品收藏**/
    @GET()
    Observable<DataObjectInfo> add_goods_collect_URL(@Url String url, @Query("goods_id") String province_id);

    /**
     * 提现申请
     */
    @POST()
    Observable<JsonMsgInfo> getWithdrawalsApply(@Url String url, @Body RequestBody requestBody);

    /**
     * 保存店铺
     */
    @POST()
    Observable<JsonMsgInfo> getsaveShop(@Url String url, @Body SaveShopInfo requestBody);

    /**======================================WEXIN=======================================**/
    @FormUrlEncoded
    @POST
    Observable<DataObjectInfo> PayWeiXinOrder(@Url String url,
                                              @Field("order_ids") String order_ids,
                                              @Field("amount") String amount,
                                              @Field("term_ip") String termIp);

    /**
     * Sends a single uid query parameter, the same key that LoginOut and getLogisticsList use.
     */
    @GET()
    Observable<DataObjectInfo> Memberindex(@Url String url, @Query("uid") String uid);
}
