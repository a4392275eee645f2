/*
 * Shows one-time guide overlays on the walk home screen, each built with GuideBuilder around a
 * view found in the given root. Every show method passes the same gate: the activity is alive, no
 * other guide is showing, guides are enabled, and that guide's SpHelper key is not yet set. When
 * the guide ends the key is stored, so later calls return early. The shared guideShowing flag and
 * currentGuide allow one overlay at a time, and holdGuide hides or restores it. Progress goes out
 * over EventBus as HomeGuideEvent START and END, tagged with the type's position in guideOrder.
 * disableGuidesAndRegister blocks all guides until a GuideEnableEvent arrives.
 */
package com.garrilix.walk.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.binioter.guideview.GuideBuilder
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideEnableEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.reflect.KFunction
import unnamed.DensityUtils
import unnamed.LogUtils
import unnamed.SpHelper
import unnamed.isActivityAlive

object GuideMainUtils {

    /**
     * The guide most recently built by a show method. Only this object can assign it. holdGuide
     * and the target-click handlers act on whatever it holds at that moment.
     */
    var currentGuide: com.binioter.guideview.Guide? = null
        private set
    /**
     * Lock that keeps guides from stacking. It is set right after show() and cleared in each
     * dismiss, click or touch path, so a second show call while a guide is up returns without
     * effect.
     */
    private var guideShowing = false
    var guideSuppressed = false
    /**
     * Starts true. disableGuidesAndRegister sets it to false, and onGuideEnableEvent sets it back
     * to true.
     */
    private var guidesEnabled = true

    enum class GuideType {
        LMK_RED_PACKET_GUIDE,
        STEP_GOLD_GUIDE,
        GOLD_WITHDRAW_GUIDE,
        TASK_LIST_GUIDE,
        MONEY_WITHDRAW_GUIDE,
        MONEY_FORCE_WITHDRAW_GUIDE
    }

    /**
     * Position in this list is the index sent in HomeGuideEvent. Slot 0 holds null, so the real
     * types start at 1: LMK_RED_PACKET_GUIDE is 1 and MONEY_FORCE_WITHDRAW_GUIDE is 5. Changing
     * the list shifts every index that is posted.
     */
    val guideOrder = arrayListOf(
        null,
        GuideType.LMK_RED_PACKET_GUIDE,
        GuideType.STEP_GOLD_GUIDE,
        GuideType.GOLD_WITHDRAW_GUIDE,
        GuideType.TASK_LIST_GUIDE,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE
    )

    /**
     * Pairs each type with its show method. The method numbers do not follow the type order; for
     * example, STEP_GOLD_GUIDE maps to showGuide1 and LMK_RED_PACKET_GUIDE maps to showGuide3.
     */
    private val guideMap: Map<GuideType, KFunction<Unit>> = mapOf(
        GuideType.LMK_RED_PACKET_GUIDE to ::showGuide3,
        GuideType.STEP_GOLD_GUIDE to ::showGuide1,
        GuideType.GOLD_WITHDRAW_GUIDE to ::showGuide2,
        GuideType.TASK_LIST_GUIDE to ::showGuide5,
        GuideType.MONEY_WITHDRAW_GUIDE to ::showGuide4,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE to ::showGuide6
    )

    var guideWalkActive = false

    /**
     * Highlights money_withdraw_lay with a 16 dp rounded cutout. Unlike the other guides, it
     * returns silently when its key is already set, and it posts START right after show() instead
     * of in onShown.
     */
    fun showGuide6(root: ViewGroup, activity: FragmentActivity?) {
        if (activity?.isActivityAlive != true) {
            return
        }
        if (guideShowing || !guidesEnabled) {
            return
        }
        if (SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_6", false)) {
            return
        }
        val moneyWithdrawLay = root.findViewById<View>(R.id.money_withdraw_lay)
        if (moneyWithdrawLay == null) {
            return
        }
        val guideMainWalk6 = GuideMainWalk6()

        val builder = GuideBuilder()
        builder.setTargetView(moneyWithdrawLay)
        builder.setAlpha(180)
        // Auto dismiss is off, so the overlay stays up until onTargetClick dismisses it.
        builder.setAutoDismiss(false)
        builder.setTargetTouchable(true)
        builder.setHighTargetCorner(DensityUtils.dpToPx(16f))
        builder.setOnVisibilityChangedListener(object : GuideListenerAdapter() {
            override fun onTargetClick() {
                super.onTargetClick()
                guideShowing = false
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
                // The click path posts END with false and then a MoneyWithDrawEvent. The onDismiss
                // path posts END with only the default third argument.
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE), HomeGuideEvent.Status.END, false))
                EventBus.getDefault().post(MoneyWithDrawEvent())
                currentGuide?.dismiss(false)
            }

            override fun onDismiss() {
                guideShowing = false
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE), HomeGuideEvent.Status.END))
            }

            override fun onShown() {
                super.onShown()
                // The component's view is read here, once the guide is on screen, so the finger
                // animation can be found inside it.
                guideMainWalk6.view?.let { view ->
                    view.findViewById<LottieAnimationView>(R.id.guide_shouzhi).run {
                        // Fades the finger animation in over 1000 ms. playAnimation() runs whether
                        // the fade ends or is cancelled, so an interrupted fade still reaches it.
                        this.animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {

                            override fun onAnimationEnd(animation: Animator) {
                                this@run.playAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                this@run.playAnimation()
                            }
                        }).apply { setDuration(1000) }
                        // start() begins the fade straight away instead of waiting for the next
                        // frame.
                        this.animate().start()
                    }
                }
            }
        })
        builder.addComponent(guideMainWalk6)
        currentGuide = builder.createGuide()
        currentGuide?.show(activity)
        // This is set only after show(), so the gate above does not see this guide as already
        // showing.
        guideShowing = true
        EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE), HomeGuideEvent.Status.START))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEnableEvent(event: GuideEnableEvent?) {
        guidesEnabled = true
        if (event?.isEnable() == true) {
            EventBus.getDefault().post(MainGuideEvent(0, "引导开始"))
        }
    }


    /**
     * Returns -1 for a type that is not in guideOrder.
     */
    fun getGuideTypeIndex(guideType: GuideType): Int {
        return guideOrder.indexOf(guideType)
    }

    /**
     * True until guide 6 has ended once and stored its key.
     */
    fun isGuide6Pending(): Boolean {
        return !SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_6", false)
    }

    /**
     * Highlights the step task cell chosen by NewMainStepItemViewBinder.luckRedIndex. The cutout
     * is drawn over the target, and touches do not reach it, so the component's callback ends the
     * guide.
     */
    fun showGuide3(root: ViewGroup, activity: FragmentActivity?) {
        if (activity?.isActivityAlive != true) {
            return
        }
        if (guideShowing || !guidesEnabled) {
            return
        }
        // An already-finished guide still posts END, so listeners see it as done without it being
        // shown.
        if (SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_3", false)) {
            EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END))
            return
        }
        //需要知道步数任务是在哪一条，然后判断引导方法
        val redpackGuide: View? =
            when (NewMainStepItemViewBinder.luckRedIndex) {
                // Indexes 0, 1 and 2 choose the left-top, left-bottom and right-top cells. For
                // example, an index of 1 highlights task_lay_left_bottom.
                0 -> {
                    root.findViewById<View>(R.id.task_lay_left_top)
                }

                1 -> {
                    root.findViewById<View>(R.id.task_lay_left_bottom)
                }

                2 -> {
                    root.findViewById<View>(R.id.task_lay_right_top)
                }

                else -> {
                    // Any other index ends the guide with END but does not store the key, so a
                    // later call tries again.
                    EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END))
                    null
                }
            }

        // Also reached when the matched layout is not in the root. In that case no END is posted.
        if (redpackGuide == null) {
            return
        }
        val guideMainWalk3 = GuideMainWalk3(redpackGuide)

        val builder = GuideBuilder()
        builder.setTargetView(redpackGuide)
        builder.setAlpha(180)
        builder.setOverlayTarget(true)
        builder.setHighTargetPadding(0)
        // Touches pass only through the GuideMainWalk3 component, so the callback below is the
        // only tap path.
        builder.setTargetTouchable(false)

        builder.setAutoDismiss(false)
        builder.setOnVisibilityChangedListener(object : GuideListenerAdapter() {
            override fun onDismiss() {
                guideShowing = false
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END))
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
            }

            override fun onShown() {
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.START))
            }
        })
        builder.addComponent(guideMainWalk3)
        // The guide is kept in a local first so the callback can capture this exact instance.
        val guide = builder.createGuide()
        // The tap callback ends the guide through the local guide rather than currentGuide. It
        // posts END with false and GuideTouchEvent(3), and the key is stored before the overlay
        // goes.
        guideMainWalk3.callback = {
            guideShowing = false
            EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END, false))
            SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
            EventBus.getDefault().post(GuideTouchEvent(3))
            guide.dismiss(false)
        }
        // This is assigned after the callback is wired, so currentGuide always holds a guide whose
        // tap handler is set.
        currentGuide = guide
        currentGuide?.show(activity)
        guideShowing = true
    }

    /**
     * Highlights money_withdraw_lay with 8 dp of padding and 35 dp corners. Taps on the target end
     * the guide and post GuideTouchEvent(4).
     */
    fun showGuide4(root: ViewGroup, activity: FragmentActivity?) {
        if (activity?.isActivityAlive != true) {
            return
        }
        if (guideShowing || !guidesEnabled) {
            return
        }
        if (SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_4", false)) {
            EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE), HomeGuideEvent.Status.END))
            return
        }
        val moneyWithdrawLay = root.findViewById<View>(R.id.money_withdraw_lay)
        if (moneyWithdrawLay == null) {
            return
        }
        val guideMainWalk4 = GuideMainWalk4()

        val builder = GuideBuilder()
        builder.setTargetView(moneyWithdrawLay)
        builder.setAlpha(180)
        builder.setTargetTouchable(true)
        builder.setHighTargetPadding(DensityUtils.dpToPx(8f))
        builder.setHighTargetCorner(DensityUtils.dpToPx(35f))
        builder.setOnVisibilityChangedListener(object : GuideListenerAdapter() {
            override fun onDismiss() {
                guideShowing = false
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE), HomeGuideEvent.Status.END))
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_4", true)
            }

            override fun onShown() {
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE), HomeGuideEvent.Status.START))
            }

            override fun onTargetClick() {
                super.onTargetClick()
                guideShowing = false
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE), HomeGuideEvent.Status.END, false))
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_4", true)
                EventBus.getDefault().post(GuideTouchEvent(4))
                // Dismissing with false follows the same call as the other click paths. The key
                // and END are already stored and posted before the overlay goes.
                currentGuide?.dismiss(false)
            }
        })
        builder.addComponent(guideMainWalk4)
        currentGuide = builder.createGuide()
        currentGuide?.show(activity)
        guideShowing = true
    }

    /**
     * 操作记得调用view.performClick()
     */
    fun showGuide5(root: ViewGroup, activity: FragmentActivity?, viewList: List<View>) {
        // Highlights category_lay and stretches the cutout down over the task rows in viewList. A
        // touch inside it is mapped back to the matching row.
        if (activity?.isActivityAlive != true) {
            return
        }
        if (guideShowing || !guidesEnabled) {
            return
        }
        if (SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_5", false)) {
            EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.TASK_LIST_GUIDE), HomeGuideEvent.Status.END))
            return
        }
        val paddingView = root.findViewById<View>(R.id.category_lay)
        if (paddingView == null) {
            return
        }
        // viewList must hold at least one view. With a single view, start and end are the same
        // view and the added height is 0.
        val start = viewList.getOrNull(0)
        if (start == null) {
            return
        }
        val end = viewList.getOrNull(viewList.size - 1)
        if (end == null) {
            return
        }
        // The highlighted height spans from the bottom of the first view to the bottom of the last
        // view. For example, with start.bottom 100 and end.bottom 400 the height is 300.
        val height = end.bottom - start.bottom
        val guideMainWalk5 = GuideMainWalk5()

        val builder = GuideBuilder()
        builder.setTargetView(paddingView)
        builder.setAlpha(180)
        builder.setHighTargetCorner(20)
        builder.setTargetTouchable(true)
        // The extra bottom padding lengthens the highlight from category_lay down to the last row.
        builder.setHighTargetPaddingBottom(height)
        builder.setOnVisibilityChangedListener(object : GuideListenerAdapter() {
            override fun onDismiss() {
                guideShowing = false
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_5", true)
                // Only this guide stores KEY_WALK_MAIN_SHOW_GUIDE, so isShowGuidePending stays
                // true until guide 5 ends.
                SpHelper.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.TASK_LIST_GUIDE), HomeGuideEvent.Status.END))
            }

            override fun onShown() {
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.TASK_LIST_GUIDE), HomeGuideEvent.Status.START))
            }

            override fun onTargetTouch(targetRect: RectF?, event: MotionEvent?) {
                super.onTargetTouch(targetRect, event)
                if (event == null) {
                    return
                }
                if (targetRect == null) {
                    return
                }
                // Touches at or above the first view's height are ignored: the guide stays open
                // and nothing is stored. The touch is taken from the highlight's top, the first
                // view's top.
                if (event.y - targetRect.top <= start.height) {
                    return
                }
                // Turns the touch into the rows' own coordinates by adding start.top to its offset
                // from the highlight's top. For example, targetRect.top 500, event.y 700 and
                // start.top 80 give an offset of 200, which passes the 100 px first-row check, and
                // pos 280. A row spanning 250 to 350 then gets performClick.
                val pos = (event.y - targetRect.top).toInt() + start.top
                // The first row whose top and bottom both contain pos wins, and the loop stops
                // there.
                for (view in viewList) {
                    val top = view.top
                    if (pos <= view.bottom && top <= pos) {
                        view.performClick()
                        LogUtils.d("GuideMainUtils", "guide 5 touch ${viewList.indexOf(view)}")
                        break
                    }
                }
                // Reached for any touch past the first row, even one in a gap between rows that
                // matched no row. The guide ends either way.
                guideShowing = false
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_5", true)
                SpHelper.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.TASK_LIST_GUIDE), HomeGuideEvent.Status.END, false))
                currentGuide?.dismiss(false)
            }
        })
        builder.addComponent(guideMainWalk5)
        currentGuide = builder.createGuide()
        currentGuide?.show(activity)
        guideShowing = true
    }

    /**
     * Same flow as showGuide4, but it highlights withdraw_lay, stores KEY_WALK_MAIN_GUIDE_2 and
     * posts GuideTouchEvent(2) on a target click.
     */
    fun showGuide2(root: ViewGroup, activity: FragmentActivity?) {
        if (activity?.isActivityAlive != true) {
            return
        }
        if (guideShowing || !guidesEnabled) {
            return
        }
        if (SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_2", false)) {
            EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.GOLD_WITHDRAW_GUIDE), HomeGuideEvent.Status.END))
            return
        }
        val withdrawLay = root.findViewById<View>(R.id.withdraw_lay)
        if (withdrawLay == null) {
            return
        }
        val guideMainWalk2 = GuideMainWalk2()

        val builder = GuideBuilder()
        builder.setTargetView(withdrawLay)
        builder.setAlpha(180)
        builder.setTargetTouchable(true)
        builder.setHighTargetPadding(DensityUtils.dpToPx(8f))
        builder.setHighTargetCorner(DensityUtils.dpToPx(35f))
        builder.setOnVisibilityChangedListener(object : GuideListenerAdapter() {
            override fun onDismiss() {
                guideShowing = false
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.GOLD_WITHDRAW_GUIDE), HomeGuideEvent.Status.END))
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_2", true)
            }

            override fun onShown() {
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.GOLD_WITHDRAW_GUIDE), HomeGuideEvent.Status.START))
            }

            override fun onTargetClick() {
                super.onTargetClick()
                guideShowing = false
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.GOLD_WITHDRAW_GUIDE), HomeGuideEvent.Status.END, false))
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_2", true)
                EventBus.getDefault().post(GuideTouchEvent(2))
                currentGuide?.dismiss(false)
            }
        })
        builder.addComponent(guideMainWalk2)
        currentGuide = builder.createGuide()
        currentGuide?.show(activity)
        guideShowing = true
    }

    /**
     * Draws the cutout over guide_1_position. Touchable and auto dismiss are not set here, so the
     * GuideMainWalk1 callback is the tap path that stores the key and posts GuideTouchEvent(1).
     */
    fun showGuide1(root: ViewGroup, activity: FragmentActivity?) {
        if (activity?.isActivityAlive != true) {
            return
        }
        if (guideShowing || !guidesEnabled) {
            return
        }
        if (SpHelper.getBoolean("KEY_WALK_MAIN_GUIDE_1", false)) {
            EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.STEP_GOLD_GUIDE), HomeGuideEvent.Status.END))
            return
        }
        val guide1Position = root.findViewById<View>(R.id.guide_1_position)
        if (guide1Position == null) {
            return
        }
        val guideMainWalk1 = GuideMainWalk1()

        val builder = GuideBuilder()
        builder.setTargetView(guide1Position)
        builder.setAlpha(180)
        builder.setOverlayTarget(true)
        builder.setHighTargetPadding(0)
        builder.setOnVisibilityChangedListener(object : GuideListenerAdapter() {
            override fun onDismiss() {
                guideShowing = false
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.STEP_GOLD_GUIDE), HomeGuideEvent.Status.END))
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_1", true)
            }

            override fun onShown() {
                EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.STEP_GOLD_GUIDE), HomeGuideEvent.Status.START))
            }
        })
        builder.addComponent(guideMainWalk1)
        val guide = builder.createGuide()
        // The callback captures the local guide, like guide 3. It clears guideShowing only after
        // END and the key, and just before the dismiss.
        guideMainWalk1.callback = {
            EventBus.getDefault().post(HomeGuideEvent(getGuideTypeIndex(GuideType.STEP_GOLD_GUIDE), HomeGuideEvent.Status.END, false))
            SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_1", true)
            guideShowing = false
            EventBus.getDefault().post(GuideTouchEvent(1))
            guide.dismiss(false)
        }
        currentGuide = guide
        currentGuide?.show(activity)
        guideShowing = true
    }

    /**
     * Takes the shown guide off the activity's window while the walk home is out of sight, and
     * puts it back when it is in sight again; the guide stays the one showing.
     */
    fun holdGuide(hold: Boolean, activity: FragmentActivity?) {
        // Does nothing when no guide is showing. guideShowing is left as it is, so a held guide
        // still blocks the other show methods.
        if (!guideShowing || activity == null) return
        if (hold) currentGuide?.dismiss(false) else currentGuide?.show(activity)
    }

    /**
     * True until guide 5 has ended once.
     */
    fun isShowGuidePending(): Boolean {
        return !SpHelper.getBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false)
    }

    /**
     * Guides are blocked first, then this object subscribes so a later GuideEnableEvent can lift
     * the block. The isRegistered check matters because EventBus throws when the same subscriber
     * registers twice.
     */
    fun disableGuidesAndRegister() {
        guidesEnabled = false
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
