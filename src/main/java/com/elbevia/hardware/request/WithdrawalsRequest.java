/*
 * Wraps the withdrawal, finance and park endpoints as Volley requests. Withdrawal accounts can be
 * listed, saved, updated and deleted, withdrawals can be applied for, and their records can be
 * paged or fetched one at a time; member records, finance-stream pages and a park administrator
 * can also be read. Each public method stores the caller's Context and IResponse in shared fields,
 * usually shows the progress dialog, builds a parameter map and enqueues a request whose listener
 * is one of the fields below. When the reply arrives, that listener parses the
 * code/content/message envelope, treats only the string "100" as success, reports through the
 * stored IResponse and dismisses the dialog in a finally block. The listeners read context and
 * iResponse only when a reply arrives, so they use whatever values the most recent call stored.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.BargainInfo;
import com.elbevia.hardware.model.CashListInfo;
import com.elbevia.hardware.model.CashWithdrawalInfo;
import com.elbevia.hardware.model.FinanceInfo;
import com.elbevia.hardware.model.JsonArrayInfo;
import com.elbevia.hardware.model.JsonMsgInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.ManagementListInfo;
import com.elbevia.hardware.model.MyAccountInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectJsonPostRequest;
import com.elbevia.hardware.volley.JsonObjectJsonPutRequest;
import com.elbevia.hardware.volley.JsonObjectMapDeleteRequest;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import app.contract.model.DataRequester;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one listener instance per endpoint. The listeners are created together with the object and
 * reused by every later call on it, so they are bound to this instance's shared fields.
 */
public class WithdrawalsRequest implements DataRequester {
    private final String TAG = WithdrawalsRequest.class.getSimpleName();
    /**
     * Callback of the most recent call. Every public method sets it before enqueueing its request,
     * the listeners read it when the reply comes, and nothing ever clears it.
     */
    private IResponse iResponse;
    /**
     * Context of the most recent call. It is used for the dialog, for the toasts and for each new
     * ErrorListerner.
     */
    private Context context;

    /**
     * 查询用户所有提现账户信息
     */
    Response.Listener<JsonObject> getWithdrawalsAccountListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "查询用户所有提现账户信息返回 : " + response.toString());
            try {
                // The reply is turned back into a string and parsed into the envelope. For this
                // endpoint the content is expected to be a JSON array.
                JsonArrayInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonArrayInfo.class);
                // The constant comes first so a missing code compares false instead of throwing.
                // Only the exact string "100" passes; for example, "200" or "100 " with a trailing
                // space both fall through to the error branch.
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson turns each array element into a CashWithdrawalInfo
                        // rather than a map.
                        List<CashWithdrawalInfo> cashWithdrawalInfos = JsonUtil.jsonArray2List(resultInfo.getContent().toString(),
                                new TypeToken<List<CashWithdrawalInfo>>() {
                                });
                        // Example: content [] parses to an empty list, so the caller receives null
                        // rather than an empty list, exactly as when content is missing.
                        if (!MatchUtil.isEmpty(cashWithdrawalInfos)) {
                            iResponse.onSuccessResult(cashWithdrawalInfos);
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    // This branch has no callback, so a caller waiting on iResponse gets nothing
                    // beyond the error toast.
                    VolleyUtil.showErrorToast(context, resultInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                // Runs on every path through the handler, exceptions included, so the dialog
                // opened by the request method is closed whatever the outcome of parsing.
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * Lists every withdrawal account of memberAccount. The result arrives in
     * getWithdrawalsAccountListener as a List of CashWithdrawalInfo, or as null when the list is
     * empty or missing.
     */
    public void getWithdrawalsAccount(Context activity, String memberAccount, IResponse response) {
        context = activity;
        iResponse = response;
        // The dialog is shown before the request is queued and is dismissed in the listener's
        // finally block.
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberAccount", memberAccount);
        Log.d(TAG, " 查询用户所有提现账户: " + params.toString());
        // GET request: the member account is encoded into the query string by VolleyUtil.toParams,
        // and the body argument is null.
        JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest("http://members.example/gateway/cashAccountGateway/listByMemberAccount?" + VolleyUtil.toParams(params), null, getWithdrawalsAccountListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 添加提现账户信息
     */
    Response.Listener<JsonObject> getCashAccountListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "添加提现账户信息返回 : " + response.toString());
            try {
                // Boolean result. It is true only when the code is "100" and content is present.
                // Code "100" without content gives false plus the server message, and any other
                // code gives false plus the error toast. On an exception only the json_error toast
                // appears and iResponse is not called.
                JsonMsgInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonMsgInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    // Only whether content is present matters; its value is never read.
                    if (resultInfo.getContent() != null) {
                        iResponse.onSuccessResult(true);
                    } else {
                        iResponse.onSuccessResult(false);
                        ActivityUtil.showShortToast(context, resultInfo.getMessage());
                    }
                } else {
                    // Unlike the list and object listeners, this branch still calls back, so the
                    // caller always learns of a rejected save.
                    iResponse.onSuccessResult(false);
                    VolleyUtil.showErrorToast(context, resultInfo);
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
     * Saves a new withdrawal account with a POST. The outcome arrives through
     * getCashAccountListener as true or false.
     */
    public void getCashAccount(Context activity, String depositBank, String memberAccount,
                               String province, String city, String county,
                               String subbranchName, String accountName, String cardNumber,
                               String bankImagePath, String accountType, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        // All ten values go into the map as given, nulls included, because HashMap accepts null
        // values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("depositBank", depositBank);
        params.put("memberAccount", memberAccount);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("subbranchName", subbranchName);
        params.put("accountName", accountName);
        params.put("cardNumber", cardNumber);
        params.put("bankImagePath", bankImagePath);
        params.put("accountType", accountType);
        Log.d(TAG, " 添加提现账户: " + params.toString());
        // The map is handed to the request itself rather than appended to the URL.
        JsonObjectJsonPostRequest stringRequest = new JsonObjectJsonPostRequest("http://members.example/gateway/cashAccountGateway/save", params, getCashAccountListener, new ErrorListerner(context));
        // The endpoint URL is passed as a second argument to addToRequestQueue, which the GET and
        // DELETE calls leave out.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "http://members.example/gateway/cashAccountGateway/save");
    }

    /**
     * 删除提现账户
     */
    Response.Listener<JsonObject> getWithdrawalsDeleteListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "查询用户所有提现账户信息返回 : " + response.toString());
            try {
                // Follows the same Boolean rules as getCashAccountListener: true only for code
                // "100" with content present, false with a toast otherwise.
                JsonMsgInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonMsgInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        iResponse.onSuccessResult(true);
                    } else {
                        iResponse.onSuccessResult(false);
                        ActivityUtil.showShortToast(context, resultInfo.getMessage());
                    }
                } else {
                    iResponse.onSuccessResult(false);
                    VolleyUtil.showErrorToast(context, resultInfo);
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
     * Deletes the withdrawal account with the given id. The id travels in the query string of a
     * DELETE request whose body is null, and the result arrives as true or false.
     */
    public void getWithdrawalsDelete(Context activity, String id, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        Log.d(TAG, " 查询用户所有提现账户: " + params.toString());
        JsonObjectMapDeleteRequest stringRequest = new JsonObjectMapDeleteRequest("http://members.example/gateway/cashAccountGateway/delete?" + VolleyUtil.toParams(params), null, getWithdrawalsDeleteListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 修改提现账户信息
     */
    Response.Listener<JsonObject> getUpdateAccountListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "修改提现账户信息返回 : " + response.toString());
            try {
                // Follows the same Boolean rules as the save and delete listeners.
                JsonMsgInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonMsgInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        iResponse.onSuccessResult(true);
                    } else {
                        iResponse.onSuccessResult(false);
                        ActivityUtil.showShortToast(context, resultInfo.getMessage());
                    }
                } else {
                    iResponse.onSuccessResult(false);
                    VolleyUtil.showErrorToast(context, resultInfo);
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
     * Updates an existing account with a PUT. It sends the same ten fields as getCashAccount plus
     * the id that selects the record to change.
     */
    public void getUpdateAccount(Context activity, String id, String depositBank, String memberAccount,
                                 String province, String city, String county,
                                 String subbranchName, String accountName, String cardNumber,
                                 String bankImagePath, String accountType, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("depositBank", depositBank);
        params.put("memberAccount", memberAccount);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("subbranchName", subbranchName);
        params.put("accountName", accountName);
        params.put("cardNumber", cardNumber);
        params.put("bankImagePath", bankImagePath);
        params.put("accountType", accountType);
        Log.d(TAG, " 修改提现账户: " + params.toString());
        // PUT with the map as the payload. Like the POST calls, it is queued with its URL as the
        // second argument.
        JsonObjectJsonPutRequest stringRequest = new JsonObjectJsonPutRequest("http://members.example/gateway/cashAccountGateway/update", params, getUpdateAccountListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest, "http://members.example/gateway/cashAccountGateway/update");
    }

    /**
     * 查询会员基础信息
     */
    Response.Listener<JsonObject> getAccountMoneyListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "查询会员基础信息返回 : " + response.toString());
            try {
                // Object result. Code "100" with content that parses into a non-empty
                // MyAccountInfo delivers that object. If the content parses to an empty object,
                // the caller gets null plus the server message. Null content gives null with no
                // toast, and any other code only toasts, with no callback.
                JsonObjectInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        // The content is re-serialized and parsed a second time, this time into
                        // MyAccountInfo.
                        MyAccountInfo myAccountInfo = JsonUtil.json2Obj(resultInfo.getContent().toString(), MyAccountInfo.class);
                        if (!MatchUtil.isEmpty(myAccountInfo)) {
                            iResponse.onSuccessResult(myAccountInfo);
                        } else {
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context, resultInfo.getMessage());
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, resultInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
                // Logged after the dismissal, so the log line marks the point where reply handling
                // has finished.
                Log.d(TAG, "查询会员Dialog===");
            }
        }
    };

    /**
     * Fetches the member record for memberAccount from the member gateway and delivers
     * MyAccountInfo, or null.
     */
    public void getAccountMoney(Context activity, String memberAccount, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberAccount", memberAccount);
        Log.d(TAG, " 查询会员基础信息: " + params.toString());
        JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest("http://members.example/gateway/memberGateway/getByAccount?" + VolleyUtil.toParams(params), null, getAccountMoneyListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 财务流水分页列表
     */
    Response.Listener<JsonObject> getMemberStreamListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "财务流水分页列表信息返回 : " + response.toString());
            try {
                JsonObjectInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        // Applies the same object rules as getAccountMoneyListener, with the
                        // content parsed into FinanceInfo.
                        FinanceInfo financeInfo = JsonUtil.json2Obj(resultInfo.getContent().toString(), FinanceInfo.class);
                        if (!MatchUtil.isEmpty(financeInfo)) {
                            iResponse.onSuccessResult(financeInfo);
                        } else {
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context, resultInfo.getMessage());
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, resultInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
                Log.d(TAG, "财务流水Dialog===");
            }
        }
    };

    /**
     * Requests one page of the member's finance stream. All eight filters, including the operation
     * time range, payType and shopName, go into the query string.
     */
    public void getMemberStream(Context activity, String memberAccount, String operationType, String operationTimeStart,
                           String operationTimeEnd, String payType, String shopName, String pageNo, String pageSize, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberAccount", memberAccount);
        params.put("operationType", operationType);
        params.put("operationTimeStart", operationTimeStart);
        params.put("operationTimeEnd", operationTimeEnd);
        params.put("payType", payType);
        params.put("shopName", shopName);
        // Paging values are sent as the strings given; nothing here checks that they are numeric
        // or positive.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        Log.d(TAG, " 财务流水分页列表: " + params.toString());
        // The finance stream is served from a different host than the member and cash-account
        // endpoints.
        JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest("http://finance.example/gateway/fjaGateway/listPage?" + VolleyUtil.toParams(params), null, getMemberStreamListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Handles replies the same way as getMemberStreamListener and delivers FinanceInfo or null.
     * Its finally block still calls dismissDialog even though getMemberStreams opens no dialog.
     */
    Response.Listener<JsonObject> getMemberStreamsListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "财务流水分页列表信息返回 : " + response.toString());
            try {
                JsonObjectInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        FinanceInfo financeInfo = JsonUtil.json2Obj(resultInfo.getContent().toString(), FinanceInfo.class);
                        if (!MatchUtil.isEmpty(financeInfo)) {
                            iResponse.onSuccessResult(financeInfo);
                        } else {
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context, resultInfo.getMessage());
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, resultInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
                Log.d(TAG, "财务流水Dialog===");
            }
        }
    };

    /**
     * 财务流水分页列表（不显示加载对话框）
     */
    public void getMemberStreams(Context activity, String memberAccount, String operationType, String operationTimeStart,
                                 String operationTimeEnd, String payType, String shopName, String pageNo, String pageSize, IResponse response) {
        // Uses the same endpoint and parameters as getMemberStream but never calls showDialog.
        // Results go to getMemberStreamsListener.
        context = activity;
        iResponse = response;
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberAccount", memberAccount);
        params.put("operationType", operationType);
        params.put("operationTimeStart", operationTimeStart);
        params.put("operationTimeEnd", operationTimeEnd);
        params.put("payType", payType);
        params.put("shopName", shopName);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        Log.d(TAG, " 财务流水分页列表: " + params.toString());
        JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest("http://finance.example/gateway/fjaGateway/listPage?" + VolleyUtil.toParams(params), null, getMemberStreamsListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 提现申请信息
     */
    Response.Listener<JsonObject> getWithdrawalsApplyListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "提现申请信息返回 : " + response.toString());
            try {
                // Follows the same Boolean rules as the account listeners: true only for code
                // "100" with content present.
                JsonMsgInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonMsgInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        iResponse.onSuccessResult(true);
                    } else {
                        iResponse.onSuccessResult(false);
                        ActivityUtil.showShortToast(context, resultInfo.getMessage());
                    }
                } else {
                    iResponse.onSuccessResult(false);
                    VolleyUtil.showErrorToast(context, resultInfo);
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
     * Submits a withdrawal of cashMoney from the account cashAccountId, sending the account's bank
     * details along with it. The result arrives as true or false.
     */
    public void getWithdrawalsApply(Context activity, String cashAccountId, String memberAccount, String cashMoney, String depositBank,
                                    String subBranchName, String accountName, String cardNumber, String accountType, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cashAccountId", cashAccountId);
        params.put("memberAccount", memberAccount);
        // The amount is passed on as the caller's string, with no parsing or range check here.
        params.put("cashMoney", cashMoney);
        params.put("depositBank", depositBank);
        // This key is spelled subBranchName, while the save and update calls use subbranchName.
        // Keys are sent exactly as written.
        params.put("subBranchName", subBranchName);
        params.put("accountName", accountName);
        params.put("cardNumber", cardNumber);
        params.put("accountType", accountType);
        Log.d(TAG, " 提现申请: " + params.toString());
        // POST with the map as the payload, queued with its URL as the second argument.
        JsonObjectJsonPostRequest stringRequest = new JsonObjectJsonPostRequest("http://members.example/gateway/memberCashGateway/save", params, getWithdrawalsApplyListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest, "http://members.example/gateway/memberCashGateway/save");
    }

    /**
     * 提现记录分页列表信息
     */
    Response.Listener<JsonObject> getCashRegisterListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "提现记录信息返回 : " + response.toString());
            try {
                JsonObjectInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        // Applies the same object rules, parsing the content into CashListInfo,
                        // one page of withdrawal records.
                        CashListInfo cashListInfo = JsonUtil.json2Obj(resultInfo.getContent().toString(), CashListInfo.class);
                        if (!MatchUtil.isEmpty(cashListInfo)) {
                            iResponse.onSuccessResult(cashListInfo);
                        } else {
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context, resultInfo.getMessage());
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, resultInfo);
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
     * Pages the member's withdrawal records, filtered by cashState and by the startDate to endDate
     * range. It delivers CashListInfo, or null.
     */
    public void getCashRegister(Context activity, String memberAccount, String cashState, String startDate,
                                String endDate, String pageNo, String pageSize, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberAccount", memberAccount);
        params.put("cashState", cashState);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Log.d(TAG, " 提现记录列表: " + params.toString());
        // GET on the member host, with all six filters in the query string.
        JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest("http://members.example/gateway/memberCashGateway/list?" + VolleyUtil.toParams(params), null, getCashRegisterListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 提现记录详情信息
     */
    Response.Listener<JsonObject> getRegisterDetailsListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "提现记录详情信息返回 : " + response.toString());
            try {
                JsonObjectInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        // Applies the same object rules, parsing the content into
                        // ManagementListInfo.
                        ManagementListInfo managementListInfo = JsonUtil.json2Obj(resultInfo.getContent().toString(), ManagementListInfo.class);
                        if (!MatchUtil.isEmpty(managementListInfo)) {
                            iResponse.onSuccessResult(managementListInfo);
                        } else {
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context, resultInfo.getMessage());
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, resultInfo);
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
     * Fetches a single withdrawal record by id and delivers ManagementListInfo, or null.
     */
    public void getRegisterDetails(Context activity, String id, IResponse response) {
        context = activity;
        iResponse = response;
        ActivityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        Log.d(TAG, " 提现记录详情: " + params.toString());
        JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest("http://members.example/gateway/memberCashGateway/get?" + VolleyUtil.toParams(params), null, getRegisterDetailsListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Applies the same object rules, parsing the content into BargainInfo. Its finally block still
     * calls dismissDialog, although getBargain shows no dialog.
     */
    Response.Listener<JsonObject> getBargainListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "查询区域管理员信息返回 : " + response.toString());
            try {
                JsonObjectInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                if (!MatchUtil.isEmpty(resultInfo) && "100".equals(resultInfo.getCode())) {
                    if (resultInfo.getContent() != null) {
                        BargainInfo bargainInfo = JsonUtil.json2Obj(resultInfo.getContent().toString(), BargainInfo.class);
                        if (!MatchUtil.isEmpty(bargainInfo)) {
                            iResponse.onSuccessResult(bargainInfo);
                        } else {
                            iResponse.onSuccessResult(null);
                            ActivityUtil.showShortToast(context, resultInfo.getMessage());
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, resultInfo);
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
     * Looks up the administrator for the park whose id is given, without showing a dialog.
     */
    public void getBargain(Context activity, String id, IResponse response) {
        context = activity;
        iResponse = response;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        Log.d(TAG, " 查询区域管理员信息: " + params.toString());
        // Sends the id as the query parameter id to getAdminByParkId on the parks host, a third
        // host besides the member and finance ones.
        JsonObjectMapGetRequest stringRequest = new JsonObjectMapGetRequest("http://parks.example/gateway/parkGateway/getAdminByParkId?" + VolleyUtil.toParams(params),
                null, getBargainListener, new ErrorListerner(context));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
