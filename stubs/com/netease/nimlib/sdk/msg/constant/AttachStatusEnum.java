// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg.constant;

// def: not yet sent nor fetched; transferring; transferred: the file is in place
public enum AttachStatusEnum {
    def,
    transferring,
    transferred
}
