package com.zenredex.lib.net;

import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;

/**
 * Receives the response once, on the engine's worker thread, through onResult; the main-thread
 * onResponse is then skipped.
 */
public interface AsyncRequestListener extends RequestListener {

    void onResult(IRequest request, IResponse response);

    void onExtraResult(IRequest request, IResponse response);

    @Override
    default void onResponse(IRequest request, IResponse response) {
    }
}
