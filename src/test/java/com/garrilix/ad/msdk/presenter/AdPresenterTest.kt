package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.walk.idleUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AdCallback

/** The app's ad presenters, played through the GroMore stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdPresenterTest {
    private lateinit var activity: Activity
    private val heard = ArrayList<String>()

    @Subscribe
    fun on(event: ContinueEvent) {
        heard.add("continue position=${event.position} type=${event.type} rewardType=${event.rewardType} adConfig=${event.adConfig}")
    }

    @Subscribe
    fun on(event: RewardVideoEvent) {
        heard.add("video type=${event.type} position=${event.position}")
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun aRewardedVideoCallsBackWithTheRewardAndCloseAndTheCallerGoesOn() {
        RewardAdLoader.getInstance(activity)!!.apply {
            setRewardInfo(7, "", "")
            setRewardListener(object : RewardAdListener {
                override fun onReward() { heard.add("reward") }
                override fun onAdClose() { heard.add("close") }
            })
            showRewardAd(5000, activity)
        }
        idleUntil { heard.size == 4 }
        assertEquals(listOf("reward", "close", "continue position=7 type=5000 rewardType=7 adConfig=0", "video type=5000 position=7"), heard)
    }

    @Test
    fun aRewardStartedByAdConfigContinuesWithThatConfig() {
        RewardVideoAdPresenter.get(activity).setRewardAd(activity, 1052)
        idleUntil { heard.isNotEmpty() }
        assertEquals(listOf("continue position=0 type=0 rewardType=0 adConfig=1052"), heard)
    }

    @Test
    fun anInterstitialListenerSetJustAfterShowHearsShowAndClose() {
        val presenter = InterstitialAdPresenter.getInstance(activity)
        presenter.show(activity, 1001)
        presenter.setAdListener(object : AdCallback {
            override fun onAdShow() { heard.add("show") }
            override fun onAdClose() { heard.add("close") }
            override fun onAdSkip() { heard.add("skip") }
        })
        idleUntil { heard.size == 2 }
        assertEquals(listOf("show", "close"), heard)
    }
}
