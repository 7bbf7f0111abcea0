package com.veldatro.bbaj.entity.chatui;

/**
 * Ordinals follow declaration order, DEFAULT 0 to SENT 3, so reordering shifts them.
 */
public enum MsgSendStatus {
    DEFAULT,//默认
    SENDING,//发送中
    FAILED,//发送失败
    SENT//发送成功
}
