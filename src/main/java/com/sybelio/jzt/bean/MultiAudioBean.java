/*
 * Carries one audio entry mapped from JSON: a URL, a float volume, and the isLoop and isStopPre
 * flags.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

public class MultiAudioBean {

    @SerializedName("isLoop")
    public boolean isLoop;
    @SerializedName("isStopPre")
    public boolean isStopPre;
    @SerializedName("url")
    public String url;
    @SerializedName("volume")
    public float volume;
}
