package com.mirevio.whewearn.app

import android.app.Application

object AppConfig {
    /** Set by WhenEarnApplication.onCreate; UIUtils reads resources through it. */
    var application: Application? = null
}
