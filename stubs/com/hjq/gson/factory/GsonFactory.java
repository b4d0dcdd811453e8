// Stand-in for GsonFactory (not served here): one shared Gson that, where a JSON value does not fit its type, leaves the value at its default and tells the JsonCallback instead of failing the whole parse.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonFactory {
    private static volatile Gson singletonGson;
    private static volatile JsonCallback jsonCallback;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (GsonFactory.class) {
                if (singletonGson == null) {
                    singletonGson = new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory()).create();
                }
            }
        }
        return singletonGson;
    }

    public static void setJsonCallback(JsonCallback callback) {
        jsonCallback = callback;
    }

    private static final class TolerantFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (JsonElement.class.isAssignableFrom(type.getRawType())) return null;
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    // The callback gets this JSON path, such as $.user.age, while the library
                    // passes the field's name.
                    String path = in.getPath();
                    JsonElement value = elements.read(in);
                    try {
                        return delegate.fromJsonTree(value);
                    } catch (RuntimeException e) {
                        JsonCallback callback = jsonCallback;
                        if (callback != null) callback.onTypeException(type, path, token);
                        return null;
                    }
                }
            };
        }
    }
}
