// Stand-in for the Qiniu short-video SDK (not served): the face beauty levels.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    private final float beauty;
    private final float whiten;
    private final float redden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beauty = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }
}
