package com.velvalix.clickguard.handler;

/**
 * Class Name: PreventClickHandler
 * Description: 防重复点击处理器, 一种点击处理器
 */
public class PreventClickHandler extends ClickHandler {

    public PreventClickHandler(String name) {
        super(name);
    }
}
