package com.dalbelix.wechat_creater.wx;

/**
 * EventBus 事件：微信登录完成。
 */
public class WxMessage {
}
