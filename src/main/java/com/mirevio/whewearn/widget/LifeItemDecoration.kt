package com.mirevio.whewearn.widget

/** The life-service grid spaces its items as every other grid does. */
typealias LifeItemDecoration = SpacesItemDecoration
