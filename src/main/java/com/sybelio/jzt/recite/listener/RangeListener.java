/*
 * Callback pair that receives a start and end position, one for changes and one for selection.
 */
package com.sybelio.jzt.recite.listener;

public interface RangeListener {

    public void onRangeChanged(int start_position, int end_position);

    public void onRangeSelected(int start_position, int end_position);

}
