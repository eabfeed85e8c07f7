/*
 * Wraps one FileInfo value in a single read-only fileInfo property.
 */
package com.mirevio.whewearn.bean

data class EvaluateUpLoadBean(
    val fileInfo: FileInfo
)
