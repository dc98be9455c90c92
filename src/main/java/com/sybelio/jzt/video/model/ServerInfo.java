/*
 * Gson-mapped server record holding a list of IP strings, a host and an account id, reachable both
 * as public fields and through plain getters and setters.
 */
package com.sybelio.jzt.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServerInfo implements Serializable {

    /**
     * Gson leaves a field null when its key is absent from the JSON, so getIpList can return null
     * as well as an empty list.
     */
    @SerializedName("ipList")
    public List<String> ipList;

    @SerializedName("host")
    public String host;

    @SerializedName("accountId")
    public String accountId;

    public List<String> getIpList() {
        return ipList;
    }

    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
