/*
 * Pairs an EStair value with an ESecondary value in one message object with plain accessors; both
 * stay null until their setters are called.
 */
package com.example.kingsunlibrary.eventbus;

import com.example.kingsunlibrary.LibMain.bean.ESecondary;
import com.example.kingsunlibrary.LibMain.bean.EStair;

public class SecondEventMsg {
    private EStair eStair;
    private ESecondary eSecondary;

    public EStair geteStair() {
        return eStair;
    }

    public void seteStair(EStair eStair) {
        this.eStair = eStair;
    }

    public ESecondary geteSecondary() {
        return eSecondary;
    }

    public void seteSecondary(ESecondary eSecondary) {
        this.eSecondary = eSecondary;
    }

    @Override
    public String toString() {
        return "SecondEventMsg [eStair=" + eStair + ", eSecondary=" + eSecondary
                + "]";
    }


}
