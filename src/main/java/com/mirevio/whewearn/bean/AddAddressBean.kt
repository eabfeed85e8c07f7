/*
 * Pairs an address Form with an optional address id.
 */
package com.mirevio.whewearn.bean

/**
 * Only addressId can be reassigned after construction, and it may be null.
 */
data class AddAddressBean(val form: Form, var addressId: String?)
