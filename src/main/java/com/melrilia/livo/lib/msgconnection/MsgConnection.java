/*
 * Static entry point that holds the context, connection type and config given to init, and lazily
 * builds one shared connection API from them. init must run before the first getApi, because
 * createApi switches on type and reads config. getApi builds the API only once and then returns
 * the cached instance. For TIM, createApi builds a TimConnectionAPI with the configured SDK app ID
 * and hands it the default group ID.
 */
package com.melrilia.livo.lib.msgconnection;

import android.content.Context;

import com.melrilia.livo.lib.msgconnection.api.BaseConnectionAPI;
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI;
import com.melrilia.livo.lib.msgconnection.api.tim.TimConnectionAPI;

public class MsgConnection {
    public static final String TAG = "MsgConnection";
    public static Context context;
    public static MsgConnectionConfig config;
    public static BaseConnectionAPI api;
    public static ConnectionType type;

    /**
     * Only stores the values and builds nothing, so a config passed after the API exists has no
     * effect until createApi runs again.
     */
    public static void init(Context context, ConnectionType type, MsgConnectionConfig config) {
        MsgConnection.context = context;
        MsgConnection.config = config;
        MsgConnection.type = type;
    }

    public static IConnectionAPI getApi() {
        if (api == null) {
            createApi();
        }

        return api;
    }

    /**
     * Overwrites any cached api on each call, so calling it directly replaces the instance that
     * earlier getApi callers hold.
     */
    public static BaseConnectionAPI createApi() {
        switch (type) {
            case TIM:
                api = new TimConnectionAPI(context, config.sdkAppId);
                api.setGroupId(config.groupId);
                break;
            case Huajiao:
                break;
        }

        return api;
    }

    public enum ConnectionType {
        TIM,
        Huajiao;

        ConnectionType() {
        }

        public static ConnectionType[] getAll() {
            return new ConnectionType[]{TIM, Huajiao};
        }
    }
}
