package com.zenredex.lib.net.response;

/**
 * The outcome of one request: the HTTP code (or a negative engine code), its message, the raw
 * body text and what the request parsed from it.
 */
public interface IResponse {

    int getCode();

    void setCode(int code);

    /**
     * Same as getCode.
     */
    int getHttpCode();

    String getMessage();

    void setMessage(String message);

    String getErrorMessage();

    void setErrorMessage(String errorMessage);

    String getRawData();

    void setRawData(String rawData);

    /**
     * What IRequest.parseResponse returned; getBody is the same value.
     */
    Object getData();

    Object getBody();

    void setData(Object data);
}
