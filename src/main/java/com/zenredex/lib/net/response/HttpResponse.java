/*
 * Holds the outcome of one request in public fields that the IResponse getters and setters read
 * and write directly. The code field backs both getCode and getHttpCode, and data backs both
 * getData and getBody, so each pair always returns the same value. toString prints every field
 * except data.
 */
package com.zenredex.lib.net.response;

public class HttpResponse implements IResponse {

    public int code;
    public String message;
    public String errorMessage;
    public String rawData;
    /**
     * Holds whatever IRequest.parseResponse returned. It is typed Object, so a caller casts it to
     * the type its own request parses into.
     */
    public Object data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int getHttpCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String getRawData() {
        return rawData;
    }

    @Override
    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public Object getBody() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", message=" + message + ", errorMessage=" + errorMessage
                + ", rawData=" + rawData + "}";
    }
}
