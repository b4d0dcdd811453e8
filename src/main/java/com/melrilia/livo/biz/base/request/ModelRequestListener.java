package com.melrilia.livo.biz.base.request;

import com.melrilia.livo.biz.base.data.BizInfo;

/**
 * onResponse is optional and empty by default. Implementers must supply onSuccess and onFailure.
 */
public interface ModelRequestListener<T> {
    default void onResponse(BizInfo<T> response) {
    }

    void onSuccess(BizInfo<T> response);

    void onFailure(int errno, String err, BizInfo<T> response);
}
