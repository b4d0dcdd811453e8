package com.melrilia.livo.biz.base.request;

import com.melrilia.livo.biz.base.data.BizInfo;

/**
 * Every callback is optional: override onSuccess or onResponse for the result. Failures are
 * ignored unless onFailure is overridden.
 */
public abstract class SimpleModelRequestListener<T> implements ModelRequestListener<T> {
    @Override
    public void onResponse(BizInfo<T> response) {
        // default do nothing
    }

    @Override
    public void onSuccess(BizInfo<T> response) {
        // default do nothing
    }

    @Override
    public void onFailure(int errno, String err, BizInfo<T> response) {
        // default do nothing
    }
}
