package com.zenlefen.kb_common.network;

/**
 * The server's envelope: data, and errorCode 0 on success or another code with errorMsg.
 * ResponseState and error are set on this side by BaseRepository.request and are not parsed.
 * (Java, where a field may share its name with the nested enum.)
 */
public class BaseResp<T> {
    public T data;
    public int errorCode;
    public String errorMsg;
    public transient ResponseState ResponseState;
    public transient Throwable error;

    public enum ResponseState {
        REQUEST_SUCCESS,
        REQUEST_FAILED,
        REQUEST_ERROR
    }
}
