/*
 * Image description built either from a URL and size or from a JSON string; a JSON-built size is
 * enlarged when the image is small.
 */
package com.melrilia.livo.biz.base.data;

import android.text.TextUtils;

import com.melrilia.livo.biz.base.utils.SizeUtils;

import org.json.JSONObject;

public class ImageParam {
    public String url;
    public String url2;
    public String sign;
    public String sign2;
    public int width;
    public int height;
    public String originalJson;

    public ImageParam(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Any parse error is swallowed, keeping whatever fields were read before it.
     */
    public ImageParam(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("url2")) {
                url2 = object.optString("url2");
            }
            // url is read only when url2 is missing or empty; originalJson keeps the raw JSON only
            // when the chosen URL starts with http:.
            if (TextUtils.isEmpty(url2)) {
                if (object.has("url")) {
                    url = object.optString("url");
                    if (url.startsWith("http:")) {
                        originalJson = json;
                    }
                }
            } else if (url2.startsWith("http:")) {
                originalJson = json;
            }
            if (object.has("sign2")) {
                sign2 = object.optString("sign2");
            }
            sign = object.optString("sign");
            width = object.optInt("width");
            height = object.optInt("height");

            // Images smaller than 60dp on both sides are enlarged so the longer side becomes 60dp.
            // With maxLength 180 px, 90x45 gives maxRatio 0.5 and becomes 180x90, while 40x80 uses
            // heightRatio 80/180 and becomes 90x180.
            float maxLength = SizeUtils.dpToPx(60);
            float maxRatio = width / maxLength;
            if (width < maxLength && height < maxLength) {
                if (width > height) {
                    width = (int) maxLength;
                    height = (int) (height / maxRatio);
                } else {
                    float heightRatio = height / maxLength;
                    height = (int) maxLength;
                    width = (int) (width / heightRatio);
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
