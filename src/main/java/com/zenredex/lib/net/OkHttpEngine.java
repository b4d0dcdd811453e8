package com.zenredex.lib.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.file.UploadFile;
import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.HttpResponse;
import com.zenredex.lib.net.response.IResponse;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.utils.HLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * One engine holds one request and only the most recently started Call. OkHttp callbacks run on
 * worker threads, and listener callbacks are posted to the main looper.
 */
public class OkHttpEngine implements IHttpEngine {

    public static final String TAG = "OkHttpEngine";
    public Gson gson = GsonFactory.getSingletonGson();
    public IRequest request;
    public Call call;
    /**
     * Set on the caller's thread and read on OkHttp worker threads. Once true it is never cleared,
     * so the engine stays silent from then on.
     */
    public volatile boolean canceled;

    public RequestListener requestListener;
    public DownloadListener downloadListener;
    public UploadListener uploadListener;
    /**
     * Bound to the main looper, so listeners run on the UI thread whichever thread built the
     * engine.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public OkHttpClient client;

    /**
     * Uses the shared client from getClient, which includes ExceptionInterceptor.
     */
    public OkHttpEngine() {
        client = OkHttpClientHelper.getClient();
    }


    /**
     * The int is unused. It only selects the shared client with the 10-thread dispatcher.
     */
    public OkHttpEngine(int a) {
        client = OkHttpClientHelper.getThreadPoolClient();
    }

    @Override
    public IHttpEngine setRequest(IRequest request) {
        this.request = request;
        return this;
    }

    @Override
    public IHttpEngine setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    @Override
    public IHttpEngine setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    @Override
    public IHttpEngine setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        return this;
    }

    @Override
    public IHttpEngine sendGet() {
        String url = buildUrl();
        // A GET carries the request's parameters in its query (the other sends put them in the body).
        Map<String, String> params = request.getParams();
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            url = query.build().toString();
        }
        // A null map means no headers. Headers.of rejects null names or values, so the map must
        // not hold them.
        Map<String, String> headerParams = request.getHeaders();
        Request okHttpRequest = new Request.Builder()
                .headers(headerParams == null ? new Headers.Builder().build() : Headers.of(headerParams))
                .get()
                .url(url)
                .build();

        // Overwrites any earlier call, so cancel() reaches only the latest one.
        call = client.newCall(okHttpRequest);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends silently, and the listener receives nothing.
                if (call.isCanceled()) {
                    return;
                }
                notifyResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                notifyResponse(buildResponse(response, null));
            }
        });

        logRequest(url);
        return this;
    }

    @Override
    public IHttpEngine postForm() {
        String url = buildUrl();
        // params must not be null. Null values are sent as empty strings.
        Map<String, String> params = request.getParams();
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                value = "";
            }
            builder.add(key, value);
        }
        FormBody body = builder.build();

        Map<String, String> headerParams = request.getHeaders();
        Request okHttpRequest = new Request.Builder()
                .headers(headerParams == null ? new Headers.Builder().build() : Headers.of(headerParams))
                .url(url)
                .post(body)
                .build();

        //得到新的Call
        call = client.newCall(okHttpRequest);

        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // 通知失败
                notifyResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                //通知成功响应
                notifyResponse(buildResponse(response, null));
            }
        });

        logRequest(url);
        return this;
    }

    /**
     * 下载文件，下载开始/成功/失败/进度都会有回调
     */
    @Override
    public IHttpEngine downloadFiles() {
        // buildUrl() ignores the file, so every file is fetched from the same URL and differs only
        // in savePath.
        List<DownloadFile> files = request.getDownloadFiles();
        for (final DownloadFile file : files) {
            String url = buildUrl();
            HLog.logWarn(TAG, "download url --->>" + url);
            Map<String, String> headerParams = request.getHeaders();
            Request okHttpRequest = new Request.Builder()
                    .headers(headerParams == null ? new Headers.Builder().build() : Headers.of(headerParams))
                    .url(url)
                    .build();
            // Each iteration replaces call, so cancel() aborts only the last enqueued download.
            // The flag stops the rest.
            call = client.newCall(okHttpRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A cancelled engine ends silently, and the listener receives nothing.
                    if (canceled) {
                        return;
                    }
                    dispatchDownloadFailed(file);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any non-2xx code counts as a failed download, and the body is not read.
                    if (!response.isSuccessful()) {
                        response.close();
                        dispatchDownloadFailed(file);
                    } else {
                        handleDownload(file, response);
                    }
                }
            });

            logRequest(url);
            // Checked after enqueueing, so the current file is already queued and only later files
            // are skipped.
            if (canceled) {
                break;
            }
        }
        return this;
    }


    @Override
    public IHttpEngine postJson() {
        String url = buildUrl();
        String jsonData = request.getBody();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonData);

        Map<String, String> headerParams = request.getHeaders();
        Request okHttpRequest = new Request.Builder()
                .headers(headerParams == null ? new Headers.Builder().build() : Headers.of(headerParams))
                .url(url)
                .post(requestBody)
                .build();

        call = client.newCall(okHttpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // 通知失败
                notifyResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                //通知成功响应
                notifyResponse(buildResponse(response, null));
            }
        });

        logRequest(url);
        return this;
    }

    /**
     * 上传文件，{@link UploadFile}持有文件的路径和文件的内容类型
     * 上传的失败/进度会有回调
     */
    @Override
    public IHttpEngine uploadFiles() {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);


        // params must not be null.
        Map<String, String> params = request.getParams();
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
        List<UploadFile> files = request.getUploadFiles();

        for (int i = 0; i < files.size(); i++) {
            UploadFile uploadFile = files.get(i);
            // Copied into an effectively final local so the anonymous body can report which file
            // this is.
            int index = i;
            builder.addFormDataPart(uploadFile.formName, uploadFile.getPath(), new RequestBody() {

                @Override
                public long contentLength() throws IOException {
                    // Gives total in the progress callbacks.
                    return uploadFile.length();
                }

                @Override
                public MediaType contentType() {
                    return MediaType.parse(uploadFile.contentType + "; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    try {
                        if (uploadFile == null || !uploadFile.exists()) {
                            dispatchUploadError(index, uploadFile, new Exception("file not exist"));
                            return;
                        }
                        // 上传的进度
                        long total = contentLength();
                        long remaining = 0;
                        Source source = Okio.source(uploadFile);
                        try {
                            Buffer buffer = new Buffer();
                            // Reads in 2048-byte chunks and reports bytes written so far after each
                            // chunk. A 5000-byte file reports 2048, 4096, 5000.
                            for (long readCount; (readCount = source.read(buffer, 2048L)) != -1; ) {
                                sink.write(buffer, readCount);
                                remaining += readCount;
                                dispatchUploadProgress(index, uploadFile, total, remaining);
                                // Checked per chunk, so a cancel stops the upload within 2048 bytes.
                                if (canceled) {
                                    return;
                                }
                            }
                        } finally {
                            source.close();
                        }
                    } catch (Exception e) {
                        // Errors go to the upload listener and are not rethrown.
                        dispatchUploadError(index, uploadFile, e);
                        e.printStackTrace();
                    }
                }
            });

            if (canceled) {
                break;
            }
        }

        String url = buildUrl();

        logRequest(url);

        Map<String, String> headerParams = request.getHeaders();
        Request okHttpRequest = new Request.Builder()
                .headers(headerParams == null ? new Headers.Builder().build() : Headers.of(headerParams))
                .url(url).post(builder.build()).build();

        //得到新的Call
        call = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build().newCall(okHttpRequest);

        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // 通知失败
                notifyResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                //通知成功响应
                notifyResponse(buildResponse(response, null));
            }
        });
        return this;
    }

    @Override
    public IHttpEngine putForm() {
        String url = buildUrl();

        Map<String, String> params = request.getParams();
        gson.toJson(params);
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                value = "";
            }
            builder.add(key, value);
        }
        FormBody body = builder.build();

        Map<String, String> headerParams = request.getHeaders();
        Request okHttpRequest = new Request.Builder()
                .headers(headerParams == null ? new Headers.Builder().build() : Headers.of(headerParams))
                .url(url).put(body).build();

        //得到新的Call
        call = client.newCall(okHttpRequest);

        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // 通知失败
                notifyResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                //通知成功响应
                notifyResponse(buildResponse(response, null));
            }
        });

        logRequest(url);
        return this;
    }

    @Override
    public IHttpEngine postJsonWithInterceptor(Interceptor interceptor) {
        // Interceptor is appended after the shared client's interceptors. The shared client is
        // left unchanged.
        OkHttpClient okHttpClient = client.newBuilder()
                .addInterceptor(interceptor)
                .build();

        String url = buildUrl();
        String jsonData = request.getBody();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonData);

        Map<String, String> headers = request.getHeaders();
        // Only this path filters headers, so an invalid deviceFingerprint is dropped here rather
        // than failing in Headers.of.
        Headers infoHeaders = headers == null ? new Headers.Builder().build() : Headers.of(filterHeaders(headers));

        Request okHttpRequest = new Request.Builder()
                .headers(infoHeaders)
                .url(url)
                .post(requestBody)
                .build();

        call = okHttpClient.newCall(okHttpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // 通知失败
                notifyResponse(buildResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                //通知成功响应
                notifyResponse(buildResponse(response, null));
            }
        });

        logRequest(url);
        return this;
    }

    /**
     * Copies headers in order, turning null values into "". A deviceFingerprint header (any case)
     * is dropped if any character falls outside 0x20–0x7E. "abc-123" is kept; "abc é" is dropped.
     */
    public final Map<String, String> filterHeaders(Map<String, String> headers) {
        // Null in gives null out. Callers check for null before calling.
        if (headers == null) return null;
        Map<String, String> filteredHeaders = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            // 对值进行可打印 ASCII 校验
            if ("deviceFingerprint".equalsIgnoreCase(key) && !value.matches("^[\\x20-\\x7E]*$")) {
                // 非可打印 ASCII 字符，记录并跳过
                Zlog.info("Head", "box id = " + value);
                continue;
            }
            filteredHeaders.put(key, value);
        }
        return filteredHeaders;
    }

    @Override
    public void cancel() {
        // The flag is set first so callbacks and read/write loops already running see it.
        canceled = true;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            HLog.logInfo(TAG, "cancel request: " + this);
        }
    }

    /**
     * Clearing the listener makes the main-thread dispatch posted right after find nothing, so an
     * AsyncRequestListener is called once, off the main thread.
     */
    public final void reset() {
        call = null;
        requestListener = null;
    }

    /**
     * The request's Uri.Builder gives the URL as it is; OkHttp rejects one without scheme or host.
     */
    public final String buildUrl() {
        android.net.Uri.Builder httpUrl = request.getUrlBuilder();
        return httpUrl.build().toString();
    }

    public final void dispatchResponse(final IResponse response) {
        // Read when the runnable runs, so a reset() before then suppresses delivery.
        RequestListener listener = requestListener;
        if (listener != null) {
            listener.onResponse(request, response);
        }
    }

    public final IResponse buildResponse(Response okHttpResponse, IOException e) {
        IResponse response = new HttpResponse();
        // -99999 means no HTTP response arrived (transport failure).
        response.setCode(okHttpResponse == null ? -99999 : okHttpResponse.code());
        if (okHttpResponse != null) {
            response.setMessage(okHttpResponse.message());
        } else {
            response.setErrorMessage(e != null ? e.getMessage() : "unknown exception");
        }
        if (okHttpResponse != null) {
            ResponseBody responseBody = okHttpResponse.body();
            if (responseBody != null) {
                try {
                    // string() reads the whole body once and closes it. The body cannot be read
                    // again.
                    String data = responseBody.string();
                    response.setRawData(data);
                    response.setData(request.parseResponse(data)); // 解析数据
                } catch (Exception e1) {
                    // -99998 means reading or parsing the body failed. It replaces the HTTP code,
                    // but the HTTP message is kept.
                    response.setCode(-99998);
                    response.setErrorMessage("parse data exception\n" + e1.getMessage());
                    e1.printStackTrace();
                }
            }
        }
        return response;
    }

    public final void logRequest(String url) {
        Zlog.info(TAG, "startRequest:url:" + url);
    }


    public final void notifyResponse(IResponse response) {

        // Responses are dropped after cancel even if the call completed.
        if (canceled) {
            HLog.logInfo(TAG, "notifyResponse --------- canceled");
            return;
        }

        RequestListener listener = requestListener;
        // An AsyncRequestListener is called here on the OkHttp worker thread.
        if (listener != null && listener instanceof AsyncRequestListener) {
            ((AsyncRequestListener) listener).onResult(request, response);
            reset();
        }

        handler.post(() -> dispatchResponse(response));
    }

    public final void dispatchDownloadStart(final DownloadFile file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onDownloadStart(file);
                }
            }
        });
    }

    public final void dispatchDownloadFailed(final DownloadFile file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onDownloadError(file);
                }
            }
        });
    }

    /**
     * progress is a percentage of total.
     */
    public final void dispatchDownloadProgress(final DownloadFile file, final int progress, long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onDownloadProgress(file, progress, total);
                }
            }
        });
    }

    public final void dispatchDownloadSuccess(final DownloadFile file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onDownloadComplete(file);
                }
            }
        });
    }

    public final void dispatchUploadError(final int index, final UploadFile file, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uploadListener != null) {
                    uploadListener.onError(index, file, e);
                }
            }
        });
    }

    public final void dispatchUploadProgress(final int index, final UploadFile file, final long total, final long remaining) {
        HLog.logWarn(TAG, "onProgress url --->>" + "index," + index + ",remaining:" + total + ",current:" + remaining);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uploadListener != null) {
                    uploadListener.onProgress(index, file, total, remaining);
                }
            }
        });
    }

    /**
     * Runs on an OkHttp worker thread. Writes the body to savePath, creating parent directories.
     */
    public final void handleDownload(final DownloadFile file, Response response) {
        dispatchDownloadStart(file);
        // A cancel seen here means nothing is written and no further callback is sent.
        if (canceled) {
            response.close();
            return;
        }
        InputStream is = response.body().byteStream();

        File writeFile = new File(file.savePath);
        File parentFile = new File(writeFile.getParent());

        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        FileOutputStream fos = null;
        int key = 0;
        try {
            fos = new FileOutputStream(writeFile);
            byte[] buf = new byte[1024];
            long sum = 0;
            int len;

            // This is -1 when the length is unknown, which makes every progress value negative.
            long total = response.body().contentLength();

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Float percentage, truncated. With total 2048, 1023 bytes gives 49.95, reported
                // as 49.
                int progress = (int) ((sum * 1.0f / total) * 100);
                // 下载中更新进度条
                dispatchDownloadProgress(file, progress, total);
                // A cancel leaves a partial file on disk. The cancel check below stops it being
                // reported.
                if (canceled) {
                    break;
                }
            }

            fos.flush();
            // Set only after the loop ends and the stream is flushed. A cancel break also reaches
            // here, but no callback follows.
            key = 1;
        } catch (Exception e) {
            // 读写失败，下面按下载失败回调
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // 关闭失败也按下载失败处理
                key = 0;
                e.printStackTrace();
            }
        }

        // A cancelled download reports neither success nor failure.
        if (canceled) {
            return;
        }
        if (key == 1) {
            dispatchDownloadSuccess(file);
        } else {
            dispatchDownloadFailed(file);
        }
    }
}
