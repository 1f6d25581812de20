/*
 * Sends form-encoded POST requests for demand declarations, their details, operation records and
 * goods info through the application-wide Volley queue, and hands the parsed results back through
 * an IResponse callback. Each public method stores the caller's Context and IResponse in shared
 * fields, shows a progress dialog, builds a parameter map and enqueues a JsonObjectMapPostRequest
 * bound to one of the listener fields. Each listener unwraps the reply in two stages: first an
 * envelope whose ret must be "200", then a data payload parsed into a model whose code must be
 * "0". List payloads skip the code check. Every listener dismisses the dialog in its finally
 * block, so the dialog a request method opened is closed on any response path.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.DeclareListInfo;
import com.elbevia.hardware.model.GoodsInformationInfo;
import com.elbevia.hardware.entity.NeedsInfo;
import com.elbevia.hardware.entity.NeesreplyInfo;
import com.elbevia.hardware.entity.OperationRecordInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeclareRequest {
	/**
	 * Log tag for the parameter dumps and for every raw server reply, which is logged in full
	 * before any parsing.
	 */
	private final String TAG = DeclareRequest.class.getSimpleName();

	/**
	 * Set by each public method before enqueueing and read by the listeners when the reply
	 * arrives. There is one field per instance, so a later call on the same instance replaces it,
	 * and a reply arriving after that toasts on the newer Context.
	 */
	private Context context;
	/**
	 * Every listener delivers into this single field, so with two requests in flight on one
	 * instance, both replies reach the callback stored by the later call.
	 */
	private IResponse iResponse;

	/**
	 * 一键申报返回
	 */
	Response.Listener<JsonObject> getOneKeyDeclareListener = new Response.Listener<JsonObject>() {
		// Maps the reply to a Boolean: true only when ret is "200", data is present and the inner
		// code is "0". For example, ret "200" with data {"code":"1","msg":...} gives false plus a
		// toast of msg. When ret is not "200", the callback is not called at all; only the error
		// toast is shown.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "一键申报返回 : " + response.toString());
			try {
				// The whole response string is parsed into the ret/data envelope; any exception
				// thrown while parsing lands in the catch below.
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				// Writing "200".equals(...) instead of calling equals on ret means a missing ret
				// fails the check rather than throwing.
				if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
					if (dataObjectInfo.getData() != null) {
						// data is itself a JSON object, so its string form is parsed a second time
						// into the result-code model.
						ReturnCodeInfo returnCodeInfo = (ReturnCodeInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), ReturnCodeInfo.class);
						if (!MatchUtil.isEmpty(returnCodeInfo)) {
							// A missing code likewise compares unequal to "0" and is treated as
							// failure.
							if ("0".equals(returnCodeInfo.getCode())) {
								iResponse.onSuccessResult(true);
							} else {
								iResponse.onSuccessResult(false);
								ActivityUtil.showShortToast(context, returnCodeInfo.getMsg());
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
			}  catch (Exception e) {
				ActivityUtil.dismissDialog();
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
                ActivityUtil.dismissDialog();
            }
		}
	};

	/**
	 * 需求申报列表返回
	 */
	Response.Listener<JsonObject> getDeclareListListener = new Response.Listener<JsonObject>() {
		// Delivers the parsed DeclareListInfo only when code is "0"; in every other case inside
		// the "200" branch it delivers null. Callers therefore get null both when the server
		// rejects the request and when it sends no data.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "需求申报列表返回 : " + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
					if (dataObjectInfo.getData() != null) {
						DeclareListInfo declareListInfo = (DeclareListInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), DeclareListInfo.class);
						if (!MatchUtil.isEmpty(declareListInfo)) {
							if ("0".equals(declareListInfo.getCode())) {
								iResponse.onSuccessResult(declareListInfo);
							} else {
								iResponse.onSuccessResult(null);
							}
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					// On a non-"200" envelope, the callback is skipped, so a caller waiting on
					// onSuccessResult receives nothing for this request.
					VolleyUtil.showErrorToast(context, dataObjectInfo);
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
	 * 需求申报关闭返回
	 */
	Response.Listener<JsonObject> getDeclareCloseListener = new Response.Listener<JsonObject>() {
		// Same Boolean contract as the one-key listener, but a non-"0" code does not toast the
		// server's message.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "需求申报关闭返回 : " + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
					if (dataObjectInfo.getData() != null) {
						ReturnCodeInfo returnCodeInfo = (ReturnCodeInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), ReturnCodeInfo.class);
						// returnCodeInfo is not checked for emptiness here. If parsing yields
						// null, getCode() throws a NullPointerException, the catch shows the
						// JSON-error toast, and no callback is made.
						if ("0".equals(returnCodeInfo.getCode())) {
							iResponse.onSuccessResult(true);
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
                ActivityUtil.dismissDialog();
            }
		}
	};

	/**
	 * 操作记录回复返回
	 */
	Response.Listener<JsonObject> getDeclareReplyListener = new Response.Listener<JsonObject>() {
		// Reports whether the reply posted to a requirement's operation record was accepted, using
		// the same Boolean contract as the close listener.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "操作记录回复返回 : " + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
					if (dataObjectInfo.getData() != null) {
						ReturnCodeInfo returnCodeInfo = (ReturnCodeInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), ReturnCodeInfo.class);
						// As in the close listener, a null parse result throws here and ends in
						// the catch without a callback.
						if ("0".equals(returnCodeInfo.getCode())) {
							iResponse.onSuccessResult(true);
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
                ActivityUtil.dismissDialog();
            }
		}
	};

	/**
	 * 一键申报详情返回
	 */
	Response.Listener<JsonObject> getDeclareDetailsListener = new Response.Listener<JsonObject>() {
		// Parses data as NeesreplyInfo. getDeclareDetailListener below handles replies from the
		// same service but parses them as NeedsInfo, so the model a caller receives depends on
		// which request method it used.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "一键申报详情返回 : " + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
					if (dataObjectInfo.getData() != null) {
						// The inner code check relies on NeesreplyInfo carrying the same code
						// field as the other payload models.
						NeesreplyInfo neesreplyInfo = (NeesreplyInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), NeesreplyInfo.class);
						if (!MatchUtil.isEmpty(neesreplyInfo)) {
							if ("0".equals(neesreplyInfo.getCode())) {
								iResponse.onSuccessResult(neesreplyInfo);
							} else {
								iResponse.onSuccessResult(null);
							}
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataObjectInfo);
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
	 * 需求申报详情返回
	 */
	Response.Listener<JsonObject> getDeclareDetailListener = new Response.Listener<JsonObject>() {
		// Yields a NeedsInfo when code is "0", and null otherwise, under the same envelope rules
		// as the other object listeners.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "需求申报详情返回 : " + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
					if (dataObjectInfo.getData() != null) {
						NeedsInfo needsInfo = (NeedsInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), NeedsInfo.class);
						if (!MatchUtil.isEmpty(needsInfo)) {
							if ("0".equals(needsInfo.getCode())) {
								iResponse.onSuccessResult(needsInfo);
							} else {
								iResponse.onSuccessResult(null);
							}
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataObjectInfo);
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
	 * 操作记录返回
	 */
	Response.Listener<JsonObject> getOperationRecordListener = new Response.Listener<JsonObject>() {
		// The envelope is DataArrayInfo because data is a JSON array here. There is no inner code,
		// so the list itself is the result.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "操作记录返回 : " + response.toString());
			try {
				DataArrayInfo dataArrayInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (!MatchUtil.isEmpty(dataArrayInfo) && "200".equals(dataArrayInfo.getRet())) {
					if (dataArrayInfo.getData() != null) {
						// The anonymous TypeToken subclass keeps the element type
						// List<OperationRecordInfo> available at runtime, which erasure would
						// otherwise drop. Without it, the elements would not be built as
						// OperationRecordInfo objects.
						List<OperationRecordInfo> operationLsit = JsonUtil.jsonArray2List(dataArrayInfo.getData().toString(), new TypeToken<List<OperationRecordInfo>>() {});
						// An empty list is reported as null, the same as a missing data field, so
						// callers see either a non-empty list or null.
						if (!MatchUtil.isEmpty(operationLsit)) {
							iResponse.onSuccessResult(operationLsit);
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataArrayInfo);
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
	 * 商品信息详情返回
	 */
	Response.Listener<JsonObject> getGoodsListListener = new Response.Listener<JsonObject>() {
		// Uses the same array handling as the operation-record listener, with GoodsInformationInfo
		// elements. Although the request names a single rec_id, the result is always delivered as
		// a list.
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "商品信息详情返回 : " + response.toString());
			try {
				DataArrayInfo dataArrayInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (!MatchUtil.isEmpty(dataArrayInfo) && "200".equals(dataArrayInfo.getRet())) {
					if (dataArrayInfo.getData() != null) {
						List<GoodsInformationInfo> goodsList = JsonUtil.jsonArray2List(dataArrayInfo.getData().toString(), new TypeToken<List<GoodsInformationInfo>>() {});
						if (!MatchUtil.isEmpty(goodsList)) {
							iResponse.onSuccessResult(goodsList);
						} else {
							iResponse.onSuccessResult(null);
						}
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataArrayInfo);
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
	 * 申报信息提交返回
	 */
	Response.Listener<JsonObject> getDeclareSubmitListener = new Response.Listener<JsonObject>() {
		// Same Boolean contract as the one-key listener, including the toast of the server's msg
		// when the code is not "0".
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "申报信息提交返回 : " + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
					if (dataObjectInfo.getData() != null) {
						ReturnCodeInfo returnCodeInfo = (ReturnCodeInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), ReturnCodeInfo.class);
						if (!MatchUtil.isEmpty(returnCodeInfo)) {
							if ("0".equals(returnCodeInfo.getCode())) {
								iResponse.onSuccessResult(true);
							} else {
								iResponse.onSuccessResult(false);
								ActivityUtil.showShortToast(context, returnCodeInfo.getMsg());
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
                ActivityUtil.dismissDialog();
            }
		}
	};

	/** 一键申报 */
	public void getOneKeyDeclare(Context context, String comment, String types, String imgurl, IResponse iResponse) {
		// Both fields must be set before the request is enqueued, because the listener reads them
		// only when the reply arrives.
		this.context = context;
		this.iResponse = iResponse;
		// The dialog opened here is closed by the listener's finally block only when a response is
		// delivered. On a network error, Volley calls the error listener instead, so dismissal
		// then depends on ErrorListerner.
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("comment", comment);
		params.put("types", types);
		params.put("imgurl", imgurl);
		Log.d(TAG, "一键申报数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.oneKeysubmit", params, getOneKeyDeclareListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.oneKeysubmit");
	}

	/** 需求申报列表 */
	public void getDeclareList(Context context, String uid, IResponse iResponse) {
		// Posts only the user id. The reply goes to getDeclareListListener, which yields a
		// DeclareListInfo or null.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);//uid
		Log.d(TAG, "需求申报列表数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getListneeds", params, getDeclareListListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getListneeds");
	}

	/** 需求申报关闭 */
	public void getDeclareClose(Context context, String needs_id, String reason, String evaluate, IResponse iResponse) {
		// Closes a requirement with a reason and an evaluation; the result arrives as a Boolean
		// from getDeclareCloseListener.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("needs_id", needs_id);//需求ID
		params.put("reason", reason);//关闭原因
		params.put("evaluate", evaluate);//关闭评价
		Log.d(TAG, "需求申报关闭数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.setCloseNeeds", params, getDeclareCloseListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.setCloseNeeds");
	}

	/** 操作记录回复 */
	public void getDeclareReply(Context context, String needs_id, String comment, IResponse iResponse) {
		// Posts a comment against the requirement ID; the result arrives as a Boolean from
		// getDeclareReplyListener.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("needs_id", needs_id);//需求ID
		params.put("comment", comment);
		Log.d(TAG, "操作记录回复数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.setNeedsComment", params, getDeclareReplyListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.setNeedsComment");
	}

	/** 一键申报详情 */
	public void getDeclareDetails(Context context, String needs_id, IResponse iResponse)  {
		// Posts to the same service as getDeclareDetail with the same single parameter. Only the
		// listener differs, so this variant yields a NeesreplyInfo or null.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("needs_id", needs_id);//需求ID
		Log.d(TAG, "一键申报详情数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getNeedsDetail", params, getDeclareDetailsListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getNeedsDetail");
	}

	/** 需求申报详情 */
	public void getDeclareDetail(Context context, String needs_id, IResponse iResponse) {
		// Sends the same request as getDeclareDetails, but the reply is parsed as NeedsInfo, so
		// the caller must cast to NeedsInfo.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("needs_id", needs_id);//需求ID
		Log.d(TAG, "需求申报详情数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getNeedsDetail", params, getDeclareDetailListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getNeedsDetail");
	}

	/** 操作记录 */
	public void getOperationRecord(Context context, String needs_id, IResponse iResponse) {
		// Fetches the operation records of one requirement; the result is a non-empty
		// List<OperationRecordInfo> or null.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("needs_id", needs_id);//需求ID
		Log.d(TAG, "操作记录参数数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getNeesreply", params, getOperationRecordListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getNeesreply");
	}

	/** 商品信息详情 */
	public void getGoodsDetail(Context context, String rec_id, IResponse iResponse) {
		// Looks up goods by rec_id; the result is a non-empty List<GoodsInformationInfo> or null.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("rec_id", rec_id);//商品ID
		Log.d(TAG, "商品信息详情参数数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getGoodsInfo", params, getGoodsListListener, new ErrorListerner(context)), "http://api.hardware-shop.example/Public/myapp/index.php?service=Needs.getGoodsInfo");
	}

	/** 申报信息提交 */
	public void getDeclareSubmit(Context context, String company, String c_name, String c_telphone, String types, String needs_good, IResponse iResponse) {
		// Submits the declaration form with company, contact name, phone, types and the goods ID
		// string. The result is a Boolean, and a rejected submission also toasts the server's
		// message.
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("company", company);//公司名称
		params.put("c_name", c_name);//姓名
		params.put("c_telphone", c_telphone);//手机
		params.put("types", types);
		params.put("needs_good", needs_good);//商品ID
		Log.d(TAG, "申报信息提交参数数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("https://api.hardware-shop.example/Public/myapp/index.php?service=Needs.submitneedsOne", params, getDeclareSubmitListener, new ErrorListerner(context)), "https://api.hardware-shop.example/Public/myapp/index.php?service=Needs.submitneedsOne");
	}

}
