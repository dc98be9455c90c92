package com.velvalix.clickguard.handler;

/**
 * Class Name: FocusHandler
 * Description: focus 事件处理器
 */
public class FocusHandler extends HandlerBase {

    public FocusHandler(String name) {
        super(name);
    }
}
