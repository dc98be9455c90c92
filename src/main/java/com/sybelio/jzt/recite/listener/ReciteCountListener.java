/*
 * Single callback that receives an updated integer count.
 */
package com.sybelio.jzt.recite.listener;

public interface ReciteCountListener {

    public void onCountChanged(int count);

}
