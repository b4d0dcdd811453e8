package com.zenredex.lib.net;

import com.zenredex.lib.net.request.IRequest;

import okhttp3.Interceptor;

/**
 * Setters return the engine for chaining. Set the request and listeners before calling a send
 * method.
 */
public interface IHttpEngine {

    IHttpEngine setRequest(IRequest request);

    IHttpEngine setRequestListener(RequestListener iRequestListener);

    IHttpEngine setDownloadListener(DownloadListener downloadLister);

    IHttpEngine setUploadListener(UploadListener uploadListener);

    /**
     * Send methods enqueue the call and return at once; results arrive through the listeners.
     */
    IHttpEngine sendGet();

    IHttpEngine postForm();

    IHttpEngine postJson();

    IHttpEngine postJsonWithInterceptor(Interceptor interceptor);

    IHttpEngine putForm();

    IHttpEngine downloadFiles();

    IHttpEngine uploadFiles();


    /**
     * 这里只是一个客户端的语法糖，其最终还是调用 OKHttp Call 接口的cancel()
     */
    void cancel();
}
