/*
 * Holds the extra settings attached to a study entry: a target url and name, an orientation, a
 * useNewCore string, an official account id and name, an initParams string, and two layout
 * booleans, fullScreen and hideTitle. The keys follow the mixed casing of the incoming JSON,
 * camelCase for some and snake_case for others. Each @SerializedName fixes that spelling
 * independently of the Java field name.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentMyStudyExtraInfo implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("name")
    private String name;
    @SerializedName("orientation")
    private String orientation;
    /**
     * useNewCore is a String, not a boolean, so its value is returned exactly as decoded and no
     * conversion happens here.
     */
    @SerializedName("useNewCore")
    private String useNewCore;
    /**
     * fullScreen and hideTitle are primitives, so they decode as false when their keys are
     * missing.
     */
    @SerializedName("fullScreen")
    private boolean fullScreen;

    @SerializedName("official_account_id")
    private String official_account_id;

    @SerializedName("official_account_name")
    private String official_account_name;

    @SerializedName("hideTitle")
    private boolean hideTitle;
    
    @SerializedName("initParams")
    private String initParams;
    
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getUseNewCore() {
        return useNewCore;
    }

    public void setUseNewCore(String useNewCore) {
        this.useNewCore = useNewCore;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getOfficial_account_id() {
        return official_account_id;
    }

    public void setOfficial_account_id(String official_account_id) {
        this.official_account_id = official_account_id;
    }

    public String getOfficial_account_name() {
        return official_account_name;
    }

    public void setOfficial_account_name(String official_account_name) {
        this.official_account_name = official_account_name;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

	public String getInitParams() {
		return initParams;
	}

	public void setInitParams(String initParams) {
		this.initParams = initParams;
	}
}
