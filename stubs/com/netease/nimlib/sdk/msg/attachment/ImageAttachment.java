// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

// No thumbnail is made on one device: callers fall back to the file itself
public class ImageAttachment extends FileAttachment {
    public ImageAttachment(File file) {
        super(file);
    }

    public String getThumbPath() {
        return null;
    }

    public String getThumbUrl() {
        return null;
    }
}
