/*
 * Shows the cash red envelope activity as HTML text. The server's participant total fills the
 * string resource's placeholder, and each roll entry follows on its own line.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.Html
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.WalkTextActivity

/** The hundred-yuan cash red envelope activity: how many take part, and who got what (Walk/activity). */
class CashRedEnvelopeActivity : WalkTextActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "百元现金红包活动"
        load(ApiClient.service.loadActivity(header(), params())) { data ->
            val rows = data?.rollData.orEmpty().joinToString("") { "<br>${it.text}" }
            // A missing total shows as 0.
            Html.fromHtml(getString(R.string.bai_yuan_title, "${data?.totalNum ?: 0}") + rows, Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
