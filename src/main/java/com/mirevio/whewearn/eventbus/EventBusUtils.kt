/*
 * Wraps the default EventBus so that register and unregister run only when isRegistered allows,
 * and posts EventMessage events either normally or as sticky.
 */
package com.mirevio.whewearn.eventbus

import org.greenrobot.eventbus.EventBus

object EventBusUtils {

    fun register(subscriber: Any?) {
        EventBus.getDefault().let {
            // EventBus throws when a subscriber registers twice, so this check turns a repeat call
            // into a no-op.
            if (!it.isRegistered(subscriber)) {
                it.register(subscriber)
            }
        }
    }


    fun unregister(subscriber: Any?) {
        EventBus.getDefault().let {
            if (it.isRegistered(subscriber)) {
                it.unregister(subscriber)
            }
        }
    }


    fun post(event: EventMessage) {
        EventBus.getDefault().post(event)
    }


    fun postSticky(event: EventMessage) {
        EventBus.getDefault().postSticky(event)
    }

}
