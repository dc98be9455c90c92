/*
 * Lists the download and playback statuses that players report to listeners and callers can query.
 */
package com.sybelio.library.audioplayer2;

public enum PlayState {
	Null, Buffer, Download, DownloadComplete , DownloadErrorSpaceNoEnough, DownloadErrorFileNoFind, DownloadErrorInStream, DownloadError, DownloadErrorSaveError, DownloadErrorLockFile, Stop, Play, PlayError, PlayErrorNoFile, PlayErrorNoInit, Pause, Complete
}
