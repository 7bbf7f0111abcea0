package com.veldatro.bbaj.entity.chatui;

/**
 * Ordinals follow declaration order, TEXT 0 to LOCATION 5, so add new types last.
 */
public enum MsgType {
    TEXT,//文字
    AUDIO,//声音
    VIDEO,//视频
    IMAGE,//图片
    FILE,//文件
    LOCATION//位置
}
