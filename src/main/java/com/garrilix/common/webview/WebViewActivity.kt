/*
 * Opened through start, which packs the URL, title and back mode into the intent. onCreate reads
 * them back, and onBackPressed reads the back mode again on each press. The back arrow calls the
 * same onBackPressed as the system Back key, so both behave alike.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R

/** Shows a web page under a title bar with a back arrow. */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: JLWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tvWebTitle).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<View>(R.id.ivWebBack).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.jlWebViewPage)
        // A missing URL extra becomes an empty string instead of null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun onBackPressed() {
        // A missing goBack extra counts as false, so Back closes the page even when it has
        // history.
        if (intent.getBooleanExtra(EXTRA_GO_BACK, false) && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "Url"
        const val EXTRA_TITLE = "Title"
        private const val EXTRA_GO_BACK = "goBack"

        /** Opens [url] under [title]; with [goBack], Back first steps back through the page's history. */
        fun start(activity: Activity?, url: String, title: String, goBack: Boolean) {
            activity?.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_GO_BACK, goBack)
            )
        }
    }
}
