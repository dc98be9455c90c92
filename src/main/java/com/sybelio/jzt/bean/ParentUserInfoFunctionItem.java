package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentUserInfoFunctionItem implements Serializable {
    private boolean function_need_login;
    private String function_type;
    private boolean function_reminding_forever;
    private String function_reminding_id;
    private String function_reminding_number;
    private String function_url;
    private String function_title;
    private String function_reminding_type;
    private String function_icon_url;
    private String function_reminding_text;

    public boolean isFunction_need_login() {
        return function_need_login;
    }

    public void setFunction_need_login(boolean function_need_login) {
        this.function_need_login = function_need_login;
    }

    public String getFunction_type() {
        return function_type;
    }

    public void setFunction_type(String function_type) {
        this.function_type = function_type;
    }

    public boolean isFunction_reminding_forever() {
        return function_reminding_forever;
    }

    public String getFunction_reminding_id() {
        return function_reminding_id;
    }

    public String getFunction_reminding_number() {
        return function_reminding_number;
    }

    public String getFunction_url() {
        return function_url;
    }

    public String getFunction_title() {
        return function_title;
    }

    public void setFunction_title(String function_title) {
        this.function_title = function_title;
    }

    public String getFunction_reminding_type() {
        return function_reminding_type;
    }

    public String getFunction_icon_url() {
        return function_icon_url;
    }

    public String getFunction_reminding_text() {
        return function_reminding_text;
    }
}
