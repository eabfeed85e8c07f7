/*
 * Requires mutable enable and selection flags plus read-only showText.
 */
package com.mirevio.whewearn.bean

interface TagModel {
    var isEnable: Boolean
    var isSelected: Boolean

    val showText: String
}
