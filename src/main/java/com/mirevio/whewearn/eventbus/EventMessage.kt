package com.mirevio.whewearn.eventbus

/** What EventBusUtils posts: code names the event, data carries its value. */
class EventMessage(val code: String, val data: String)
