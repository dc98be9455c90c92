/*
 * Player states: idle Null, buffering and its error kinds, play, pause, stop, completion and audio
 * focus loss.
 */
package com.sybelio.jzt.audio;

/**
 * 音频播放状态
 */
public enum PlayStatus {
    Null, Buffer, BufferComplete, BufferErrorSpaceNoEnough, BufferErrorFileNoFind, BufferErrorInStream, BufferError, BufferErrorSaveError, BufferErrorLockFile, Stop, Play, PlayError, PlayErrorNoFile, Pause, Complete, AudioFocusLoss

// Complete 播放完毕状态
}
