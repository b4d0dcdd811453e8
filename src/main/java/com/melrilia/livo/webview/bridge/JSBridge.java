/*
 * Routes JS messages to native handlers and carries replies back. handleMessage parses JSON into
 * method, callback and params for dispatch, which prefers a handler registered under that name and
 * otherwise reflectively calls the default object. Replies flow through the shared IJSCallback;
 * reset clears handlers and that callback but keeps the default object.
 */
package com.melrilia.livo.webview.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Set of item about JSBridge.
 */
public class JSBridge {
    public static final String TAG = "JSBridge";

    public HashMap<String, IJSBridgeMethod> methods;
    public IJSCallback callback;
    public IJSCallDefault defaultCall;

    /**
     * 无法处理的，尝试走反射默认路径分发（用反射的方式调用处理）
     */
    public void dispatch(String methodName, String callback, JSONObject params) {
        if (methods != null && methods.containsKey(methodName)) {
            methods.get(methodName).handle(methodName, callback, params);
        } else {
            if (defaultCall == null) return;
            // Set again on each fallback call so the default object replies through the current
            // callback, which is null after reset.
            defaultCall.setCallback(this.callback);
            try {
                // getDeclaredMethod searches only the runtime class, so invoke must be declared
                // there; otherwise NoSuchMethodException is just printed.
                Method defaultMethod = defaultCall.getClass().getDeclaredMethod("invoke", String.class, String.class, JSONObject.class);
                try {
                    defaultMethod.invoke(defaultCall, methodName, callback, params);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回调js
     */
    public void sendCallback(String callback, JSONObject params) {
        if (this.callback != null) this.callback.respond(callback, params);
    }

    /**
     * 清理数据
     */
    public void reset() {
        clearMethods();
        callback = null;
    }

    /**
     * js call native, parses the message and dispatches it.
     */
    public void handleMessage(String msg) {

        try {
            JSONObject obj = new JSONObject(msg);
            // Missing keys give empty strings and null params: {"method":"share"} dispatches share
            // with callback "" and params null.
            String methodName =obj.optString("method");
            String callback = obj.optString("callback");
            JSONObject params = obj.optJSONObject("params");
            dispatch(methodName, callback, params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setCallback(IJSCallback callback) {
        this.callback = callback;
    }

    /**
     * Registers a method that you can call from js.
     * @param method method name should be JS API name
     * @param enjoy See {@link IJSBridgeMethod IJSBridgeMethod}
     */
    public void registerMethod(String method, IJSBridgeMethod enjoy) {
        // The map is created lazily; a second registration under the same name replaces the first.
        if (methods == null) methods = new HashMap<String, IJSBridgeMethod>();
        methods.put(method, enjoy);
    }

    public void setDefaultCall(IJSCallDefault callDefault) {
        defaultCall = callDefault;
    }

    public final void clearMethods() {
        if (methods != null) methods.clear();
    }

    public void unregisterMethod(String methodName) {
        if (methods != null && methods.containsKey(methodName)) methods.remove(methodName);
    }
}
