/*
 * Sends member, discount-goods and purchase-record requests through the app-wide Volley queue and
 * turns each JSON reply into a model object for the caller's IResponse. Each public method stores
 * its context and callback in the shared fields, shows a progress dialog, builds a parameter map,
 * and queues either a GET with the map in the query string or a POST carrying the map, bound to
 * one listener field. Each listener parses the reply envelope, checks its success code, parses the
 * content into the matching model and calls onSuccessResult, then dismisses the dialog in a
 * finally block. Because the fields are shared, a reply is delivered to the context and callback
 * of the most recent call on this instance.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.DiscountGoddsInfo;
import com.elbevia.hardware.model.DiscountGoodsInfo;
import com.elbevia.hardware.model.EditDiscountGoodsInfo;
import com.elbevia.hardware.model.JsonArrayInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.MyRegionInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.model.SetDiscountStoreInfo;
import com.elbevia.hardware.model.SetDiscountsInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectJsonPostRequest;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人等级相关请求接口
 */
public class MyRegionRequest {

	/**
	 * Log tag for every request and reply line written by this class.
	 */
	private final String TAG = MyRegionRequest.class.getSimpleName();
	/**
	 * Written by every public method and read later by the listeners for toasts, so it always
	 * holds the context of the latest call rather than the one that queued a given request.
	 */
	private Context context;
	/**
	 * Receives all results; overwritten on each call, so with two requests in flight on one
	 * instance both replies go to the second caller's callback.
	 */
	private IResponse iResponse;

	/**
	 * 经销商下属会员信息接口
	 * 
	 * @parm dealerAccount:经销商账号;memberAccount:下属会员帐号;
	 *       realNmae: 姓名 ;pageNo:页码 ;pageSize:页码大小
	 */
	public void getMyMember(Context ctx, String dealerAccount,
			String memberAccount, String realNmae, String pageNo,
			String pageSize, IResponse iResponse) {
		// The fields must be set before queuing, because the listener reads them only when the
		// reply arrives.
		this.context = ctx;
		this.iResponse = iResponse;
		// Closed in the listener's finally block once a reply has been handled.
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("dealerAccount", dealerAccount);
		map.put("memberAccount", memberAccount);
		// The key is sent exactly as spelled here, so changing it changes the request.
		map.put("realNmae", realNmae);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		Log.d(TAG, " 經銷商下属会员信息 : " + map.toString());
		// The map is appended to the URL by VolleyUtil.toParams; unlike the POST methods, no
		// second argument is passed to addToRequestQueue.
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapGetRequest(
								"http://gateway.example/gateway/dealerGateway/getAppChildMember?"
										+ VolleyUtil.toParams(map), null,
								getMyMemberListener, new ErrorListerner(context)));
	}

	/**
	 * Yields a MyRegionInfo on success, null when content is missing or parses to an empty model
	 * (the latter also toasts the server message), and no callback at all when the code differs
	 * from "100" or parsing throws.
	 */
	Response.Listener<JsonObject> getMyMemberListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "經銷商下属会员信息返回 : " + response.toString());
			try {
				JsonObjectInfo myMemberInfo = (JsonObjectInfo) JsonUtil
						.json2Obj(response.toString(), JsonObjectInfo.class);
				// A reply whose code is, say, "101" skips to the error toast, and iResponse is
				// never called, so the caller receives nothing for that request.
				if (!MatchUtil.isEmpty(myMemberInfo)
						&& "100".equals(myMemberInfo
								.getCode())) {// 请求成功
					// A null content is reported as a null result without a toast, unlike an empty
					// parsed model below, which also shows the server message.
					if (myMemberInfo.getContent() != null) {
						MyRegionInfo myRegionInfo = (MyRegionInfo) JsonUtil
								.json2Obj(myMemberInfo.getContent()
										.toString(), MyRegionInfo.class);
						if (!MatchUtil.isEmpty(myRegionInfo)) {
							iResponse.onSuccessResult(myRegionInfo);
						} else {
							iResponse.onSuccessResult(null);
							ActivityUtil.showShortToast(context,
									myMemberInfo.getMessage());
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, myMemberInfo);
				}
			} catch (Exception e) {
				// This also catches exceptions thrown inside the caller's onSuccessResult, which
				// are then reported with the JSON error toast.
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				// Runs on success, failure code and exception alike, so the dialog opened by
				// getMyMember is always closed once a reply reaches this listener.
				ActivityUtil.dismissDialog();
			}

		}
	};

	/**
	 * 批量设置折扣接口
	 * 
	 * @parm memberAccount:会员账号; goodId:商品ID; specId:规格ID; discount:折扣率
	 */
	public void getBatchSettings(Context ctx, String memberAccount,
			String goodId, String specId, String discount, IResponse iResponse) {
		this.context = ctx;
		this.iResponse = iResponse;
		// Dismissed by getBatchSettingsListener when the reply is handled.
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberAccount", memberAccount);
		map.put("goodId", goodId);
		map.put("specId", specId);
		map.put("discount", discount);
		Log.d(TAG, " 批量设置折扣接口 : " + map.toString());
		// Sent as a POST with the map handed to the request object instead of the URL; the same
		// URL is also given to addToRequestQueue as a second argument.
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectJsonPostRequest(
								"http://gateway.example/gateway/productGateway/saveOrUpdateMemberGoods", map,
								getBatchSettingsListener, new ErrorListerner(
										context)),
						"http://gateway.example/gateway/productGateway/saveOrUpdateMemberGoods");
	}

	/**
	 * Reports a boolean: true for code "100", false for any other code together with the error
	 * toast, so the caller hears back on server failure; a parse exception still gives no
	 * callback.
	 */
	Response.Listener<JsonObject> getBatchSettingsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "批量设置折扣接口信息返回 : " + response.toString());
			try {
				JsonObjectInfo myMemberInfo = (JsonObjectInfo) JsonUtil
						.json2Obj(response.toString(), JsonObjectInfo.class);
				if (!MatchUtil.isEmpty(myMemberInfo)
						&& "100".equals(myMemberInfo
								.getCode())) {// 请求成功
					iResponse.onSuccessResult(true);
				} else {
					iResponse.onSuccessResult(false);
					VolleyUtil.showErrorToast(context, myMemberInfo);
				}
			} catch (Exception e) {
				ActivityUtil.dismissDialog();
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}

		}
	};

	/**
	 * 设置折扣分润商品接口
	 * 
	 * @parm memberId:会员id；shopId：店铺id；goodName：商品名称；skuName
	 *       :商品条码；types：商品类型；pageNo:页码 ;pageSize:页码大小
	 */
	public void getSetDiscountGoods(Context ctx, String memberId,
			String shopId, String goodName, String skuName, String types,
			String pageNo, String pageSize, IResponse iResponse) {
		// Same field setup as the other methods; the listener relies on it for the callback and
		// toasts.
		this.context = ctx;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", memberId);
		map.put("shopId", shopId);
		map.put("goodName", goodName);
		map.put("skuName", skuName);
		map.put("types", types);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		Log.d(TAG, " 设置折扣分润商品接口 : " + map.toString());
		// Seven parameters, including paging, go into the query string via VolleyUtil.toParams.
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapGetRequest(
								"http://gateway.example/gateway/productGateway/listMGoodsByShopIdAndMemberId?"
										+ VolleyUtil.toParams(map), null,
								getSetDiscountGoodsListener,
								new ErrorListerner(context)));
	}

	/**
	 * Parses content into SetDiscountsInfo; success, null and no-callback cases follow the same
	 * rules as getMyMemberListener.
	 */
	Response.Listener<JsonObject> getSetDiscountGoodsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "设置折扣分润商品接口信息返回 : " + response.toString());
			try {
				JsonObjectInfo discountGoodsInfo = (JsonObjectInfo) JsonUtil
						.json2Obj(response.toString(), JsonObjectInfo.class);
				if (!MatchUtil.isEmpty(discountGoodsInfo)
						&& "100".equals(discountGoodsInfo
								.getCode())) {// 请求成功
					if (discountGoodsInfo.getContent() != null) {
						SetDiscountsInfo setDiscountGoodsInfo = (SetDiscountsInfo) JsonUtil
								.json2Obj(discountGoodsInfo.getContent()
										.toString(), SetDiscountsInfo.class);
						// An empty parsed model gives a null result plus a toast of the envelope's
						// message.
						if (!MatchUtil.isEmpty(setDiscountGoodsInfo)) {
							iResponse.onSuccessResult(setDiscountGoodsInfo);
						} else {
							iResponse.onSuccessResult(null);
							ActivityUtil.showShortToast(context,
									discountGoodsInfo.getMessage());
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, discountGoodsInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}

		}
	};

	/**
	 * 设置折扣分潤店铺列表接口
	 * 
	 * @parm memberId:会员id；shopName：店铺名称
	 */
	public void getSetDiscountStore(Context ctx, String memberId,
			String shopName, IResponse iResponse) {
		// The stored fields let getSetDiscountStoreListener report to this caller.
		this.context = ctx;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", memberId);
		map.put("shopName", shopName);
		Log.d(TAG, " 设置折扣分润店铺列表接口 : " + map.toString());
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapGetRequest(
								"http://gateway.example/gateway/productGateway/listShopByMemberId?"
										+ VolleyUtil.toParams(map), null,
								getSetDiscountStoreListener,
								new ErrorListerner(context)));
	}

	/**
	 * The envelope is read as JsonArrayInfo because its content is a JSON array, parsed into a
	 * typed list below.
	 */
	Response.Listener<JsonObject> getSetDiscountStoreListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "设置折扣分润店铺列表接口信息返回 : " + response.toString());
			try {
				JsonArrayInfo discountStoreListInfo = (JsonArrayInfo) JsonUtil
						.json2Obj(response.toString(), JsonArrayInfo.class);
				if (!MatchUtil.isEmpty(discountStoreListInfo)
						&& "100"
								.equals(discountStoreListInfo.getCode())) {// 请求成功
					if (discountStoreListInfo.getContent() != null) {
						// The anonymous TypeToken subclass keeps the element type
						// SetDiscountStoreInfo at run time, which a plain List class literal would
						// lose to erasure.
						List<SetDiscountStoreInfo> discountStoreListInfos = JsonUtil
								.jsonArray2List(discountStoreListInfo
										.getContent().toString(),
										new TypeToken<List<SetDiscountStoreInfo>>() {
										});
						// When MatchUtil.isEmpty reports the list empty, null is passed instead,
						// and no toast is shown, unlike the single-object listeners.
						if (!MatchUtil.isEmpty(discountStoreListInfos)) {
							iResponse.onSuccessResult(discountStoreListInfos);
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, discountStoreListInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}

		}
	};

	/**
	 * 獲取商品详情
	 */
	public void getDiscountGoods(Context ctx, String goodId, String memberId,
			IResponse iResponse) {
		// Fields set here are read by getDiscountGoodsListener when the reply comes back.
		this.context = ctx;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("goodId", goodId);
		map.put("memberId", memberId);
		Log.d(TAG, " 折扣商品详情接口 : " + map.toString());
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapGetRequest(
								"http://gateway.example/gateway/productGateway/getProductApp?"
										+ VolleyUtil.toParams(map), null,
								getDiscountGoodsListener, new ErrorListerner(
										context)));
	}

	/**
	 * Same array handling as the store list: content becomes a List of DiscountGoodsInfo, and an
	 * empty or missing list gives null.
	 */
	Response.Listener<JsonObject> getDiscountGoodsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "折扣商品详情接口信息返回 : " + response.toString());
			try {
				// The reply is parsed as an array envelope even though the method fetches one
				// good's details, so the caller receives a list.
				JsonArrayInfo discountGoodsInfo = (JsonArrayInfo) JsonUtil
						.json2Obj(response.toString(), JsonArrayInfo.class);
				if (!MatchUtil.isEmpty(discountGoodsInfo)
						&& "100".equals(discountGoodsInfo
								.getCode())) {// 请求成功
					if (discountGoodsInfo.getContent() != null) {
						List<DiscountGoodsInfo> discountGoodsInfos = JsonUtil
								.jsonArray2List(discountGoodsInfo.getContent()
										.toString(),
										new TypeToken<List<DiscountGoodsInfo>>() {
										});
						if (!MatchUtil.isEmpty(discountGoodsInfos)) {
							iResponse.onSuccessResult(discountGoodsInfos);
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, discountGoodsInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}

		}
	};

	/**
	 * 一键加入购买记录
	 * 
	 * @parm user_id:用户id；spec_id_list：规格id列表
	 */
	public void getOneKeyRecord(Context ctx, String user_id,
			String spec_id_list, IResponse iResponse) {
		// Fields set here are read by getOneKeyRecordListener.
		this.context = ctx;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id);
		map.put("spec_id_list", spec_id_list);
		Log.d(TAG, " 一键加入购买记录 : " + map.toString());
		// Goes to a different server with JsonObjectMapPostRequest; its reply uses a ret/data
		// envelope rather than code/content.
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapPostRequest(
								"http://api.example/Public/myapp/index.php?service=Shoprecord.addShopRecord ", map,
								getOneKeyRecordListener, new ErrorListerner(
										context)),
						"http://api.example/Public/myapp/index.php?service=Shoprecord.addShopRecord ");
	}

	/**
	 * Two success checks apply: the outer ret must be "200", then the nested data must carry code
	 * "0".
	 */
	Response.Listener<JsonObject> getOneKeyRecordListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "一键加入购买记录信息返回 : " + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
						.json2Obj(response.toString(), DataObjectInfo.class);
				// Example: ret "200" with data {"code":"0"} gives true; ret "200" with data
				// {"code":"3"} gives false; any other ret shows the error toast and calls nothing.
				if (!MatchUtil.isEmpty(dataObjectInfo)
						&& "200".equals(dataObjectInfo
								.getRet())) {// 请求成功
					// Missing data, an empty ReturnCodeInfo, or a non-"0" code all report false,
					// so false can mean several things.
					if (dataObjectInfo.getData() != null) {
						ReturnCodeInfo returnCodeInfo = (ReturnCodeInfo) JsonUtil
								.json2Obj(dataObjectInfo.getData().toString(),
										ReturnCodeInfo.class);
						if (!MatchUtil.isEmpty(returnCodeInfo)) {
							if ("0".equals(returnCodeInfo
									.getCode())) {
								iResponse.onSuccessResult(true);
							} else {
								iResponse.onSuccessResult(false);
							}
						} else {
							iResponse.onSuccessResult(false);
						}
					} else {
						iResponse.onSuccessResult(false);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataObjectInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				// Closes the dialog opened by getOneKeyRecord on every handled reply.
				ActivityUtil.dismissDialog();
			}

		}
	};

	/**
	 * 增加折扣分潤商品接口
	 * 
	 * @parm memberId:商家ID;goodName:商品名称;shopId:店铺ID;pageNo:页码
	 *       ;pageSize:页码大小
	 */
	public void getDiscountGodds(Context ctx, String memberId,
			String goodName, String shopId, String pageNo, String pageSize,
			IResponse iResponse) {
		// Stores context and callback for getDiscountGoddsListener.
		this.context = ctx;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", memberId);
		map.put("goodName", goodName);
		map.put("shopId", shopId);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		Log.d(TAG, " 增加折扣分润商品接口 : " + map.toString());
		// Queued as a GET with name, shop and paging filters in the query string.
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapGetRequest(
								"http://gateway.example/gateway/productGateway/listGoodsNameByShopId?"
										+ VolleyUtil.toParams(map), null,
								getDiscountGoddsListener, new ErrorListerner(
										context)));
	}

	/**
	 * Parses content into DiscountGoddsInfo, a different model from the DiscountGoodsInfo list
	 * used by getDiscountGoodsListener; outcome rules match getMyMemberListener.
	 */
	Response.Listener<JsonObject> getDiscountGoddsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "增加折扣分润商品信息返回 : " + response.toString());
			try {
				JsonObjectInfo discountGoddsInfo = (JsonObjectInfo) JsonUtil
						.json2Obj(response.toString(), JsonObjectInfo.class);
				if (!MatchUtil.isEmpty(discountGoddsInfo)
						&& "100".equals(discountGoddsInfo
								.getCode())) {// 请求成功
					if (discountGoddsInfo.getContent() != null) {
						DiscountGoddsInfo discountGoodsInfo = (DiscountGoddsInfo) JsonUtil
								.json2Obj(discountGoddsInfo.getContent()
										.toString(), DiscountGoddsInfo.class);
						if (!MatchUtil.isEmpty(discountGoodsInfo)) {
							iResponse.onSuccessResult(discountGoodsInfo);
						} else {
							// The null result is paired with the server's message as a toast.
							iResponse.onSuccessResult(null);
							ActivityUtil.showShortToast(context,
									discountGoddsInfo.getMessage());
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, discountGoddsInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}

		}
	};

	/**
	 * 编辑折扣商品详情
	 * 
	 * @parm goodId:商品ID;specId:规格ID;memberId:商家ID;
	 */
	public void getEditDiscountGoods(Context ctx, String goodId,
			String specId, String memberId, IResponse iResponse) {
		// Stores context and callback for getEditDiscountGoodsListener.
		this.context = ctx;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("goodId", goodId);
		map.put("specId", specId);
		map.put("memberId", memberId);
		Log.d(TAG, "编辑折扣商品详情接口 : " + map.toString());
		// The good, spec and member ids together select one record, all sent in the query string.
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapGetRequest(
								"http://gateway.example/gateway/productGateway/getGoodsByPidAndSpecId?"
										+ VolleyUtil.toParams(map), null,
								getEditDiscountGoodsListener,
								new ErrorListerner(context)));
	}

	/**
	 * Parses content into one EditDiscountGoodsInfo; null for missing or empty content, no
	 * callback on a non-"100" code or exception.
	 */
	Response.Listener<JsonObject> getEditDiscountGoodsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "编辑折扣商品详情接口信息返回 : " + response.toString());
			try {
				JsonObjectInfo discountGoodsInfo = (JsonObjectInfo) JsonUtil
						.json2Obj(response.toString(), JsonObjectInfo.class);
				if (!MatchUtil.isEmpty(discountGoodsInfo)
						&& "100".equals(discountGoodsInfo
								.getCode())) {// 请求成功
					if (discountGoodsInfo.getContent() != null) {
						EditDiscountGoodsInfo editDiscountGoodsInfo = (EditDiscountGoodsInfo) JsonUtil
								.json2Obj(discountGoodsInfo.getContent()
										.toString(), EditDiscountGoodsInfo.class);
						if (!MatchUtil.isEmpty(editDiscountGoodsInfo)) {
							iResponse.onSuccessResult(editDiscountGoodsInfo);
						} else {
							// An empty parsed model is reported as null plus the envelope message
							// toast.
							iResponse.onSuccessResult(null);
							ActivityUtil.showShortToast(context,
									discountGoodsInfo.getMessage());
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, discountGoodsInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

}
