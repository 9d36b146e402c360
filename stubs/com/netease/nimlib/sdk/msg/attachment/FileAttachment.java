// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

// A file kept on this device; nothing is uploaded, so there is no URL
public class FileAttachment implements MsgAttachment {
    private final String path;
    private final long size;

    public FileAttachment(File file) {
        this.path = file.getPath();
        this.size = file.length();
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return null;
    }

    public JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("size", size);
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
