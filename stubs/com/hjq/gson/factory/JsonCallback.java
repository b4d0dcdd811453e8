// Stand-in for GsonFactory (not served here): told of a JSON value whose type does not fit the field, which is then left at its default.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public interface JsonCallback {
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
