/*
 * Sends invoice-related POST requests through a shared Volley queue and turns each JSON reply into
 * a typed result for a caller-supplied IResponse. Each public method stores its Context and
 * callback in instance fields, sometimes shows a progress dialog, builds a form map, and queues a
 * JsonObjectMapPostRequest bound to one of the listener fields. Every listener unwraps the reply
 * twice: first the outer DataObjectInfo, whose ret must equal "200", then its data as a specific
 * model whose code must equal "0". The listeners pass the model (or true for a submission) on
 * success and null (or false) on an inner failure, and close the dialog in a finally block on
 * every path.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.InvoiceCommentInfo;
import com.elbevia.hardware.model.InvoiceDetailsInfo;
import com.elbevia.hardware.model.InvoiceHistoryInfo;
import com.elbevia.hardware.model.InvoiceIdInfo;
import com.elbevia.hardware.model.InvoiceInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class InvoiceRequest {
    /**
     * Log tag taken from the class name; every request map and raw reply is logged under it.
     */
    private final String TAG = InvoiceRequest.class.getSimpleName();
    /**
     * Written by every public method before its request is queued and read later by the listeners,
     * so a response reaches the context stored by the latest call on this instance, not
     * necessarily by the call that sent it.
     */
    private Context context;
    /**
     * Receives a parsed model, null, or a Boolean depending on which listener fires; it is not
     * called when the outer ret check fails or parsing throws.
     */
    private IResponse iResponse;

    /**
     * Handles the order-list reply: the whole JSON object is turned back into text and parsed into
     * DataObjectInfo, then its data into InvoiceInfo. For example, ret "200" with data whose code
     * is "0" delivers the InvoiceInfo, while data with code "1" delivers null and toasts that
     * data's msg.
     */
    Response.Listener<JsonObject> getInvoiceListListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject jsonObject) {
            Log.d(TAG, "发票列表返回 : " + jsonObject.toString());
            try {
                DataObjectInfo jInfo = (DataObjectInfo) JsonUtil.json2Obj(jsonObject.toString(), DataObjectInfo.class);
                // The literal comes first in equals, so a missing ret yields false instead of a
                // NullPointerException; any other ret goes to the error toast below.
                if (!MatchUtil.isEmpty(jInfo) && "200".equals(jInfo.getRet())) {
                    if (jInfo.getData() != null) {
                        // The data element is converted back to a string and parsed on its own
                        // into the list model.
                        InvoiceInfo info = (InvoiceInfo) JsonUtil.json2Obj(jInfo.getData().toString(), InvoiceInfo.class);
                        if (!MatchUtil.isEmpty(info)) {
                            // Only the exact string "0" counts as success; a null code falls to
                            // the else branch because the literal is the receiver.
                            if ("0".equals(info.getCode())) {
                                iResponse.onSuccessResult(info);
                            } else {
                                //处理列表错误
                                iResponse.onSuccessResult(null);
                                ActivityUtil.showShortToast(context, info.getMsg());
                            }
                        } else {
                            // Reached when data parses to an empty model; like a missing data
                            // field, it gives the callback null with no message.
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    // Neither callback branch runs here, so a caller waiting on onSuccessResult
                    // gets nothing for an outer-level failure.
                    VolleyUtil.showErrorToast(context, jInfo);
                }
            } catch (Exception e) {
                // Parsing errors, and any exception thrown from inside the callback, land here; a
                // generic JSON error toast replaces any result.
                ActivityUtil.dismissDialog();
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                // Runs on success, inner failure and exception alike, closing the dialog opened by
                // getInvoiceList.
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * Queues the order-list request for the given user; the result arrives later through
     * getInvoiceListListener, not as a return value.
     */
    public void getInvoiceList(Context context, String sessionId, IResponse iResponse) {
        this.context = context;
        this.iResponse = iResponse;
        // Opened before queuing; the success listener closes it in its finally block, while failed
        // requests go to ErrorListerner instead.
        ActivityUtil.showDialog(this.context);

        Map<String, String> params = new HashMap<String, String>();
        // The session ID is sent under the user_id key.
        params.put("user_id", sessionId);

        Log.d(TAG, "发票列表数据 : " + params.toString());
        String url = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getOrders";

        JsonObjectMapPostRequest loginRequest = new JsonObjectMapPostRequest(url,
                params, getInvoiceListListener, new ErrorListerner(this.context));
        // Handing the request to the application-wide queue returns at once; nothing reaches the
        // callback until the listener runs.
        MyApplication.getInstance().addToRequestQueue(loginRequest, url);
    }

    /**
     * Same two-level check as the list listener, parsing data into InvoiceHistoryInfo; a nonzero
     * code yields null without any toast, so the caller must explain the empty result itself.
     */
    Response.Listener<JsonObject> getInvoiceHistoryListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject jsonObject) {
            Log.d(TAG, "历史发票返回 : " + jsonObject.toString());
            try {
                DataObjectInfo jInfo = (DataObjectInfo) JsonUtil.json2Obj(jsonObject.toString(), DataObjectInfo.class);
                if (!MatchUtil.isEmpty(jInfo) && "200".equals(jInfo.getRet())) {
                    if (jInfo.getData() != null) {
                        InvoiceHistoryInfo info = (InvoiceHistoryInfo) JsonUtil.json2Obj(jInfo.getData().toString(), InvoiceHistoryInfo.class);
                        if (!MatchUtil.isEmpty(info)) {
                            if ("0".equals(info.getCode())) {
                                iResponse.onSuccessResult(info);
                            } else {
                                //处理历史发票错误
                                iResponse.onSuccessResult(null);
                            }
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, jInfo);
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
     * Queues the invoice-history request for a user, showing a progress dialog that
     * getInvoiceHistoryListener closes.
     */
    public void getInvoiceHistory(Context context, String sessionId, IResponse iResponse) {
        this.context = context;
        this.iResponse = iResponse;
        ActivityUtil.showDialog(this.context);

        // 设置请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sessionId);

        Log.d(TAG, "历史发票数据 : " + params.toString());
        String url = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getInoviceHistory";

        // 发送请求
        JsonObjectMapPostRequest loginRequest = new JsonObjectMapPostRequest(url,
                params, getInvoiceHistoryListener, new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(loginRequest, url);
    }


    /**
     * Parses data into InvoiceCommentInfo; a nonzero code delivers null and toasts the server's
     * msg, matching the list listener.
     */
    Response.Listener<JsonObject> getInvoiceCommentListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject jsonObject) {
            Log.d(TAG, "发票内容返回 : " + jsonObject.toString());
            try {
                DataObjectInfo jInfo = (DataObjectInfo) JsonUtil.json2Obj(jsonObject.toString(), DataObjectInfo.class);
                if (!MatchUtil.isEmpty(jInfo) && "200".equals(jInfo.getRet())) {
                    if (jInfo.getData() != null) {
                        InvoiceCommentInfo info = (InvoiceCommentInfo) JsonUtil.json2Obj(jInfo.getData().toString(), InvoiceCommentInfo.class);
                        if (!MatchUtil.isEmpty(info)) {
                            if ("0".equals(info.getCode())) {
                                iResponse.onSuccessResult(info);
                            } else {
                                //处理发票内容错误
                                iResponse.onSuccessResult(null);
                                ActivityUtil.showShortToast(context, info.getMsg());
                            }
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, jInfo);
                }
            } catch (Exception e) {
                ActivityUtil.dismissDialog();
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                Log.d(TAG, "发票内容");
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * Queues the invoice-content request; unlike the list and history calls, it opens no progress
     * dialog before sending.
     */
    public void getInvoiceComment(Context context, String sessionId, IResponse iResponse) {
        this.context = context;
        this.iResponse = iResponse;

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sessionId);

        Log.d(TAG, "发票内容参数数据 : " + params.toString());
        String url = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getInvoiceComment";

        JsonObjectMapPostRequest loginRequest = new JsonObjectMapPostRequest(url,
                params, getInvoiceCommentListener, new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(loginRequest, url);
    }

    /**
     * Parses data into InvoiceDetailsInfo under the same delivery rules: the model on code "0",
     * null plus a toast of msg otherwise, and no callback when ret differs from "200".
     */
    Response.Listener<JsonObject> getInvoiceDetailsListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject jsonObject) {
            Log.d(TAG, "发票详情返回 : " + jsonObject.toString());
            try {
                DataObjectInfo jInfo = (DataObjectInfo) JsonUtil.json2Obj(jsonObject.toString(), DataObjectInfo.class);
                if (!MatchUtil.isEmpty(jInfo) && "200".equals(jInfo.getRet())) {
                    if (jInfo.getData() != null) {
                        InvoiceDetailsInfo info = (InvoiceDetailsInfo) JsonUtil.json2Obj(jInfo.getData().toString(), InvoiceDetailsInfo.class);
                        if (!MatchUtil.isEmpty(info)) {
                            if ("0".equals(info.getCode())) {
                                iResponse.onSuccessResult(info);
                            } else {
                                //处理发票详情错误
                                iResponse.onSuccessResult(null);
                                ActivityUtil.showShortToast(context, info.getMsg());
                            }
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, jInfo);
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
     * Queues a detail request for one invoice, sending both the session ID and the invoice ID as
     * form fields.
     */
    public void getInvoiceDetails(Context context, String sessionId, String invoiceId, IResponse iResponse) {
        this.context = context;
        this.iResponse = iResponse;
        ActivityUtil.showDialog(this.context);

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sessionId);
        params.put("invoice_id", invoiceId);

        Log.d(TAG, "发票详情参数数据 : " + params.toString());
        String url = "http://api.shop.example/Public/myapp/index.php?service=Invoice.getInoviceDetails";

        JsonObjectMapPostRequest loginRequest = new JsonObjectMapPostRequest(url,
                params, getInvoiceDetailsListener, new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(loginRequest, url);
    }

    /**
     * Handles the submission reply, where the parsed InvoiceIdInfo is used only for its code and
     * msg, so the callback gets a Boolean instead of a model.
     */
    Response.Listener<JsonObject> getInvoiceSubmitListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject jsonObject) {
            Log.d(TAG, "发票提交返回 : " + jsonObject.toString());
            try {
                DataObjectInfo jInfo = (DataObjectInfo) JsonUtil.json2Obj(jsonObject.toString(), DataObjectInfo.class);
                if (!MatchUtil.isEmpty(jInfo) && "200".equals(jInfo.getRet())) {
                    if (jInfo.getData() != null) {
                        InvoiceIdInfo info = (InvoiceIdInfo) JsonUtil.json2Obj(jInfo.getData().toString(), InvoiceIdInfo.class);
                        if (!MatchUtil.isEmpty(info)) {
                            if ("0".equals(info.getCode())) {
                                iResponse.onSuccessResult(true);
                            } else {
                                // A nonzero code reports false and shows the server's msg; a
                                // missing data field or an empty model also reports false, but
                                // without a toast.
                                iResponse.onSuccessResult(false);
                                ActivityUtil.showShortToast(context, info.getMsg());
                            }
                        } else {
                            iResponse.onSuccessResult(false);
                        }
                    } else {
                        iResponse.onSuccessResult(false);
                    }
                } else {
                    // As in the other listeners, an outer failure toasts through VolleyUtil and
                    // reports neither true nor false.
                    VolleyUtil.showErrorToast(context, jInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                Log.d(TAG, "发票提交");
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * Sends an invoice application without a progress dialog; each argument is put verbatim under
     * a form key of the same name, so a null argument becomes a null map value.
     */
    public void getInvoiceSubmit(Context context, String user_id, String types, String invoice_title, String rate_pay_num, String order_sn, String comment_id,
                                 String price, String addr_id, String address, String telphone, String bank, String bank_num,
                                 IResponse iResponse) {
        this.context = context;
        this.iResponse = iResponse;

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("types", types);
        params.put("invoice_title", invoice_title);
        params.put("rate_pay_num", rate_pay_num);
        params.put("order_sn", order_sn);
        params.put("comment_id", comment_id);
        params.put("price", price);
        params.put("addr_id", addr_id);
        params.put("address", address);
        params.put("telphone", telphone);
        params.put("bank", bank);
        params.put("bank_num", bank_num);

        Log.d(TAG, "发票提交参数数据 : " + params.toString());
        String url = "https://api.shop.example/Public/myapp/index.php?service=Invoice.submitInovice";

        JsonObjectMapPostRequest loginRequest = new JsonObjectMapPostRequest(url,
                params, getInvoiceSubmitListener, new ErrorListerner(this.context));
        MyApplication.getInstance().addToRequestQueue(loginRequest, url);
    }
}
