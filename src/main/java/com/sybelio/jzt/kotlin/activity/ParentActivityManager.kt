/*
 * Parent-side activity helper kept as a single lazily created instance; going back is delegated to
 * the shared ActivityManager.
 */
package com.sybelio.jzt.kotlin.activity

import android.app.Activity
import com.sybelio.activity.ActivityManager

/**
 * 家长端activity管理类
 * */
class ParentActivityManager {

    fun backByActivity(actvity: Activity) {
        ActivityManager.getInstance().back()
    }

    companion object {
        var thirdLoginManager: ParentActivityManager? = null

        val instance: ParentActivityManager
            get() {
                // The instance is created on first access, and later reads return the same stored
                // object.
                if (thirdLoginManager == null) {
                    thirdLoginManager = ParentActivityManager()
                }
                return thirdLoginManager!!
            }
    }

}
