/*
 * Builds Volley HTTP requests against profit, product, shop-record and bonus endpoints, and turns
 * each JSON reply into a model object handed to the caller's IResponse. Each public method stores
 * its Context and IResponse in instance fields and shows a loading dialog in some cases. It then
 * puts the parameters into a query string or a POST body and queues the request on the
 * application-wide queue. The matching listener field runs later and reads those shared fields, so
 * a reply always uses whichever Context and IResponse the most recent call on this instance
 * stored. Every listener follows the same sequence: parse the envelope, check its status code,
 * parse the content into a typed model, deliver it, and dismiss the dialog in a finally block.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.BonusInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.DiscountGoddsInfo;
import com.elbevia.hardware.model.DiscountGoodsInfo;
import com.elbevia.hardware.model.EditDiscountGoodsInfo;
import com.elbevia.hardware.model.JsonArrayInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.MyProfitListInfo;
import com.elbevia.hardware.model.ProfitDetailsListInfo;
import com.elbevia.hardware.entity.ProfitListInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分润数据接口
 */

public class ProfitRequest {

    /**
     * Context stored by the most recent request call; listeners read it for toasts and error
     * messages when the reply arrives, so it must be set before the request is queued.
     */
    private Context context;
    /**
     * Callback stored by the most recent request call; every listener delivers its result through
     * this field rather than through a per-request reference.
     */
    private IResponse iResponse;
    private final String TAG = ProfitRequest.class.getSimpleName();


    /**
     * 获取分润订单列表数据接口
     * @param context:上下文对象
     * @param infoAccount:账号
     * @param infoType:请求方
     * @param scaleState:扫码状态
     * @param orderCode:订单号
     * @param pageNo:页码
     * @param pageSize:每页条数
     * @param iResponse :接口回调
     **/

    public void getProfitList(Context context, String infoAccount,
                              String infoType, String scaleState, String orderCode,
                              String pageNo,String pageSize, IResponse iResponse){
        // Both fields are assigned before queueing because the listener runs asynchronously later
        // and reads these fields, not the method parameters.
        this.context=context;
        this.iResponse=iResponse;
        // The dialog opened here is closed by the listener's finally block once a successful
        // response has been handed to it.
        ActivityUtil.showDialog(this.context);
        // VolleyUtil.toParams serializes this map into the query string; a HashMap keeps no
        // insertion order, so parameter order in the URL is not fixed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("infoAccount", infoAccount);
        params.put("infoType", infoType);
        params.put("scaleState", scaleState);
        params.put("orderCode", orderCode);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Log.d(TAG, "分润订单列表信息: "+params.toString());
        // GET request with a null body; a successful response goes to getProfitListListener and
        // failures go to a new ErrorListerner bound to the same context.
        JsonObjectMapGetRequest jsonObjectMapGetRequest=new JsonObjectMapGetRequest("http://profit.shop.example/gateway/orderGateway/listPage?"+ VolleyUtil.toParams(params),
                null,getProfitListListener,new ErrorListerner(this.context));
        // The method returns as soon as the request is queued; the result reaches the caller only
        // through the listener.
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapGetRequest);
    }
    /**
     *
     * 分润订单列表数据接口回调
     */
    Response.Listener<JsonObject> getProfitListListener=new Response.Listener<JsonObject>() {
        // Parses the raw reply into the JsonObjectInfo envelope, accepts it only when its code is
        // "100", then parses the envelope content into ProfitListInfo.
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG,"分润订单列表信息信息返回 : "+s.toString());
            try {
                JsonObjectInfo jsonObjectInfo=(JsonObjectInfo) JsonUtil.json2Obj(s.toString(), JsonObjectInfo.class);
                // An empty envelope or any code other than "100" shows the server error toast and
                // skips iResponse entirely, so the caller gets no callback on this path.
                if(MatchUtil.isEmpty(jsonObjectInfo)||!"100".equals(jsonObjectInfo.getCode())){
                    VolleyUtil.showErrorToast(context,jsonObjectInfo);
                }else{
                    // A "100" reply without content still reports success, but with null, so
                    // callers must handle a null result.
                    if(jsonObjectInfo.getContent()!=null){
                        ProfitListInfo profitListInfo=(ProfitListInfo) JsonUtil.json2Obj(jsonObjectInfo.getContent().toString(), ProfitListInfo.class);
                        // MatchUtil.isEmpty decides whether the parsed content counts as data.
                        // Example: code "100" with content judged empty yields
                        // onSuccessResult(null) plus a toast of the envelope message.
                        if(!MatchUtil.isEmpty(profitListInfo)){
                            iResponse.onSuccessResult(profitListInfo);
                        }else{
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context,jsonObjectInfo.getMessage());
                        }
                    }else{
                        iResponse.onSuccessResult(null);
                    }
                }
            }catch (Exception e){
                // Any parse or cast failure lands here, as does an exception thrown by the
                // caller's onSuccessResult since that call sits inside the try. Only the generic
                // JSON error string is shown and no callback is made.
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                // The dialog is dismissed whether parsing succeeded, was rejected, or threw.
                ActivityUtil.dismissDialog();
            }
        }
    };


    /**
     * 获取分润订单商品列表数据接口
     * @param context:上下文对象
     * @param orderCode:订单号
     * @param productName:商品名称
     * @param specName:商品规格名称
     * @param iResponse :接口回调
     **/
    public void getProfitDetailsList(Context context, String orderCode,
                              String productName, String specName, IResponse iResponse){
        // Uses the same shared-field setup as getProfitList, but shows no loading dialog here; the
        // listener still calls dismissDialog.
        this.context=context;
        this.iResponse=iResponse;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderCode",orderCode);
        params.put("productName",productName);
        params.put("specName",specName);
        Log.d(TAG, "  分润订单详情商品列表接口 : "+params.toString());
        // GET for the goods lines of one order, filtered by the given product and spec names.
        JsonObjectMapGetRequest jsonObjectMapGetRequest=new JsonObjectMapGetRequest("http://profit.shop.example/gateway/orderGateway/listShopOrderDetail?"+ VolleyUtil.toParams(params),
                null,getProfitDetailsListListener,new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapGetRequest);
    }
    /**
     *
     * 分润订单详情商品列表信息数据接口回调
     */
    Response.Listener<JsonObject> getProfitDetailsListListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG," 分润订单详情商品列表信息返回 : "+s.toString());
            try {
                // The envelope is read as JsonArrayInfo because its content is an array, not an
                // object.
                JsonArrayInfo jsonArrayInfo=(JsonArrayInfo) JsonUtil.json2Obj(s.toString(), JsonArrayInfo.class);
                if(MatchUtil.isEmpty(jsonArrayInfo)||!"100".equals(jsonArrayInfo.getCode())){
                    VolleyUtil.showErrorToast(context,jsonArrayInfo);
                }else{
                    if(jsonArrayInfo.getContent()!=null){
                        // The TypeToken carries the generic element type, so Gson builds
                        // ProfitDetailsListInfo elements instead of untyped maps.
                        List<ProfitDetailsListInfo> list=JsonUtil.jsonArray2List(jsonArrayInfo.getContent().toString(),new TypeToken<List<ProfitDetailsListInfo>>() {});
                        // An empty list is reported as null with no toast, unlike the
                        // object-content listeners, which also toast the server message.
                        if(!MatchUtil.isEmpty(list)){
                            iResponse.onSuccessResult(list);
                        }else{
                            iResponse.onSuccessResult(null);
                        }
                    }else{
                        iResponse.onSuccessResult(null);
                    }
                }
            }catch (Exception e){
                // Same failure handling as the other listeners: a toast only, with no callback.
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                ActivityUtil.dismissDialog();
            }
        }
    };




    /**
     * 获取我的分润商品列表接口
     * @param context:上下文对象
     * @param rewardMember:用户id
     * @param pageNo:页数
     * @param pageSize:条数
     * @param iResponse :接口回调
     **/

    public void getMyProfitList(Context context, String rewardMember,
                                String pageNo, String pageSize, IResponse iResponse){
        // No loading dialog is opened by this method, although its listener dismisses one.
        this.context=context;
        this.iResponse=iResponse;
        Map<String, String> params = new HashMap<String, String>();
        params.put("rewardMember", rewardMember);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Log.d(TAG, " 我的分润商品列表接口 : "+params.toString());
        // Paged GET of the profit goods credited to rewardMember.
        JsonObjectMapGetRequest jsonObjectMapGetRequest=new JsonObjectMapGetRequest("http://profit.shop.example/gateway/orderGateway/listByRewardMember?"+ VolleyUtil.toParams(params),
                null,getMyProfitListListener,new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapGetRequest);
    }
    /**
     *
     * 我的分润商品列表接口数据接口回调
     */
    Response.Listener<JsonObject> getMyProfitListListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG,"我的分润商品列表接口信息返回 : "+s.toString());
            try {
                // Uses the same "100" envelope check as the order list; the content becomes a
                // MyProfitListInfo.
                JsonObjectInfo jsonObjectInfo=(JsonObjectInfo) JsonUtil.json2Obj(s.toString(), JsonObjectInfo.class);
                if(MatchUtil.isEmpty(jsonObjectInfo)||!"100".equals(jsonObjectInfo.getCode())){
                    VolleyUtil.showErrorToast(context,jsonObjectInfo);
                }else{
                    if(jsonObjectInfo.getContent()!=null){
                        MyProfitListInfo myProfitListInfo=(MyProfitListInfo) JsonUtil.json2Obj(jsonObjectInfo.getContent().toString(), MyProfitListInfo.class);
                        // Content judged empty delivers null and toasts the server message,
                        // matching the order-list listener.
                        if(!MatchUtil.isEmpty(myProfitListInfo)){
                            iResponse.onSuccessResult(myProfitListInfo);
                        }else{
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context,jsonObjectInfo.getMessage());
                        }
                    }else{
                        iResponse.onSuccessResult(null);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                ActivityUtil.dismissDialog();
            }
        }
    };



    /**
     *  获取折扣商品详细信息数据接口
     * @param context:上下文对象
     * @param goodId:折扣商品id
     * @param iResponse :接口回调
     **/

    public void getDiscountGoods(Context context, String goodId, IResponse iResponse){
        this.context=context;
        this.iResponse=iResponse;
        // Dialog shown here is closed in getDiscountGoodsListener's finally block.
        ActivityUtil.showDialog(this.context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodId", goodId);
        Log.d(TAG, " 折扣商品详情接口 : "+params.toString());
        // GET for one discounted product by goodId.
        JsonObjectMapGetRequest jsonObjectMapGetRequest=new JsonObjectMapGetRequest("http://profit.shop.example/gateway/productGateway/getProductApp?"+ VolleyUtil.toParams(params),
                null,getDiscountGoodsListener,new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapGetRequest);
    }
    /**
     * 折扣商品详情数据接口回调
     */
    Response.Listener<JsonObject> getDiscountGoodsListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG,"折扣商品详情接口信息返回 : "+s.toString());
            try {
                // The envelope is parsed as the array form even though the local name says object,
                // because its content is read as a list.
                JsonArrayInfo jsonObjectInfo=(JsonArrayInfo) JsonUtil.json2Obj(s.toString(), JsonArrayInfo.class);
                if(MatchUtil.isEmpty(jsonObjectInfo)||!"100".equals(jsonObjectInfo.getCode())){
                    VolleyUtil.showErrorToast(context,jsonObjectInfo);
                }else{
                    if(jsonObjectInfo.getContent()!=null){
                        // The single-product lookup is delivered to the caller as a List of
                        // DiscountGoodsInfo, or null when the list is empty.
                        List<DiscountGoodsInfo> list=JsonUtil.jsonArray2List(jsonObjectInfo.getContent().toString(),new TypeToken<List<DiscountGoodsInfo>>() {});
                        if(!MatchUtil.isEmpty(list)){
                            iResponse.onSuccessResult(list);
                        }else{
                            iResponse.onSuccessResult(null);
                        }
                    }else{
                        iResponse.onSuccessResult(null);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                ActivityUtil.dismissDialog();
            }
        }
    };








    /**
     * 一键进货记录接口
     * @param context:上下文对象
     * @param user_id:用户id
     * @param spec_id_list:选定商品ids
     * @param iResponse :接口回调
     **/

    public void getOneKeyRecord(Context context, String user_id,
                                String spec_id_list, IResponse iResponse){
        this.context=context;
        this.iResponse=iResponse;
        ActivityUtil.showDialog(this.context);
        // These two entries become the POST form fields; spec_id_list is passed through as one
        // pre-joined string.
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("spec_id_list",spec_id_list);
        Log.d(TAG, " 一键加入购买记录 : "+map.toString());
        // POST to a separate API host where the service query parameter selects the operation; the
        // response goes to getOneKeyRecordListener.
        JsonObjectMapPostRequest jsonObjectMapPostRequest=new JsonObjectMapPostRequest("http://api.shop.example/Public/myapp/index.php?service=Shoprecord.addShopRecord ",map,getOneKeyRecordListener,new ErrorListerner(this.context));
        // The URL string is also passed as the second argument of the application's
        // addToRequestQueue overload.
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapPostRequest,"http://api.shop.example/Public/myapp/index.php?service=Shoprecord.addShopRecord ");
    }
    /**
     * 一键进货记录接口回调
     */
    Response.Listener<JsonObject> getOneKeyRecordListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG,"一键加入购买记录信息返回 : "+s.toString());
            try {
                // This endpoint uses a different envelope, DataObjectInfo, whose success marker is
                // a ret of "200" rather than a code of "100".
                DataObjectInfo dataObjectInfo=(DataObjectInfo) JsonUtil.json2Obj(s.toString(), DataObjectInfo.class);
                if(MatchUtil.isEmpty(dataObjectInfo)||!"200".equals(dataObjectInfo.getRet())){
                    VolleyUtil.showErrorToast(context,dataObjectInfo);
                }else{
                    if(dataObjectInfo.getData()!=null){
                        // The data payload is parsed into ReturnCodeInfo, whose own code decides
                        // the boolean delivered to the caller.
                        ReturnCodeInfo returnCodeInfo=(ReturnCodeInfo)JsonUtil.json2Obj(dataObjectInfo.getData().toString(),ReturnCodeInfo.class);
                        if(!MatchUtil.isEmpty(returnCodeInfo)){
                            // Example: ret "200" with data code "0" gives true; ret "200" with
                            // code "1" gives false; ret "500" shows the error toast and makes no
                            // callback.
                            if("0".equals(returnCodeInfo.getCode())){
                                iResponse.onSuccessResult(true);
                            }else{
                                iResponse.onSuccessResult(false);
                            }
                        }else{
                            // Unlike the other listeners, every parsed but unsuccessful outcome
                            // here delivers false rather than null.
                            iResponse.onSuccessResult(false);
                        }
                    }else{
                        iResponse.onSuccessResult(false);
                    }
                }
            }catch (Exception e){
                // Parse failures show the JSON error toast and make no callback.
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                ActivityUtil.dismissDialog();
            }
        }
    };




    /**
     * 增加折扣商品数据接口
     * @param context:上下文对象
     * @param memberId:会员id
     * @param memberAccount:会员账号
     * @param goodName:商品名称
     * @param storeName:门店名称
     * @param pageNo:当前第几页
     * @param pageSize:每页显示条数
     * @param iResponse :接口回调
     **/

    public void getDiscountGodds(Context context, String memberId, String memberAccount,
                                 String goodName, String storeName, String pageNo,
                                 String pageSize, IResponse iResponse){
        this.context=context;
        this.iResponse=iResponse;
        // Dialog opened here is closed by getDiscountGoddsListener.
        ActivityUtil.showDialog(this.context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("memberAccount", memberAccount);
        params.put("goodName", goodName);
        params.put("storeName", storeName);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Log.d(TAG, " 增加折扣分润商品接口 : "+params.toString());
        // Paged GET of goods names filtered by member, goods name and store name.
        JsonObjectMapGetRequest jsonObjectMapGetRequest=new JsonObjectMapGetRequest("http://profit.shop.example/gateway/productGateway/listGoodsNameByShopId?"+ VolleyUtil.toParams(params),
                null,getDiscountGoddsListener,new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapGetRequest);
    }

    /**
     *
     * 增加折扣分润商品数据接口回调
     */
    Response.Listener<JsonObject> getDiscountGoddsListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG,"增加折扣分润商品信息返回 : "+s.toString());
            try {
                // Uses the same "100" check on the object envelope; the content becomes a
                // DiscountGoddsInfo.
                JsonObjectInfo jsonObjectInfo=(JsonObjectInfo) JsonUtil.json2Obj(s.toString(), JsonObjectInfo.class);
                if(MatchUtil.isEmpty(jsonObjectInfo)||!"100".equals(jsonObjectInfo.getCode())){
                    VolleyUtil.showErrorToast(context,jsonObjectInfo);
                }else{
                    if(jsonObjectInfo.getContent()!=null){
                        DiscountGoddsInfo discountGoddsInfo=(DiscountGoddsInfo) JsonUtil.json2Obj(jsonObjectInfo.getContent().toString(), DiscountGoddsInfo.class);
                        // Content judged empty delivers null and toasts the envelope message.
                        if(!MatchUtil.isEmpty(discountGoddsInfo)){
                            iResponse.onSuccessResult(discountGoddsInfo);
                        }else{
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context,jsonObjectInfo.getMessage());
                        }
                    }else{
                        iResponse.onSuccessResult(null);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                ActivityUtil.dismissDialog();
            }
        }
    };






    /**
     *编辑折扣信息数据接口
     * @param context:上下文对象
     * @param goodId:商品id
     * @param specId:规格id
     * @param memberId:用户id
     * @param iResponse :接口回调
     **/

    public void getEditDiscountGoods(Context context, String goodId, String specId, String memberId, IResponse iResponse){
        this.context=context;
        this.iResponse=iResponse;
        // Dialog opened here is closed by getEditDiscountGoodsListener.
        ActivityUtil.showDialog(this.context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodId", goodId);
        params.put("specId", specId);
        params.put("memberId", memberId);
        Log.d(TAG, "编辑折扣商品详情接口 : "+params.toString());
        // GET for one product narrowed to a single spec and member, using goodId, specId and
        // memberId.
        JsonObjectMapGetRequest jsonObjectMapGetRequest=new JsonObjectMapGetRequest("http://profit.shop.example/gateway/productGateway/getGoodsByPidAndSpecId?"+ VolleyUtil.toParams(params),
                null,getEditDiscountGoodsListener,new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapGetRequest);
    }


    /**
     * 编辑折扣商品详情数据接口回调
     */
    Response.Listener<JsonObject> getEditDiscountGoodsListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG,"编辑折扣商品详情接口信息返回 : "+s.toString());
            try {
                JsonObjectInfo jsonObjectInfo=(JsonObjectInfo) JsonUtil.json2Obj(s.toString(), JsonObjectInfo.class);
                if(MatchUtil.isEmpty(jsonObjectInfo)||!"100".equals(jsonObjectInfo.getCode())){
                    VolleyUtil.showErrorToast(context,jsonObjectInfo);
                }else{
                    if(jsonObjectInfo.getContent()!=null){
                        // The content is parsed into EditDiscountGoodsInfo; a non-empty result is
                        // delivered, otherwise null plus the server message.
                        EditDiscountGoodsInfo editDiscountGoodsInfo=(EditDiscountGoodsInfo) JsonUtil.json2Obj(jsonObjectInfo.getContent().toString(), EditDiscountGoodsInfo.class);
                        if(!MatchUtil.isEmpty(editDiscountGoodsInfo)){
                            iResponse.onSuccessResult(editDiscountGoodsInfo);
                        }else{
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context,jsonObjectInfo.getMessage());
                        }
                    }else{
                        iResponse.onSuccessResult(null);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                ActivityUtil.dismissDialog();
            }
        }
    };


    /**
     * 获取奖励金列表数据
     * @param context:上下文对象
     * @param dealerAccount:dealer账号
     * @param state:状态
     * @param type:奖励类型
     * @param startDate:开始日期
     * @param endDate:结束日期
     * @param pageNo:页码
     * @param pageSize:页面总个数
     * @param iResponse :接口回调
     **/

    public void getBonusList(Context context, String dealerAccount, String state,
                             String type, String startDate, String endDate,
                             String pageNo, String pageSize, IResponse iResponse){
        // Shows no loading dialog; the listener's dismissDialog still runs.
        this.context=context;
        this.iResponse=iResponse;
        Map<String, String> params = new HashMap<String, String>();
        params.put("dealerAccount", dealerAccount);
        params.put("state", state);
        params.put("type", type);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Log.d(TAG, "奖励金列表接口 : "+params.toString());
        // Paged GET to the member host, filtered by dealer account, state, type and a start and
        // end date range.
        JsonObjectMapGetRequest jsonObjectMapGetRequest=new JsonObjectMapGetRequest("http://member.shop.example/gateway/bonusGateway/list?"+ VolleyUtil.toParams(params),
                null,getBonusListListener,new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(jsonObjectMapGetRequest);
    }

    /**
     *
     * 奖励金列表相关接口数据接口回调
     */
    Response.Listener<JsonObject> getBonusListListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject s) {
            Log.d(TAG,"奖励金列表接口信息返回 : "+s.toString());
            try {
                // Uses the same "100" envelope check; the content becomes a BonusInfo page.
                JsonObjectInfo jsonObjectInfo=(JsonObjectInfo) JsonUtil.json2Obj(s.toString(), JsonObjectInfo.class);
                if(MatchUtil.isEmpty(jsonObjectInfo)||!"100".equals(jsonObjectInfo.getCode())){
                    VolleyUtil.showErrorToast(context,jsonObjectInfo);
                }else{
                    if(jsonObjectInfo.getContent()!=null){
                        BonusInfo bonusInfo=(BonusInfo) JsonUtil.json2Obj(jsonObjectInfo.getContent().toString(), BonusInfo.class);
                        // Content judged empty delivers null and toasts the envelope message.
                        if(!MatchUtil.isEmpty(bonusInfo)){
                            iResponse.onSuccessResult(bonusInfo);
                        }else{
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context,jsonObjectInfo.getMessage());
                        }
                    }else{
                        iResponse.onSuccessResult(null);
                    }
                }
            }catch (Exception e){
                // Any exception shows the generic JSON error toast and makes no callback.
                e.printStackTrace();
                ActivityUtil.showShortToast(context,R.string.json_error);
            }finally {
                ActivityUtil.dismissDialog();
            }
        }
    };






}
