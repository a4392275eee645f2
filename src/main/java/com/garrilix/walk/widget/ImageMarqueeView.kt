/*
 * Runs a pager of empty fragments that loops endlessly and advances on its own, while a
 * PageStateListener draws each page's content. setupMarquee builds the pages through
 * createFragments: the real page count repeated to at least ten, then two wrap pages. It also
 * hooks a page-change callback. Each selection runs checkLoopBoundary, which jumps off the first
 * or last page to its identical twin without animation. It then queues scrollToNext, which moves
 * one page forward by fake-dragging. While a touch is down, dispatchTouchEvent clears
 * autoScrollAllowed, so boundary jumps wait until 300 ms after release. Detaching drops all queued
 * work.
 */
package com.garrilix.walk.widget

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import com.garrilix.mvvm.ext.setupViewPager
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.EmptyFragment

import kotlin.jvm.internal.Ref

import unnamed.CallbackHandler

class ImageMarqueeView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    /**
     * Stays null until setupMarquee inflates the layout, and every use goes through ?., so earlier
     * calls do nothing.
     */
    private var pager: ViewPager2? = null
    /**
     * How long a newly selected page rests before scrollToNext runs.
     */
    private val autoScrollDelay = 3000L
    private val animationDuration = 1000L  // 动画时长

    /**
     * Turns false while a touch is down and true again 300 ms after it ends, so meanwhile a
     * boundary page re-checks instead of jumping.
     */
    private var autoScrollAllowed: Boolean = true
    /**
     * Kept in a field so that the same Runnable can be removed on the next ACTION_DOWN.
     */
    private val enableAutoScrollCallback = Runnable { enableAutoScroll() }

    /**
     * Each kind of work has its own handler, so onPageSelected can clear pending scrolls without
     * dropping a pending boundary re-check. Both handlers run on the main looper because they
     * touch the pager.
     */
    private val scrollHandler = CallbackHandler(Looper.getMainLooper()) {
        dispatchScrollCallback(it)
    }
    private val loopHandler = CallbackHandler(Looper.getMainLooper()) {
        dispatchHandlerCallback(it)
    }


    /**
     * Filled by createFragments; indexes size-2 and size-1 hold the wrap pages that
     * checkLoopBoundary jumps between.
     */
    private val fragments: ArrayList<Fragment> =
        ArrayList()


    /**
     * Runs the Runnable that postDelayed stored in the message.
     */
    private fun dispatchHandlerCallback(msg: Message) {
        msg.callback?.run()
    }

    private fun dispatchScrollCallback(msg: Message) {
        msg.callback?.run()
    }

    /**
     * Returns false so the pager still handles the touch and the user can drag it.
     */
    private fun cancelAnimatorOnTouch(
        anim: ValueAnimator,
        v: View,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            anim.cancel()
        }
        return false
    }

    /**
     * Drags by the step since the last update. For example, a previous value of 100 and a new
     * value of 300 gives fakeDragBy(-200). A negative drag moves the pager forward.
     */
    private fun applyFakeDrag(
        previousFakeDragValue: Ref.IntRef,
        viewPager: ViewPager2,
        animator: ValueAnimator
    ) {
        val currentFakeDragValue = animator.animatedValue as Int
        viewPager.fakeDragBy(-(currentFakeDragValue - previousFakeDragValue.element).toFloat())
        previousFakeDragValue.element = currentFakeDragValue
    }

    private var pageStateListener: PageStateListener? = null

    fun setPageStateListener(listener: PageStateListener) {
        pageStateListener = listener
    }


    /**
     * Animates the pager to newPosition by fake-dragging. For example, a width of 1080 going from
     * item 4 to item 5 animates 0..1080. Animator.cancel still calls onAnimationEnd, so a
     * cancelled scroll also ends the fake drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun ViewPager2.smoothScrollTo(
        newPosition: Int,
        time: Long,
        interpolatorValue: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width
    ) {
        val pxToDrag: Int = pagePxWidth * (newPosition - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousFakeDragValue = Ref.IntRef()
        animator.addUpdateListener { applyFakeDrag(previousFakeDragValue, this, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }
        })
        animator.interpolator = interpolatorValue
        animator.duration = time
        // A touch on the pager stops the running scroll animation
        setOnTouchListener { v, event ->
            return@setOnTouchListener cancelAnimatorOnTouch(animator, v, event)
        }
        // Each call replaces the pager's touch listener, so a touch cancels only the newest
        // animator.
        animator.start()
    }

    private fun scrollToNext() {
        // A missing pager or adapter counts as zero items, and then nothing scrolls.
        val itemCount = pager?.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            val currentItem = pager?.currentItem ?: 0
            // Wraps by modulo: with 17 pages and page 16 current, the target is 0, which is a drag
            // 16 pages backwards.
            val nextItem = (currentItem + 1) % itemCount
            pager?.apply {
                this.smoothScrollTo(nextItem, animationDuration)
            }
        }
    }


    /**
     * Drops queued scrolls and re-checks so that none of them touches the pager after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelScrollCallbacks()
        loopHandler.removeCallbacksAndMessages(null)
    }

    fun cancelScrollCallbacks() {
        scrollHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Inflates marquee_view only on the first call. fragmentSize is the number of distinct pages
     * the listener draws.
     */
    fun setupMarquee(activity: FragmentActivity, fragmentSize: Int) {
        if (pager == null) {
            LayoutInflater.from(activity).inflate(R.layout.marquee_view, this, true)
            pager = findViewById(R.id.marquee_pager)
        }
        createFragments(fragmentSize)
        pager?.setupViewPager(activity, fragments)
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                checkLoopBoundary()

                scrollHandler.removeCallbacksAndMessages(null)

                // The last page jumps back to page 1, whose selection comes inside this call and
                // whose scroll was dropped above, so the next scroll is posted for the page now
                // shown. Under a finger the last page stays, and the re-check's jump selects page 1.
                if (pager?.currentItem != fragments.size - 1) {
                    scrollHandler.postDelayed({ scrollToNext() }, autoScrollDelay)
                }
            }
        })
        // Keeps every page alive, so each fragment's view is created and reported to the listener
        // ahead of time.
        pager?.setOffscreenPageLimit(fragments.size - 1)
    }

    private fun checkLoopBoundary() {
        // Leaves at most one re-check queued.
        loopHandler.removeCallbacksAndMessages(null)
        // The last page looks like page 1 and the first page looks like the page at size-2, so the
        // jump without animation isn't seen. For example, with 17 pages, page 16 goes to page 1
        // and page 0 goes to page 15.
        if (pager?.currentItem == fragments.size - 1) {
            if (autoScrollAllowed) {
                // ViewPager2 throws from setCurrentItem while a fake drag is active, so the drag
                // is ended first.
                if (pager?.isFakeDragging == true) pager?.endFakeDrag()
                pager?.setCurrentItem(1, false)
            } else {
                // The user is still touching; check again later
                loopHandler.postDelayed({ recheckLoopAtStart() }, 300L)
            }
        } else if (pager?.currentItem == 0) {
            if (autoScrollAllowed) {
                if (pager?.isFakeDragging == true) pager?.endFakeDrag()
                pager?.setCurrentItem(fragments.size - 2, false)
            } else {
                // The user is still touching; check again later
                loopHandler.postDelayed({ recheckLoopAtEnd() }, 300L)
            }
        }
    }

    private fun recheckLoopAtStart() {
        checkLoopBoundary()
    }

    private fun recheckLoopAtEnd() {
        checkLoopBoundary()
    }

    /**
     * For fragmentSize 3, the multiplier is 10/3+2=5, giving 15 pages that report 0,1,2,0,... A
     * page reporting 0 goes at 15 and one reporting 1 goes at 16. Pages 14→15→16 then read 2,0,1,
     * and the jumps land on matching pages. A non-positive size keeps the previous list.
     */
    private fun createFragments(fragmentSize: Int) {
        if (fragmentSize <= 0) return
        fragments.clear()
        var multiplier: Int = 1
        var totalSize =
            if (fragmentSize < 10) {
                multiplier = (10 / fragmentSize + 2)
                fragmentSize * multiplier
            } else fragmentSize
        for (index in 0 until totalSize) {
            val nextFrag = EmptyFragment()
            // Events that arrive before the fragment's view exists, or while the content layout
            // can't be found, are not reported.
            nextFrag.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    val contentLayout =
                        nextFrag.view?.findViewById<FrameLayout>(R.id.fragment_empty_content_layout)
                    contentLayout?.let { it ->
                        pageStateListener?.onPageStateChanged(index % fragmentSize, it, source, event)
                    }
                }
            })
            fragments.add(nextFrag)
        }

        // Two extra pages at the end let the pager wrap around
        if (fragments.size > 0) {
            val startFrag = EmptyFragment()
            val endFrag = EmptyFragment()

            var next = 1
            // With a single page there is no index 1, so the last page reports 0 like every other
            // page.
            if (fragmentSize <= 1) {
                next = 0
            }

            startFrag.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    val contentLayout =
                        startFrag.view?.findViewById<FrameLayout>(R.id.fragment_empty_content_layout)
                    contentLayout?.let { it ->
                        pageStateListener?.onPageStateChanged(0, it, source, event)
                    }
                }
            })
            endFrag.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    val contentLayout =
                        endFrag.view?.findViewById<FrameLayout>(R.id.fragment_empty_content_layout)
                    contentLayout?.let { it ->
                        pageStateListener?.onPageStateChanged(next, it, source, event)
                    }
                }
            })

            fragments.add(startFrag)
            fragments.add(endFrag)
        }
    }

    /**
     * Sees every touch before the pager does and still passes each one on.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                autoScrollAllowed = false
                // A new touch within 300 ms of a release cancels the pending re-enable, so the
                // flag stays false.
                removeCallbacks(enableAutoScrollCallback)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.postDelayed(enableAutoScrollCallback, 300L)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun enableAutoScroll() {
        autoScrollAllowed = true
    }

    /**
     * Receives the lifecycle events of each page's content layout.
     */
    interface PageStateListener {
        /**
         * index lies in 0 until fragmentSize. This is called for each lifecycle event of a page's
         * fragment once its content layout is found.
         */
        fun onPageStateChanged(
            index: Int,
            contentLayout: FrameLayout,
            lifecycleOwner: LifecycleOwner,
            event: Lifecycle.Event
        )
    }

}
