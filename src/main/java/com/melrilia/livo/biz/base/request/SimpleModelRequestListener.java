package com.melrilia.livo.biz.base.request;

import com.melrilia.livo.biz.base.data.BizInfo;

/**
 * Leaves only onSuccess to implement. Failures are ignored unless onFailure is overridden.
 */
public abstract class SimpleModelRequestListener<T> implements ModelRequestListener<T> {
    @Override
    public void onResponse(BizInfo<T> response) {
        // default do nothing
    }

    @Override
    public void onFailure(int errno, String err, BizInfo<T> response) {
        // default do nothing
    }
}
