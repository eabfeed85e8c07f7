/*
 * WebViewClient for the X5 WebView that keeps every navigation inside the same view and cancels
 * loading on any SSL certificate error.
 */
package com.mirevio.whewearn.ui.activity

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class X5WebClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        webView?.loadUrl(url)
        // Returning true marks the URL as handled here, after loading it in this view.
        return true
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        handler?.cancel() //证书错误时停止加载

    }
}
