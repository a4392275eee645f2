package com.garrilix.walk.plays.activity

import android.os.Bundle
import com.garrilix.walk.home.activity.WalkTextActivity

/** The hundred-yuan cash red envelope activity. */
class CashRedEnvelopeActivity : WalkTextActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text.text = "百元现金红包活动"
    }
}
