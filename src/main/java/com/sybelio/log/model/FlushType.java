/*
 * Two constants for the kind of flush, normal or after a crash.
 */
package com.sybelio.log.model;

public enum FlushType {
    FlushType_Normal,
    FlushType_Crash;
}
