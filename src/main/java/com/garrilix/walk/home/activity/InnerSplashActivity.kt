package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.walk.R
import unnamed.AdCallback

/**
 * A splash between two screens: it shows the full-screen ad of the position it is opened with
 * ([IT_POSITION], or [EXTRA_TYPE]) and, once the ad is over, returns to the screen that opened it.
 */
class InnerSplashActivity : AppCompatActivity(), AdCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inner_splash)
        val position = intent.getIntExtra(IT_POSITION, intent.getIntExtra(EXTRA_TYPE, 0))
        FullScreenPresenter.getInstance(this).showAd(position, this, this)
    }

    override fun onAdShow() {}

    override fun onAdClose() = finish()

    override fun onAdSkip() = finish()

    companion object {
        const val IT_POSITION = "it_position"
        const val EXTRA_TYPE = "extra_type"
    }
}
