/*
 * Converts between JSON and Java objects. Two helpers copy an org.json object's top-level entries
 * into a HashMap, as text or as raw values. The rest parse or serialize through one shared Gson
 * from GsonFactory. fromJson, fromJsonElement and fromJsonArray catch failures and return null or
 * an empty list, while fromJsonType and toJson let exceptions reach the caller.
 */
package com.melrilia.livo.lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class JSONUtils<T> {

    public static final String TAG = "JSONUtils";

    public static HashMap<String, String> toStringMap(JSONObject edits) {

        if (edits == null) {
            // Null input gives null, not an empty map.
            return null;
        }
        HashMap<String, String> map=new HashMap<String, String>();
        Iterator iterator = edits.keys();
        String key =null;
        String value =null;

        // The try wraps the whole loop, so an exception keeps the entries copied so far and
        // returns a partial map.
        try {
            while (iterator.hasNext()) {
                key = String.valueOf(iterator.next());
                // Nested objects and arrays are stored as their JSON text through toString.
                value = edits.get(key).toString();
                map.put(key, value);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static HashMap<String, Object> toObjectMap(JSONObject edits) {

        if (edits == null) {
            return null;
        }
        HashMap<String, Object> map=new HashMap<String, Object>();
        Iterator iterator = edits.keys();
        String key =null;
        Object value =null;

        try {
            while (iterator.hasNext()) {
                key = String.valueOf(iterator.next());
                // Values keep their org.json types, so nested objects stay JSONObject or
                // JSONArray.
                value = edits.get(key);
                map.put(key, value);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Gson gson = GsonFactory.getSingletonGson();

    public static <T> T fromJson(Class<T> type, String json) {
        // Any parse error is swallowed and yields null, with no stack trace printed.
        try {
            return gson.fromJson(json, type);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public static <T> T fromJsonElement(Class<T> type, JsonElement element) {

        try {
            // Re-serializes the element to text before parsing; a null element throws inside the
            // try and also gives null.
            return gson.fromJson(element.toString(), type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static <T> String toJson(T object) {

        return gson.toJson(object);
    }

    public static final <T> T fromJsonType(String json, Type type) {

        // Unlike the other parsers, errors propagate to the caller, and the result is an unchecked
        // cast to T.
        return gson.fromJson(json, type);
    }

    public static <T> List<T> fromJsonArray(Class<T[]> clazz, String json) {
        try {
            T[] arr = gson.fromJson(json, clazz);
            // Copying gives a resizable list instead of the fixed-size Arrays.asList view. If gson
            // returns null for empty input, asList throws and the catch returns an empty list.
            return new ArrayList<T>(Arrays.asList(arr));
        }
        catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<T>();
        }
    }
}
