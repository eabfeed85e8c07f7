/*
 * Wraps the uploaded list of EvalDate items in one object.
 */
package com.mirevio.whewearn.bean

data class CommentDate(
    val uploaded: List<EvalDate>
)
