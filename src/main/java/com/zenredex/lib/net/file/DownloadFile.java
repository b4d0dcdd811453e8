package com.zenredex.lib.net.file;

/**
 * One file to fetch: url is where it comes from and savePath where the engine writes it. Callers
 * also read them as remoteUrl and filePath.
 */
public class DownloadFile {

    public String url;
    public String savePath;

    public static DownloadFile create() {
        return new DownloadFile();
    }

    public DownloadFile setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadFile setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public String getRemoteUrl() {
        return url;
    }

    public String getFilePath() {
        return savePath;
    }

    @Override
    public String toString() {
        return "DownloadFile{url=" + url + ", savePath=" + savePath + "}";
    }
}
