/*
 * Keeps one lazily created stack of open activities: the last one added is the current one, and
 * any one can be removed and finished by reference.
 */
package com.mirevio.whewearn.app

import android.app.Activity
import java.util.Stack

/**
 * The stack of open activities: BaseActivity adds each one in onCreate and removes it in onDestroy.
 */
class AppManager private constructor() {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun currentActivity(): Activity? {
        return if (activityStack.isEmpty()) null else activityStack.lastElement()
    }

    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        // An activity that is already finishing is only removed, so finish is not called on it
        // twice.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    companion object {
        private var instance: AppManager? = null

        fun getAppManager(): AppManager? {
            if (instance == null) {
                instance = AppManager()
            }
            return instance
        }
    }
}
