/*
 * Sends coupon queries over HTTP through the application's shared Volley queue and turns the JSON
 * replies into callbacks. Each public query method stores the caller's context and IResponse in
 * fields, shows a loading dialog, builds a parameter map and queues a GET or POST request. That
 * request's success listener is wrapped by bindResponse, which restores the context and callback
 * captured for that request before handing the reply to one of the per-endpoint listeners. Each
 * listener parses the reply envelope, checks a status code, then either passes parsed content to a
 * callback or shows an error toast, and dismisses the dialog in its finally block.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.CouponListsInfo;
import com.elbevia.hardware.model.CouponDateInfo;
import com.elbevia.hardware.model.CouponListInfo;
import com.elbevia.hardware.model.CouponOrderInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.model.JsonArrayInfo;
import com.elbevia.hardware.model.JsonMsgInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectJsonPostRequest;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券相关请求
 */

public class CouponRequest {

	/**
	 * Log tag shared by every request and reply log line in this class.
	 */
	private final String TAG = CouponRequest.class.getSimpleName();
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 请求回调接口
	 */
	private IResponse iResponse;
	/**
	 * 分页列表的回调接口
	 */
	public ListCallback callback;

	/**
	 * 按使用状态分页查询会员优惠券返回处理：content 为 CouponListsInfo
	 */
	public Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

		// Expects an object envelope: success needs code "100" and non-null content, which is
		// parsed as CouponListsInfo and passed to callback. None of this class's request methods
		// assign callback or wrap this listener, so whoever registers it must set callback and
		// context first.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "查询该会员下的优惠券列表返回 : " + response.toString());
			try {
				JsonObjectInfo jsonInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
				if (!MatchUtil.isEmpty(jsonInfo) && "100".equals(jsonInfo.getCode()) && jsonInfo.getContent() != null) {
					callback.onSuccess(JsonUtil.json2Obj(jsonInfo.getContent().toString(), CouponListsInfo.class));
				} else {
					VolleyUtil.showErrorToast(context, jsonInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				// Runs after success, error toast or parse exception alike, so a dialog shown
				// before the request is closed on every path of this method.
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 即将到期和最近获取的可用优惠券返回处理
	 */
	Response.Listener<JsonObject> getCouponListListener = new Response.Listener<JsonObject>() {

		// A code "100" reply always produces a callback: the parsed CouponDateInfo, or null when
		// content is missing or parses to an empty object. Any other code shows a toast and never
		// calls iResponse, so the caller gets no result at all in that case.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "查询该会员即将到期和最近获取可用优惠券返回 : " + response.toString());
			try {
				JsonObjectInfo jsonInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
				if (!MatchUtil.isEmpty(jsonInfo)) {
					if ("100".equals(jsonInfo.getCode())) {
						if (jsonInfo.getContent() != null) {
							CouponDateInfo couponList = JsonUtil.json2Obj(jsonInfo.getContent().toString(), CouponDateInfo.class);
							if (!MatchUtil.isEmpty(couponList)) {
								iResponse.onSuccessResult(couponList);
							} else {
								iResponse.onSuccessResult(null);
							}
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						VolleyUtil.showErrorToast(context, jsonInfo);
					}
				} else {
					VolleyUtil.showErrorToast(context, jsonInfo);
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
	 * 会员全部优惠券返回处理
	 */
	Response.Listener<JsonObject> getCouponAllListener = new Response.Listener<JsonObject>() {

		// Same flow as getCouponListListener, but the envelope holds an array parsed into
		// CouponListInfo items. An empty array is reported as null, so callers never receive an
		// empty list and must treat null as "no coupons".
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "查询该会员下的优惠券（全部可用，失效）返回 : " + response.toString());
			try {
				JsonArrayInfo jsonInfo = JsonUtil.json2Obj(response.toString(), JsonArrayInfo.class);
				if (!MatchUtil.isEmpty(jsonInfo)) {
					if ("100".equals(jsonInfo.getCode())) {
						if (jsonInfo.getContent() != null) {
							// The anonymous TypeToken subclass captures the element type
							// List<CouponListInfo>, which erasure would otherwise lose at runtime.
							List<CouponListInfo> couponList = JsonUtil.jsonArray2List(jsonInfo.getContent().toString(), new TypeToken<List<CouponListInfo>>() {
							});
							if (!MatchUtil.isEmpty(couponList)) {
								iResponse.onSuccessResult(couponList);
							} else {
								iResponse.onSuccessResult(null);
							}
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						VolleyUtil.showErrorToast(context, jsonInfo);
					}
				} else {
					VolleyUtil.showErrorToast(context, jsonInfo);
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
	 * 优惠券状态返回处理，内容为"1"时回调true
	 */
	Response.Listener<JsonObject> getCouponOverdueListener = new Response.Listener<JsonObject>() {

		// Content here is a plain string and is reduced to a Boolean. Only the exact value "1"
		// yields true; for example "1" gives true, while "0", "2" or missing content all give
		// false.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "查询该会员下的优惠券（全部可用，失效）返回 : " + response.toString());
			try {
				JsonMsgInfo jsonInfo = JsonUtil.json2Obj(response.toString(), JsonMsgInfo.class);
				if (!MatchUtil.isEmpty(jsonInfo)) {
					if ("100".equals(jsonInfo.getCode())) {
						if (jsonInfo.getContent() != null) {
							if ("1".equals(jsonInfo.getContent())) {
								iResponse.onSuccessResult(true);
							} else {
								iResponse.onSuccessResult(false);
							}
						} else {
							iResponse.onSuccessResult(false);
						}
					} else {
						VolleyUtil.showErrorToast(context, jsonInfo);
					}
				} else {
					VolleyUtil.showErrorToast(context, jsonInfo);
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
	 * 订单结算可用优惠券返回处理
	 */
	Response.Listener<JsonObject> getCouponUserListener = new Response.Listener<JsonObject>() {

		// Same array handling as getCouponAllListener, with items parsed as CouponOrderInfo for
		// the order settlement page; an empty or missing array is delivered as null.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "订单结算页面-查询该会员可以使用的优惠券返回 : " + response.toString());
			try {
				JsonArrayInfo jsonInfo = JsonUtil.json2Obj(response.toString(), JsonArrayInfo.class);
				if (!MatchUtil.isEmpty(jsonInfo)) {
					if ("100".equals(jsonInfo.getCode())) {
						if (jsonInfo.getContent() != null) {
							List<CouponOrderInfo> couponList = JsonUtil.jsonArray2List(jsonInfo.getContent().toString(), new TypeToken<List<CouponOrderInfo>>() {
							});
							if (!MatchUtil.isEmpty(couponList)) {
								iResponse.onSuccessResult(couponList);
							} else {
								iResponse.onSuccessResult(null);
							}
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						VolleyUtil.showErrorToast(context, jsonInfo);
					}
				} else {
					VolleyUtil.showErrorToast(context, jsonInfo);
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
	 * 优惠券详情商品列表返回处理
	 */
	Response.Listener<JsonObject> getCouponGoodsListener = new Response.Listener<JsonObject>() {

		// Uses a different envelope from the other listeners: status field ret must equal the
		// string "200", and the list sits under data rather than content.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "优惠券详情商品列表返回 : " + response.toString());
			try {
				DataArrayInfo jsonInfo = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (!MatchUtil.isEmpty(jsonInfo)) {
					if ("200".equals(jsonInfo.getRet())) {
						// An empty data array is caught here by its size and reported as null
						// without being parsed.
						if (jsonInfo.getData() != null && jsonInfo.getData().size() > 0) {
							List<GoodsDetailInfo> couponList = JsonUtil.jsonArray2List(jsonInfo.getData().toString(), new TypeToken<List<GoodsDetailInfo>>() {
							});
							if (!MatchUtil.isEmpty(couponList)) {
								iResponse.onSuccessResult(couponList);
							} else {
								iResponse.onSuccessResult(null);
							}
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						VolleyUtil.showErrorToast(context, jsonInfo);
					}
				} else {
					VolleyUtil.showErrorToast(context, jsonInfo);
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
	 * 查询该会员即将到期和最近获取可用优惠券
	 *
	 * @param context
	 *            上下文
	 * @param couponType
	 *            优惠券类型
	 * @param memberAccount
	 *            会员帐号
	 * @param response
	 *            接口请求成功后的回调
	 */
	public void getCouponList(Context context, String couponType, String memberAccount, IResponse response) {
		// These fields are overwritten on every call; bindResponse below captures the same two
		// values so the reply can restore them later.
		this.context = context;
		this.iResponse = response;
		// The dialog opened here is closed by the target listener's finally block once a reply
		// arrives.
		ActivityUtil.showDialog(context);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("couponType", couponType);
		paramMap.put("memberAccount", memberAccount);
		Log.d(TAG, "查询该会员即将到期和最近获取可用优惠券 : " + paramMap.toString());
		// The parameters are encoded onto the URL after '?' and the request body is null; the
		// reply goes through bindResponse to getCouponListListener.
		JsonObjectMapGetRequest getJsonReq = new JsonObjectMapGetRequest("http://member.coupon.example/gateway/couponMemberGateway/listCouponUsedByData?" + VolleyUtil.toParams(paramMap), null, bindResponse(context, response, getCouponListListener), new ErrorListerner(context));
		MyApplication.getInstance().addToRequestQueue(getJsonReq);
	}

	/**
	 * 查询该会员下的优惠券（全部可用，失效）
	 *
	 * @param context
	 *            上下文
	 * @param couponType
	 *            优惠券类型
	 * @param type
	 *            请求参数type
	 * @param state
	 *            请求参数state
	 * @param memberAccount
	 *            会员帐号
	 * @param response
	 *            接口请求成功后的回调
	 */
	public void getCouponAll(Context context, String couponType, String type, String state, String memberAccount, IResponse response) {
		// Same pattern as getCouponList with two more query parameters, type and state. The reply
		// is routed to getCouponAllListener, which expects an array.
		this.context = context;
		this.iResponse = response;
		ActivityUtil.showDialog(context);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("couponType", couponType);
		paramMap.put("type", type);
		paramMap.put("state", state);
		paramMap.put("memberAccount", memberAccount);
		Log.d(TAG, "查询该会员下的优惠券（全部可用，失效） : " + paramMap.toString());
		JsonObjectMapGetRequest getJsonReq = new JsonObjectMapGetRequest("http://member.coupon.example/gateway/couponMemberGateway/listCouponByMemberAccount?" + VolleyUtil.toParams(paramMap), null, bindResponse(context, response, getCouponAllListener), new ErrorListerner(context));
		MyApplication.getInstance().addToRequestQueue(getJsonReq);
	}

	/**
	 * 查询优惠券状态
	 *
	 * @param context
	 *            上下文
	 * @param couponId
	 *            优惠券Id
	 * @param response
	 *            接口请求成功后的回调
	 */
	public void getCouponOverdue(Context context, String couponId, IResponse response) {
		// Sends only the coupon id. The answer reaches the caller as a Boolean through
		// getCouponOverdueListener.
		this.context = context;
		this.iResponse = response;
		ActivityUtil.showDialog(context);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("couponId", couponId);
		Log.d(TAG, "查询该会员下的优惠券（全部可用，失效） : " + paramMap.toString());
		JsonObjectMapGetRequest getJsonReq = new JsonObjectMapGetRequest("http://member.coupon.example/gateway/couponMemberGateway/getCouponStateById?" + VolleyUtil.toParams(paramMap), null, bindResponse(context, response, getCouponOverdueListener), new ErrorListerner(context));
		MyApplication.getInstance().addToRequestQueue(getJsonReq);
	}

	/**
	 * 订单结算页面-查询该会员可以使用的优惠券
	 *
	 * @param context
	 *            上下文
	 * @param goodsType
	 *            商品类型
	 * @param goodsMoney
	 *            商品金额
	 * @param shopId
	 *            门店Id
	 * @param memberAccount
	 *            会员帐号
	 * @param response
	 *            接口请求成功后的回调
	 */
	public void getCouponUser(Context context, String goodsType, String goodsMoney, String shopId, String memberAccount, IResponse response) {
		// This is the only method that uses POST: the parameter map is sent as the request body
		// instead of the query string.
		this.context = context;
		this.iResponse = response;
		ActivityUtil.showDialog(context);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("goodsType", goodsType);
		paramMap.put("goodsMoney", goodsMoney);
		paramMap.put("shopId", shopId);
		paramMap.put("memberAccount", memberAccount);
		Log.d(TAG, "订单结算页面-查询该会员可以使用的优惠券（全部可用，失效） : " + paramMap.toString());
		JsonObjectJsonPostRequest postJsonReq = new JsonObjectJsonPostRequest("http://member.coupon.example/gateway/couponMemberGateway/listCouponByOrderUsed", paramMap, bindResponse(context, response, getCouponUserListener), new ErrorListerner(context));
		// This call passes the endpoint URL as a second argument to addToRequestQueue, unlike the
		// other methods here, which queue their request without one.
		MyApplication.getInstance().addToRequestQueue(postJsonReq, "http://member.coupon.example/gateway/couponMemberGateway/listCouponByOrderUsed");
	}

	/**
	 * 优惠券详情商品列表
	 *
	 * @param context
	 *              上下文
	 * @param store
	 *            门店
	 * @param amount
	 *            金额
	 * @param response
	 *            接口请求成功后的回调
	 */
	public void getCouponGoods(Context context, String store, String amount, IResponse response) {
		// Targets a different host from the other methods, and its reply uses the ret/data
		// envelope that getCouponGoodsListener handles.
		this.context = context;
		this.iResponse = response;
		ActivityUtil.showDialog(context);
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("store", store);
		parms.put("amount", amount);
		Log.d(TAG, "优惠券详情商品列表 : " + parms.toString());
		// The URL already carries a service query parameter, and the map is appended with
		// VolleyUtil.params rather than toParams.
		JsonObjectMapGetRequest getJsonReq = new JsonObjectMapGetRequest("http://api.coupon.example/Public/myapp/index.php?service=Goods.mayLikeByCoupon" + VolleyUtil.params(parms), null, bindResponse(context, response, getCouponGoodsListener), new ErrorListerner(context));
		MyApplication.getInstance().addToRequestQueue(getJsonReq);
	}

	/**
	 * 将本次请求的上下文和回调绑定到返回处理
	 */
	private Response.Listener<JsonObject> bindResponse(final Context ctx, final IResponse callerResponse, final Response.Listener<JsonObject> target) {
		// The returned listener closes over the context and callback of one particular call, so
		// every queued request keeps its own pair.
		return new Response.Listener<JsonObject>() {

			@Override
			public void onResponse(JsonObject json) {
				// The fields must be restored before delegating, because the target listener reads
				// context and iResponse from fields, not parameters. If getCouponList and then
				// getCouponAll are called before either reply arrives, the second call overwrites
				// the fields. Without this step the first reply would go to the second caller's
				// callback.
				CouponRequest.this.context = ctx;
				iResponse = callerResponse;
				// The delegation happens on the same call, so the target sees the restored fields.
				target.onResponse(json);
			}
		};
	}

}
