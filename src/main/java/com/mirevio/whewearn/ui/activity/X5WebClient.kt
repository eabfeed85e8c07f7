package com.mirevio.whewearn.ui.activity

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class X5WebClient : WebViewClient() {
    /**
     * Every link loads in this same WebView, and returning true marks the URL as handled here.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        webView?.loadUrl(url)
        return true
    }

    override fun onReceivedSslError(p0: WebView?, p1: SslErrorHandler?, p2: SslError?) {
        super.onReceivedSslError(p0, p1, p2)
        // Cancelling means a page with a certificate error is never shown.
        p1?.cancel() //证书错误时停止加载

    }
}
