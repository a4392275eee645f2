package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.utils.MoneyUtils

/** A walk screen in its plainest form: a title and the text that it shows. */
open class WalkTextActivity : AppCompatActivity() {
    protected lateinit var text: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 16f
        }
        setContentView(text)
    }
}

/** The red packet withdrawal (also from the withdraw guide, extra from_guide): the balance and the times left. */
class AtmWithDrawActivity : WalkTextActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "红包提现"
        val fromGuide = intent.getBooleanExtra("from_guide", false)
        enqueue(ApiClient.service.loadWithdrawInfo(header(), params()), object : ApiClient.RequestCallback<HomeWithdrawMoneyInfo?> {
            override fun onSuccess(data: HomeWithdrawMoneyInfo?, code: Int, message: String?) {
                text.text = "红包余额${MoneyUtils.format(data?.money ?: 0.0)}元\n${data?.tips.orEmpty()}" + if (fromGuide) "\n（提现引导）" else ""
            }

            override fun onError(isSuccess: Boolean, code: Int, message: String?) {
                text.text = message
            }
        })
    }
}

/** The withdraw records. */
class NewWithDrawDataActivity : WalkTextActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "提现明细"
        enqueue(ApiClient.service.loadWithdrawInfo(header(), params()), object : ApiClient.RequestCallback<HomeWithdrawMoneyInfo?> {
            override fun onSuccess(data: HomeWithdrawMoneyInfo?, code: Int, message: String?) {
                text.text = data?.records?.joinToString("\n").orEmpty().ifEmpty { "暂无提现记录" }
            }

            override fun onError(isSuccess: Boolean, code: Int, message: String?) {
                text.text = message
            }
        })
    }
}
