package com.sybelio.jzt.kotlin.config

import com.sybelio.utils.ApplicationContextHolder
import java.io.File

/**
 * Folders the app stores its own files in, under the app's external files folder (or its
 * internal one when there is no external storage); path() ends with a separator.
 */
enum class StoragePath(private val folder: String) {
    RECORD_VIDEO_PATH("record_video");

    fun path(): String {
        val context = ApplicationContextHolder.getAppContext()
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return File(base, folder).absolutePath + File.separator
    }
}
