package com.velvalix.clickguard.handler;

/**
 * Class Name: GestureHandler
 * Description: gesture 事件处理器
 */
public class GestureHandler extends HandlerBase {

    public GestureHandler(String name) {
        super(name);
    }
}
