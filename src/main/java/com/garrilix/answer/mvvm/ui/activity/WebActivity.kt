package com.garrilix.answer.mvvm.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ActivityWebBinding

/**
 * Shows the page at the extra web_url under a title bar with a back arrow; with
 * web_titlebar_bg_is_alpha the bar has no background of its own.
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWebBinding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        if (intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)) binding.llTitleBar.setBackgroundColor(Color.TRANSPARENT)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                binding.tvTitle.text = view.title
            }
        }
        binding.webView.loadUrl(intent.getStringExtra("web_url").orEmpty())
    }
}
