package com.mirevio.whewearn.mvp.test

import android.os.Bundle
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.ui.activity.X5WebViewActivity

/**
 * The article page of the daily tasks: the reading countdown of X5WebViewActivity; leaving after
 * it ends posts "Reading articles" with the article's id.
 */
class WebviewTest : X5WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("type", "文章")
        super.onCreate(savedInstanceState)
    }

    override fun back() {
        if (isComplete()) {
            EventBusUtils.post(EventMessage("Reading articles", intent.getStringExtra("id").toString()))
        }
        super.back()
    }
}
