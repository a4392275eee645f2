/*
 * Adapts a PddAd to the mediation SDK's custom native ad, with data flowing one way from
 * pddAd.getAdvertData() into the GMCustomNativeAd setters in the constructor.
 * registerViewForInteraction then posts work to the main thread that wires click handlers, reports
 * a show on the container's first global layout and adds a tagged logo view. Clicks and shows are
 * forwarded both to pddAd and to the SDK callbacks callNativeAdClick and callNativeAdShow.
 * onDestroy clears pddAd later on the main thread, after which the pddAd calls in those handlers
 * become no-ops.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.garrilix.ad.msdk.R
import com.garrilix.common.utils.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.PddAd

/**
 * Adapter that fills the GMCustomNativeAd fields once, at construction, from
 * pddAd.getAdvertData(); if the ad or its data is null, every field stays unset.
 */
class PddNativeAd(
    private var context: Context?,
    private var pddAd: PddAd?,
    slot: GMAdSlotNative?
) : GMCustomNativeAd() {


    /**
     * Carries the runtime class name, so a subclass logs under its own name.
     */
    private val logTag = "TMediationSDK_JL_" + this.javaClass.simpleName
    /**
     * Tag put on the logo view so a later registerViewForInteraction can find and remove the
     * previous logo instead of stacking a second one.
     */
    private val viewTagKey = "view_tag_pdd"


    init {
        Log.d(logTag, "---PddNativeAd 初始化---")

        try {
            // If a getter throws partway, setters already called keep their values and the rest
            // stay unset, because the catch below only prints the stack trace.
            pddAd?.getAdvertData()?.let { data ->
                Logger.log(
                    logTag,
                    "AdvertData{adId='${data.თ()}', templateId='${data.ᦃ()}', logoName='${data.ᬫ()}', logoUrl='${data.ḧ()}', price=${data.ᰗ()}, title='${data.ᙵ()}', description='${data.ៗ()}', videoUrl='${data.Ᏻ()}', videoBackgroundUrl='${data.ᎁ()}', iconUrl='${data.ౡ()}', imgList=${data.ᡚ()}, button='${data.ᢟ()}', brand='${data.ṟ()}'}"
                )
                super.setTitle(data.ᙵ())
                super.setDescription(data.ៗ())
                super.setActionText(data.ᢟ())

                // Read once and reused for the icon fallback and the main image; setImageList
                // below calls data.ᡚ() again.
                val imgList = data.ᡚ()

                // Icon falls back to the first list image only when data.ౡ() is null or empty;
                // with an empty ౡ() and an empty list, the empty or null ౡ() value itself is
                // passed on.
                val iconUrl = if (data.ౡ().isNullOrEmpty()) {
                    if (!imgList.isNullOrEmpty()) imgList[0] else data.ౡ()
                } else {
                    data.ౡ()
                }
                super.setIconUrl(iconUrl)

                // An empty string, not null, is set when there are no images.
                val imageUrl = if (!imgList.isNullOrEmpty()) imgList[0] else ""
                super.setImageUrl(imageUrl)
                super.setImageList(data.ᡚ())
                super.setSource(data.ṟ())

                //按模板id决定图片模式,其他模板看有无视频
                val imageMode = when (data.ᦃ()) {
                    "2.9.1" -> 3
                    "2.9.2" -> 2
                    "3.9.1" -> 4
                    else -> if (data.Ᏻ().isNullOrEmpty()) 3 else 5
                }
                // Examples: template "2.9.2" gives 2 whatever data.Ᏻ() holds; an unlisted template
                // with null or empty data.Ᏻ() gives 3, otherwise 5.
                super.setAdImageMode(imageMode)


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        // Only delegates, so readiness is whatever the base class reports.
        return super.isReadyStatus()
    }


    override fun onDestroy() {
        try {
            super.onDestroy()
            // pddAd is cleared asynchronously, so events arriving just after destroy may
            // still report; after that, reportClick and handleClick are skipped but
            // callNativeAdClick still runs.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(logTag, "onDestroy")
                    this@PddNativeAd.pddAd = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pause and resume only call the base class and log; the log runs on the IO dispatcher after
     * this method has returned.
     */
    override fun onPause() {
        try {
            super.onPause()
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    Log.i(logTag, "onPause")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    Log.i(logTag, "onResume")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun registerViewForInteraction(
        container: ViewGroup?,
        clickViews: List<View>?,
        creativeViews: List<View>?,
        binder: GMViewBinder?
    ) {
        try {
            Log.d(logTag, "---PddNativeAd registerViewForInteraction---")
            // Everything below runs later on the main thread, after this method returns; the
            // surrounding try only covers starting the coroutine. If the container is not a
            // TTNativeAdView, nothing is registered at all.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    /**
                     * 注册原生广告交互事件,将可点击的view一一传入即可
                     * @param container 视图容器，需要继承TTNativeAdView
                     * @param clickViews 可点击的view
                     * @param creativeViews 创意区域view
                     */
                    if (container is TTNativeAdView) {
                        if (!clickViews.isNullOrEmpty()) {
                            for (view in clickViews) {
                                // setOnClickListener replaces any listener the view already had.
                                // Clicks report to pddAd first, then notify the SDK, and
                                // callNativeAdClick fires even when pddAd is null.
                                view.setOnClickListener {
                                    this@PddNativeAd.pddAd?.reportClick(
                                        0, 0
                                    )
                                    this@PddNativeAd.pddAd?.handleClick()
                                    callNativeAdClick()
                                }
                            }
                        }

                        if (!creativeViews.isNullOrEmpty()) {
                            for (view in creativeViews) {
                                // Creative views get the same handler as click views, so a view
                                // present in both lists ends up with a single equivalent listener.
                                view.setOnClickListener {
                                    this@PddNativeAd.pddAd?.reportClick(
                                        0, 0
                                    )
                                    this@PddNativeAd.pddAd?.handleClick()
                                    callNativeAdClick()
                                }
                            }
                        }


                        val viewTreeObserver = container.viewTreeObserver
                        if (null != viewTreeObserver) {
                            // Each call to this method adds a new listener, so registering again
                            // produces another show report on the next layout.
                            if (viewTreeObserver.isAlive) {
                                //监听上一次绘制完毕到下次原生view编绘制开始
                                viewTreeObserver.addOnGlobalLayoutListener(object :
                                    ViewTreeObserver.OnGlobalLayoutListener {
                                    // The observer taken above dies when the container is attached
                                    // later (it is merged into the window's), so the container's
                                    // current one is checked and the listener removed from it.
                                    override fun onGlobalLayout() {
                                        if (container.viewTreeObserver.isAlive) {
                                            Logger.log(logTag, "---onGlobalLayout  adShow---")
                                            //防止回调多次,所以移除监听
                                            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                            this@PddNativeAd.pddAd?.reportShow()
                                            callNativeAdShow()
                                        }
                                    }
                                })
                            }
                        }


                        //渲染view
                        //非首次显示时需要remove上一次渲染的view布局,
                        for (targetIndex in 0 until container.childCount) {
                            val childView = container.getChildAt(targetIndex)
                            val tag = childView.tag
                            if (null != tag && tag is String && tag == viewTagKey) {
                                //说明之前是自定义渲染过的,需要删除
                                container.removeView(childView)
                                break
                            }
                        }




                        // pddAd is read again at render time, so if onDestroy already cleared it,
                        // no logo is added although the click and layout listeners above are still
                        // attached.
                        pddAd?.getAdvertData()?.let { nativeAdData ->
                            val logoView = LayoutInflater.from(context)
                                .inflate(R.layout.view_logo_pdd, null).also {
                                    it.tag = viewTagKey

                                    // A null or empty data.ᬫ() falls back to a fixed default
                                    // label.
                                    it.findViewById<TextView>(R.id.logoPddTv)
                                        ?.text = if (nativeAdData.ᬫ()
                                            .isNullOrEmpty()
                                    ) "拼多多" else nativeAdData.ᬫ()
                                }
                            val layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Places the logo at the bottom left of the container at its own size,
                            // inset 6 dp from both edges.
                            layoutParams.gravity = Gravity.BOTTOM
                            layoutParams.leftMargin = DeviceUtil.dp2px(context, 6f)
                            layoutParams.bottomMargin = DeviceUtil.dp2px(context, 6f)
                            container.addView(logoView, layoutParams)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hasDislike(): Boolean {
        // Always true, so the SDK treats this ad as supporting dislike.
        return true
    }
}
