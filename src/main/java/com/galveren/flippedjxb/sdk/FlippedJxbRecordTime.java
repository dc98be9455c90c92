/*
 * Measures how long a page stays visible: onResume stores the current time in a shared static
 * field, and onPause returns the milliseconds elapsed since then. onPause without an earlier
 * onResume returns 0, or throws when debugging is on.
 */
package com.galveren.flippedjxb.sdk;

public class FlippedJxbRecordTime {
    private static boolean isDebug=false;
    private static long startTime=0;

    private static void RecordException(String msg){
        if (isDebug) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static void DEBUG(boolean debug){
        isDebug=debug;
    }

    /**
     * 进入页面之后执行
     */
    public static void onResume(){
        startTime=System.currentTimeMillis();
    }

    /**
     *  页面结束时执行
     * @return  页面时间
     */
    public static long onPause(){
        long time=0;
        long pause=System.currentTimeMillis();
        // startTime is never reset, so repeated onPause calls all measure from the same onResume.
        if(startTime==0||pause<=startTime){
            RecordException("you should call the onPause()  after onResume()");
        }else{
            time=pause-startTime;
        }
        return time;
    }
}
