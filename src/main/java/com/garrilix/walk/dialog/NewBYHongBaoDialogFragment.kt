/*
 * Shows a dialog with a pulsing action button, a title and a list built from a BaiYuanListBean,
 * and scrolls that list by one row every two seconds. Callers create it with newInstance, pass the
 * bean to setData before the view is built, and then show it; show logs a display event. initView
 * reads the stored bean to fill the title and list, and then starts an Rx interval timer that
 * drives the smooth scroller. Both buttons and view destruction dispose that timer; the close icon
 * also posts a MainGuideEvent, while the action button opens CashRedEnvelopeActivity and logs a
 * click.
 */
package com.garrilix.walk.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import unnamed.SchedulerProvider

/**
 * 自定义弹框
 */
class NewBYHongBaoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var listBean: BaiYuanListBean? = null
    private var adapter: BaiYuanTKAdapter? = null
    /**
     * Subscription of the scroll interval, disposed on each dismissal path so that ticks stop
     * touching a released view.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Built once per view in initView and reused on every tick, with its target position
     * reassigned before each scroll.
     */
    private var smoothScroller: LinearSmoothScroller? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_bai_yuan_huo_dong
    }

    /**
     * Called from both dismissDialog and onDestroyView; on the later call the timer is already
     * disposed or null, and nothing happens.
     */
    private fun disposeTimer() {
        timerDisposable?.apply {
            if (!isDisposed) {
                dispose()
                timerDisposable = null
            }
        }
    }

    override fun initView(view: View) {
        logTag = NewBYHongBaoDialogFragment::class.java.simpleName
        val btnLay = view.findViewById<View>(R.id.btnLay)
        closeIv = view.findViewById(R.id.closeIv)
        closeIv.setOnClickListener(this)
        btnLay.setOnClickListener(this)
        btnLay.visibility = View.VISIBLE
        val btnAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.dialog_double_btn_anim)
        btnLay.animation = btnAnim
        // If setData was not called, or the bean lacks totalNum or rollData, the early returns
        // leave the list empty, keep the layout's title and start no timer; the button and the
        // close icon still work.
        listBean?.run {
            val totalNum = this.totalNum ?: return
            val rollData = listBean?.rollData ?: return
            adapter = BaiYuanTKAdapter()
            recyclerView = view.findViewById(R.id.hd_list_rv)
            val titleTv = view.findViewById<TextView>(R.id.hd_title_tv)
            recyclerView?.adapter = adapter
            recyclerView?.layoutManager = XLinearLayoutManager(view.context)
            adapter?.setItems(rollData.toMutableList())
            // totalNum is formatted into the string resource, and the resource's HTML markup is
            // then rendered by Html.fromHtml.
            val title = view.context.getString(R.string.bai_yuan_title, totalNum.toString())
            titleTv.text = Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
            smoothScroller = object : LinearSmoothScroller(context) {
                // 返回：滑过1px时经历的时间(ms)
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // At density 2.0 this gives 1.5 ms per pixel, so a 200 px row scrolls in about
                    // 300 ms, well inside the 2 s tick period.
                    return 3f / displayMetrics.density
                }

                override fun getVerticalSnapPreference(): Int {
                    // Aligns the target row with the top edge of the list, so each tick brings the
                    // next row to the top.
                    return SNAP_TO_START
                }
            }
            // Runs only after the adapter, layout manager and scroller exist, because every tick
            // reads recyclerView and smoothScroller.
            startTimer()
        }
    }

    private fun startTimer() {
        // Any earlier timer is disposed first, so repeated calls never leave two intervals
        // running.
        timerDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        // The first tick fires after 1 s and the rest every 2 s on the main thread; tick n scrolls
        // to row n, so row 0 comes at 1 s, row 1 at 3 s and row 2 at 5 s.
        timerDisposable = Observable.interval(1000, 2_000, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { tick: Long ->
                smoothScroller?.targetPosition = tick.toInt()
                recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                dismissDialog()
                EventBus.getDefault().post(MainGuideEvent(0, "百元活动弹窗关闭"))
            }
            R.id.btnLay -> {
                // With no host activity attached the activity is not opened, but the dialog still
                // dismisses and the click is still logged.
                hostActivity?.run {
                    val intent = Intent(this, CashRedEnvelopeActivity::class.java)
                    startActivity(intent)
                }
                dismissDialog()
                EventTracker.getInstance()
                    .onEvent(
                        App.application,
                        "homepg_100yuanpopup_click"
                    )
            }
            else -> {

            }
        }
    }

    private fun dismissDialog() {
        // Dismisses the dialog even after the state has been saved, and then stops the timer.
        super.dismissAllowingState(true)
        disposeTimer()
    }

    /** A dismissal by Back or an outside touch stops the interval too. */
    override fun onDestroyView() {
        disposeTimer()
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        EventTracker.getInstance()
            .onEvent(
                App.application,
                "homepg_100yuanpopup_show"
            )
    }

    fun setData(tag: String?, index: Int, data: BaiYuanListBean) {
        // Must run before initView, which reads listBean to build the title and list.
        this.listBean = data
        module_type = "百元活动弹窗"
    }

    companion object {
        fun newInstance(): NewBYHongBaoDialogFragment {
            val args = Bundle()
            val fragment = NewBYHongBaoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
