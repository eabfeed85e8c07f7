package com.mirevio.whewearn.network.exception

object ErrorStatus {
    /** The request succeeded. */
    const val SUCCESS = "1"

    /** The token is missing, unknown or expired: the user must log in again. */
    const val TOKEN_EXPIRE = "401"
}
