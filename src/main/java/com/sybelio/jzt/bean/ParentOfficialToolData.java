package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentOfficialToolData implements Serializable {
    private boolean bindSid;
    private String toolUrl;
    private String toolName;

    public boolean isBindSid() {
        return bindSid;
    }

    public String getToolUrl() {
        return toolUrl;
    }

    public String getToolName() {
        return toolName;
    }
}
