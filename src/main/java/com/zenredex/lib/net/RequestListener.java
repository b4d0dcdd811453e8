package com.zenredex.lib.net;

import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;

/**
 * Receives the response of a request on the main thread.
 */
public interface RequestListener {

    void onResponse(IRequest request, IResponse response);
}
