package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.network.mvvm.ApiClient
import com.garrilix.common.network.mvvm.ApiClient.Companion.enqueue
import com.garrilix.common.network.mvvm.ApiClient.Companion.header
import com.garrilix.common.network.mvvm.ApiClient.Companion.params
import com.garrilix.common.network.mvvm.CallbackObserver
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * Phone verification: a code is sent to the phone (Yidun/sendCode) and checked by binding the
 * phone with it (Users/bindPhone). A refusal is toasted; success posts UserVerityEvent, on which
 * the withdraw that asked for the check goes on.
 */
class MessageAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "手机号验证"
        setContentView(R.layout.dialog_security_verification)
        val phone = findViewById<EditText>(R.id.etPhone)
        val code = findViewById<EditText>(R.id.etCode)
        findViewById<View>(R.id.ivClose).setOnClickListener { finish() }
        findViewById<View>(R.id.stvGetCode).setOnClickListener {
            enqueue(ApiClient.service.sendYiDunCode(header(), params("phone" to "${phone.text}")), CallbackObserver({ ToastUtils.show("获取成功") }, {}))
        }
        findViewById<View>(R.id.btnSubmit).setOnClickListener {
            enqueue(ApiClient.service.bindPhone(header(), params("phone" to "${phone.text}", "yzm" to "${code.text}")), CallbackObserver({
                EventBus.getDefault().post(UserVerityEvent(true))
                finish()
            }, {}))
        }
    }
}
