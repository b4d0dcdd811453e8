package com.melrilia.livo.biz.base.request;

import com.melrilia.livo.biz.base.data.BizInfo;

/**
 * onAsyncResponse and onResponse are optional and empty by default. Implementers must supply
 * onSuccess and onFailure. On success, onAsyncResponse runs on the thread that got the answer,
 * then onResponse and onSuccess run on the main thread.
 */
public interface ModelRequestListener<T> {
    default void onAsyncResponse(BizInfo<T> response) {
    }

    default void onResponse(BizInfo<T> response) {
    }

    default void onCache(BizInfo<T> response) {
    }

    void onSuccess(BizInfo<T> response);

    void onFailure(int errno, String err, BizInfo<T> response);
}
