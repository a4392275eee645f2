package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.utils.MoneyUtils
import com.zzxy.httplibrary.QdResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/** A walk screen in its plainest form: a title and the text that it shows. */
open class WalkTextActivity : AppCompatActivity() {
    protected lateinit var text: TextView
    private lateinit var heading: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        heading = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 18f
        }
        text = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 16f
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(heading)
            addView(text, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        if (::heading.isInitialized) heading.text = title
    }

    /** Shows what [call]'s answer gives, made into text by [show], or the refusal's message. */
    protected fun <T> load(call: Call<QdResponse<T>>, show: (T) -> CharSequence) = enqueue(call, object : ApiClient.RequestCallback<T> {
        override fun onSuccess(data: T, code: Int, message: String?) {
            text.text = show(data)
        }

        override fun onError(isSuccess: Boolean, code: Int, message: String?) {
            text.text = message
        }
    })
}

/**
 * The red packet withdrawal (also from the withdraw guide, extra from_guide): the balance and the
 * times left; its button withdraws as the home's cash withdraw does (MoneyWithDrawEvent), on the
 * home, which it brings to the front.
 */
class AtmWithDrawActivity : WalkTextActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "红包提现"
        val fromGuide = intent.getBooleanExtra("from_guide", false)
        load(ApiClient.service.loadWithdrawInfo(header(), params())) {
            "红包余额${MoneyUtils.format(it?.money ?: 0.0)}元\n${it?.tips.orEmpty()}" + if (fromGuide) "\n（提现引导）" else ""
        }
        (text.parent as LinearLayout).addView(Button(this).apply {
            setText("全部提现")
            setOnClickListener {
                EventBus.getDefault().post(MoneyWithDrawEvent())
                startActivity(Intent(this@AtmWithDrawActivity, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                finish()
            }
        })
    }
}

/** The withdraw records (Walk/withdrawRecords), the latest last. */
class NewWithDrawDataActivity : WalkTextActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "提现明细"
        load(ApiClient.service.loadWithdrawRecords(header(), params())) { it?.joinToString("\n").orEmpty().ifEmpty { "暂无提现记录" } }
    }
}
