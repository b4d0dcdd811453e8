package com.zenredex.lib.net.file;

import java.io.File;

/**
 * A local file sent as one multipart part: formName names the part, contentType its media type.
 */
public class UploadFile extends File {

    public String formName;
    public String contentType;

    public UploadFile(String path, String formName, String contentType) {
        super(path);
        this.formName = formName;
        this.contentType = contentType;
    }
}
