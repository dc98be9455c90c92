package com.velvalix.clickguard.handler;

/**
 * Class Name: ClickHandler
 * Description: click 事件处理器
 */
public class ClickHandler extends HandlerBase {

    public ClickHandler(String name) {
        super(name);
    }
}
