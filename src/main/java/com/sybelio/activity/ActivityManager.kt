package com.sybelio.activity

/**
 * The Kotlin callers' name for the activity stack manager: the same class as ActivityManager2.
 */
typealias ActivityManager = ActivityManager2
