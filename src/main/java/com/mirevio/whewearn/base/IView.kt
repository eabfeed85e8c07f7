/*
 * Declares the view contract a presenter calls for messages, errors and loading.
 */
package com.mirevio.whewearn.base

interface IView {
    fun showMsg(msg: String)
    fun showDefaultMsg(msg: String)
    fun showError(errorMsg: String)
    fun showLoading()
    fun hideLoading()
}
