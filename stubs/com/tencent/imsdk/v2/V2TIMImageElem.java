// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): image content; the image's url is its uploaded copy.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    private final String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    /** The sender's local file; empty on a received copy. */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    V2TIMImageElem receivedCopy() {
        V2TIMImageElem copy = new V2TIMImageElem("");
        copy.imageList.addAll(imageList);
        return copy;
    }

    public static class V2TIMImage implements Serializable {
        private final String uuid;
        private final String url;
        private final long size;

        V2TIMImage(String uuid, String url, long size) {
            this.uuid = uuid;
            this.url = url;
            this.size = size;
        }

        public String getUUID() {
            return uuid;
        }

        public String getUrl() {
            return url;
        }

        public long getSize() {
            return size;
        }
    }
}
