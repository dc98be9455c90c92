/*
 * Serializable holder for a result string and a long usable value, both read and written only
 * through plain getters and setters.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;

public class GetChildDoudouMessageResult implements Serializable {

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private String result;
    private long usable;

    public long getUsable() {
        return usable;
    }

    public void setUsable(long usable) {
        this.usable = usable;
    }
}
