package com.velvalix.clickguard.handler;

/**
 * Class Name: InputHandler
 * Description: input 事件处理器
 */
public class InputHandler extends HandlerBase {

    public InputHandler(String name) {
        super(name);
    }
}
