/*
 * Wraps a UserDate and a CountBean; as a plain class, equality compares references.
 */
package com.mirevio.whewearn.bean

class UserInfoDate(
    val agentstatus: String,
    val count: CountBean,
    val depositopen: String,
    val userinfo: UserDate,
    val zxdkg: String
)
