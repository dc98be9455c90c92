package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentStatusInfo implements Serializable {
    private String real_name;
    private List<ParentStatus> identityList;

    public String getReal_name() {
        return real_name;
    }

    public List<ParentStatus> getIdentityList() {
        return identityList;
    }

    public static class ParentStatus implements Serializable {
        private String id;
        private String callName;

        public String getId() {
            return id;
        }

        public String getCallName() {
            return callName;
        }
    }
}
