// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    public VideoAttachment(File file) {
        super(file);
    }
}
