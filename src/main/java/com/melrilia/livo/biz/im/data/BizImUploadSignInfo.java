/*
 * Data holder for upload signing: a top-level upload url plus a list of entries, each with its own
 * sign and nested download and thumbnail url/sign pairs. Every String field starts as an empty
 * string, so unset values read as "" rather than null. The data list and the nested download and
 * thumb beans start null until something assigns them.
 */
package com.melrilia.livo.biz.im.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.List;

@SuppressLint("ParcelCreator")
public class BizImUploadSignInfo extends BizDataInfo {

    //上传地址
    public String url = "";

    public List<DataBean> data;


    public static class DataBean extends BizDataInfo {
        public String sign = "";

        public DownloadBean download;

        public ThumbBean thumb;

        public static class ThumbBean extends BizDataInfo {

            public String url = "";
            public String sign = "";
            /**
             * The thumbnail carries a second url/sign pair next to the first, held independently
             * of it.
             */
            public String url2 = "";
            public String sign2 = "";
        }

        public static class DownloadBean extends BizDataInfo {

            public String url = "";
            public String sign = "";
        }
    }

}
