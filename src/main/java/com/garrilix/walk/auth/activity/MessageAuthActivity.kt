package com.garrilix.walk.auth.activity

import android.os.Bundle
import com.garrilix.walk.home.activity.WalkTextActivity

/** Phone verification. */
class MessageAuthActivity : WalkTextActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text.text = "手机号验证"
    }
}
