/*
 * Adapts one DownloadFile to the engine's request type. The URL comes straight from file.url, and
 * the download list always holds just that file.
 */
package com.melrilia.livo.biz.updownload.request;

import android.net.Uri;

import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.request.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class BizDownRequest extends HttpRequest {

    public DownloadFile file;

    @Override
    public Uri.Builder getUrlBuilder() {
        // file must be set before the engine asks for the URL.
        return Uri.parse(file.url).buildUpon();
    }

    @Override
    public List<DownloadFile> getDownloadFiles() {
        List<DownloadFile> fileList = new ArrayList<>();
        fileList.add(file);
        return fileList;
    }
}
