/*
 * Wraps a template feed view from an ad library as a custom native ad for the mediation SDK. The
 * constructor keeps the view, picks an image mode from its ad data and copies the title and
 * description. getExpressView hands the view back, while render and onDestroy post their view work
 * to the main thread.
 */
package com.garrilix.ad.pdd

import android.util.Log
import android.view.View
import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PddNativeExpressAd (view: FeedsBaseADView?,slot: GMAdSlotNative?) : GMCustomNativeAd() {
    /**
     * The tag is a fixed prefix plus the class's simple name, and every log call in this class
     * uses it.
     */
    private val logTag =
        "TMediationSDK_JL_${PddNativeExpressAd::class.java.simpleName}"

    /**
     * This is null if the constructor got null, and again once onDestroy's main-thread block has
     * run; getExpressView then returns null.
     */
    private var feedView: FeedsBaseADView? = null

    init {
        // Any exception is printed and swallowed, so construction still succeeds, but the steps
        // after the failing call are skipped.
        try {
            Log.i(logTag, "模版")
           feedView = view
            val data =  feedView?.feedsAdvertData
           if(data != null ){
               var imageMode = 3
               // The mode follows what ᦃ() returns: "2.9.1" gives 3, "2.9.2" gives 2 and "3.9.1"
               // gives 4. Any other value gives 5 when Ᏻ() is non-empty, otherwise 3.
               when(data.ᦃ() ){
                   "2.9.1"->{
                       imageMode = 3
                   }
                   "2.9.2"->{
                       imageMode = 2
                   }
                   "3.9.1"->{
                       imageMode = 4
                   }
                   else->{
                       if(!data.Ᏻ().isNullOrEmpty()){
                           imageMode = 5
                       } else {
                           imageMode = 3
                       }
                   }
               }
               setAdImageMode(
                   imageMode
               )//根据不同的模板类型设置广告素材展示

               super.setTitle(data.ᙵ())
               super.setDescription(data.ៗ())
           }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*返回模版广告View*/
    override fun getExpressView(): View? =  feedView
    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        return super.isReadyStatus()
    }
    override fun hasDislike(): Boolean = true //支持 dislike 信息
    override fun onPause() {
        super.onPause()
        Log.i(logTag, ("onPause"))
    }

    override fun onResume() {
        super.onResume()
        Log.i(logTag, ("onResume"))
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // feedView is cleared only after თ() runs on the main thread, so it may still be set
            // briefly after super.onDestroy() returns.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(logTag, ("onDestroy"))
                    feedView?.თ()
                    feedView = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun render() {
        try {
            // ṟ() runs on the main thread, as view work must; render() returns before it finishes.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    feedView?.ṟ()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
