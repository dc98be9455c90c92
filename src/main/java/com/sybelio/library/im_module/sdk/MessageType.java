package com.sybelio.library.im_module.sdk;

/*
 *      消息类型
 */

public enum MessageType {
    /**
     * Declaration order fixes each constant's ordinal, so new types should be added at the end to
     * keep existing ordinals unchanged.
     */
    Invalid,         //无效类型
    Text,            //文本类型
    Image,           //图片类型
    Sound,           //语音类型
    Location,        //地理位置类型
    File,            //文件类型
    Custom,          //自定义类型
    Face,            //表情类型
    GroupTips,       //群提示类型
    GroupSystem,     //群系统类型
    SNSTips,         //关系链变更提示类型
    ProfileTips,     //资料修改提示类型
    Video            //视频类型
}
