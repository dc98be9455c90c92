/*
 * Logs a long string at error level in pieces of at most 2000 characters, stopping after 100
 * pieces.
 */
package com.sybelio.library.im_module.utils;

import android.util.Log;

public class LogUtils {

    private static int maxChunkLength = 2000;

    public static void logLong(String xTag, String longMsg) {

        int loggedLength = 0;
        int nextChunkEndIndex = maxChunkLength;

        int longMsgLength = longMsg.length();

        int maxChunk = 100;
        // For example, 4500 characters log [0,2000) under tag+"0", [2000,4000) under tag+"1", and
        // then the rest under the plain tag.
        for (int chunkNum = 0; chunkNum < maxChunk; chunkNum++) {
            if (longMsgLength <= nextChunkEndIndex) {
                Log.e(xTag, longMsg.substring(loggedLength, longMsgLength));
                return;
            } else {
                Log.e(xTag + chunkNum, longMsg.substring(loggedLength, nextChunkEndIndex));
                loggedLength = nextChunkEndIndex;
                nextChunkEndIndex += maxChunkLength;
            }
        }

    }
}
