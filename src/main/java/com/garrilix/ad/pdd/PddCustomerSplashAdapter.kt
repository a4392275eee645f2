/*
 * Bridges a splash ad from the com.xunmeng.amiibo library into the ByteDance mediation SDK's
 * custom splash adapter. load builds the ad object in a coroutine, using the screen size and the
 * configured slot id, and registers a listener that forwards load, bid price, render failure,
 * show, click and dismiss events to the base class's call methods. It then inflates the splash
 * layout on the main thread and passes it to the ad object. showAd later attaches that same view
 * to the host container, so load must run first. receiveBidResult sends a price derived from the
 * winning bid to the ad object, and onDestroy drops the ad reference.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garrilix.ad.msdk.R
import com.xunmeng.amiibo.CloseType
import com.xunmeng.amiibo.splashAD.u10d7
import com.xunmeng.amiibo.splashAD.u1e5f

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdErrorCode

class PddCustomerSplashAdapter : GMCustomSplashAdapter() {
    /**
     * The tag is the fixed prefix joined to the class's simple name, giving
     * "TMediationSDK_JL_PddCustomerSplashAdapter".
     */
    private val logTag = ("TMediationSDK_JL_" + PddCustomerSplashAdapter::class.java.simpleName)
    /**
     * Assigned inside load's coroutine and read later by receiveBidResult, showAd's view handoff
     * and onDestroy.
     */
    private var splashAd: u1e5f? = null
    /**
     * Stays null until load's main-thread block has run; showAd adds whatever this holds at that
     * moment.
     */
    private var splashView: FrameLayout? = null
    /**
     * Reports ready unconditionally, whatever state the load is in.
     */
    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY
    }

    override fun load(
        context: Context?,
        splash: GMAdSlotSplash?,
        config: GMCustomServiceConfig?
    ) {
        try {
            // Runs on GlobalScope's default dispatcher, so load returns at once and results arrive
            // only through the listener callbacks below.
            GlobalScope.launch {
                Log.i(logTag, "---load---")

                val windowManager =
                    context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // Width and height come from the default display and are passed with the slot id
                // and the constant 1.
                val screenWidth = windowManager.getDefaultDisplay().getWidth()
                val screenHeight = windowManager.getDefaultDisplay().getHeight()

                splashAd = u1e5f(
                    com.xunmeng.amiibo.u1e5f(
                        config?.adnNetworkSlotId, screenWidth, screenHeight, 1
                    ),
                    object : u10d7 {
                        override fun onADPresent() {
                            Log.i(logTag, "onADPresent")
                            callSplashAdShow()
                        }

                        override fun onADExposure() {
                            Log.i(logTag, "onADExposure")
                        }

                        override fun onADClicked() {
                            Log.i(logTag, "onADClicked")
                            callSplashAdClicked()
                        }

                        // This dismissal and the landing-view dismissal below both report
                        // callSplashAdDismiss.
                        override fun ౡ(closeType: CloseType) {
                            Log.i(logTag, "onADDismissed, closeType: " + closeType.type)
                            callSplashAdDismiss()
                        }

                        override fun ᢟ() {
                            Log.i(logTag, "onLandViewDismissed")
                            callSplashAdDismiss()
                        }

                        // Every load exception is reported under the single code
                        // AdErrorCode.LOAD_FAIL, carrying the exception's message.
                        override fun თ(error: Exception) {
                            Log.i(logTag, "onADLoadFailure")
                            Log.i(
                                logTag,
                                "onNoAD errorCode = ${AdErrorCode.LOAD_FAIL} errorMessage = ${error.message}"
                            )
                            callLoadFail(
                                GMCustomAdError(
                                    AdErrorCode.LOAD_FAIL,
                                    error.message
                                )
                            )
                        }

                        // The non-bidding success path reports no price, unlike the bidding path
                        // below.
                        override fun ḧ() {
                            Log.i(logTag, "onADLoadSuccessNormal")
                            callLoadSuccess()
                        }

                        override fun ៗ() {
                            Log.i(logTag, "onRenderFailed")
                            callLoadFail(
                                GMCustomAdError(
                                    AdErrorCode.RENDER_FAIL, "render fail"
                                )
                            )
                        }

                        override fun ᙵ(ecpm: Int) {
                            val price = ecpm.toDouble()
                            // A negative eCPM is clamped to zero, so -5 becomes 0.0 while 120
                            // stays 120.0.
                            val bidPrice = if ((price < 0)) {
                                0.0
                            } else {
                                price
                            }
                            Log.i(logTag, "onADLoadSuccessBidding eCpm:${ecpm}")
                            callLoadSuccess(bidPrice)
                        }
                    })
                // Inflating and handing over the view happen on the main thread because they
                // create Android views.
                withContext(Dispatchers.Main) {
                    splashView =
                        LayoutInflater.from(context).inflate(R.layout.view_splash_pdd, null) as FrameLayout
                    // Passes the inflated container to splashAd through თ.
                    splashAd?.თ(splashView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the ad reference is cleared here; splashView keeps the inflated layout.
        splashAd = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun receiveBidResult(
        win: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: Map<String?, Any?>?
    ) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra)
        try {
            if (win) {
                // Only a win sends a value, the winner price truncated and then lowered by one:
                // 150.7 becomes 150, then 149.
                splashAd?.ṟ(winnerPrice.toInt() - 1)
            }
            Log.e(
                logTag,
                "PddCustomerSplash receiveBidResult win = $win  winnerPrice = $winnerPrice loseReason = $loseReason"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showAd(container: ViewGroup?) {
        try {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(logTag, "---showAd---")
                    // A null container shows nothing; removeAllViews clears earlier children so
                    // splashView is the only child.
                    if (container != null) {
                        container.removeAllViews()
                        container.addView(splashView)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
