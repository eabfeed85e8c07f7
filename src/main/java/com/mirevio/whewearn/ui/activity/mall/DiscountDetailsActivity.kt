package com.mirevio.whewearn.ui.activity.mall

/** Discount goods show on the whole-network details screen, which takes the source as optional. */
typealias DiscountDetailsActivity = WholeNetworkDetailsActivity
