/*
 * Maps a network IResponse onto ModelRequestListener callbacks. handleResult sorts the outcome
 * first by HTTP status code and then by the business errno inside a BizInfo body, and routes it to
 * handleFailure or handleResponse. Both of those hand the actual listener call to ThreadUtils.post
 * through the static dispatch helpers, so the listener callbacks run after handleResult has made
 * its decision. handleFailure fills in null inputs before posting.
 */
package com.melrilia.livo.biz.base.request;

import com.zenredex.lib.net.AsyncRequestListener;
import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.retrofit.ErrNoCode;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.utils.ThreadUtils;

/**
 * Turns a raw response into exactly one onFailure or onResponse call on the listener, posted
 * through ThreadUtils; onAsyncResponse runs first, on the calling thread.
 */
public class SimpleRequestListener<T> implements AsyncRequestListener {

    /**
     * Receives every callback; when it is null, handleResult drops the result without making any
     * call.
     */
    public final ModelRequestListener<T> listener;

    public static <T> SimpleRequestListener<T> create(ModelRequestListener<T> listener) {
        return new SimpleRequestListener<T>(listener);
    }

    public SimpleRequestListener(ModelRequestListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(IRequest request, IResponse response) {
        handleResult(request, response, listener);
    }

    /**
     * Extra results are ignored.
     */
    @Override
    public void onExtraResult(IRequest request, IResponse response) {
    }

    /**
     * Replaces a null body with an empty BizInfo and a null message with an empty string, so
     * failures routed through here never hand the listener a null body or message.
     */
    public final void handleFailure(final ModelRequestListener<T> listener, int errCode, String errMsg, BizInfo<T> response) {
        Zlog.info("Http", "handleOnFailure:errCode:" + errCode + " errMsg:" + errMsg + "response:" + response);
        final BizInfo<T> finalResponse = response == null ? new BizInfo<T>() : response;
        final String finalErrMsg = errMsg == null ? "" : errMsg;
        ThreadUtils.post(() -> dispatchFailure(listener, errCode, finalErrMsg, finalResponse));
    }

    public final void handleResponse(final ModelRequestListener<T> listener, final BizInfo<T> response) {
        // onAsyncResponse runs synchronously, before the posted onResponse.
        listener.onAsyncResponse(response);
        ThreadUtils.post(() -> dispatchResponse(listener, response));
    }

    /**
     * Decision order: a null request or response fails with code -1. Status 200 with a BizInfo
     * body succeeds only when errno equals ErrNoCode.CODE_SUCCESS, and otherwise fails with that
     * errno and errmsg. Status 200 with any other body fails with -1. Any other status fails with
     * that status code and message, keeping the body only if it is a BizInfo. For example, a 404
     * with a plain string body fails with 404, the response message and an empty BizInfo.
     */
    public final void handleResult(IRequest request, IResponse response, final ModelRequestListener<T> listener) {
        if (listener == null) {
            return;
        }

        if (request == null || response == null) {
            handleFailure(listener, -1, "", null);
            return;
        }

        int statusCode = response.getCode();
        String statusMessage = response.getMessage();
        Object responseBody = response.getBody();

        if (statusCode == 200) { // request sent successfully; check the business error code
            if ((responseBody instanceof BizInfo<?>)) {
                BizInfo<T> responseInfo = (BizInfo<T>) responseBody;
                if (responseInfo.errno != ErrNoCode.CODE_SUCCESS) {
                    handleFailure(listener, responseInfo.errno, responseInfo.errmsg, responseInfo);
                } else {
                    handleResponse(listener, responseInfo);
                }
            } else {
                handleFailure(listener, -1, "", null);
            }
        } else { // request send fail
            if ((responseBody instanceof BizInfo<?>)) {
                handleFailure(listener, statusCode, statusMessage, (BizInfo<T>) responseBody);
            } else {
                handleFailure(listener, statusCode, statusMessage, null);
            }
        }
    }

    public static void dispatchFailure(final ModelRequestListener listener, int errCode, String errMsg, BizInfo bizInfo) {
        listener.onFailure(errCode, errMsg, bizInfo);
    }

    /**
     * Calls onResponse and then onSuccess with the same BizInfo, so one success reaches the
     * listener through both methods.
     */
    public static void dispatchResponse(final ModelRequestListener listener, BizInfo bizInfo) {
        listener.onResponse(bizInfo);
        listener.onSuccess(bizInfo);
    }
}
