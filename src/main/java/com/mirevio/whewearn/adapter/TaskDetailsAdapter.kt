/*
 * Shows each HTML string in typelist in its own WebView row. bindView configures the WebView,
 * clears its cache and loads the HTML against a fixed https base URL. It then installs a
 * WebViewClient that, once the page finishes, passes the body height to App.resize in the page's
 * JavaScript. This adapter does not register any App object itself, so the call only has an effect
 * if the page or other code provides one.
 */
package com.mirevio.whewearn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.RecyclerView

import com.mirevio.whewearn.R

class TaskDetailsAdapter(val context: Context, val typelist: List<String>) :
    RecyclerView.Adapter<TaskDetailsAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(html: String) {
            // The base URL is https, so http resources inside the HTML are not loaded.
            itemView.findViewById<WebView>(R.id.task_wv).settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_NEVER_ALLOW
            itemView.findViewById<WebView>(R.id.task_wv).settings.javaScriptEnabled = true
            itemView.findViewById<WebView>(R.id.task_wv).settings.blockNetworkImage = false
            // Passing true also clears the disk cache. That cache is shared by the app's WebViews,
            // so other WebViews lose cached content as well.
            itemView.findViewById<WebView>(R.id.task_wv).clearCache(true)
            // A null history URL is passed, and all content comes from the html string rather than
            // from the network.
            itemView.findViewById<WebView>(R.id.task_wv).loadDataWithBaseURL("https://app.example/",
                html,
                "text/html",
                "utf-8",
                null)
            // Once the page has loaded, calls App.resize in its JavaScript context with the body
            // height. This needs JavaScript enabled, which is set above.
            itemView.findViewById<WebView>(R.id.task_wv).webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without a parent, so the root layout params from task_details_item
        // are not applied.
        val view = View.inflate(context, R.layout.task_details_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(typelist[position])
    }

    override fun getItemCount(): Int {
        return typelist.size
    }
}
