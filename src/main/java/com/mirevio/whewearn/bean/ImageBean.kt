package com.mirevio.whewearn.bean

/** An uploaded image: file is the name the server stored it under. */
data class ImageBean(
    val file: String
)
