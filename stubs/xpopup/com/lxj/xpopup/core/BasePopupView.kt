/* Stand-in for XPopup (com.lxj.xpopup, not served): the base of every popup. show() lays the popup
   over its activity's window, as a dimmed full-screen layer in the decor view that holds the
   popup's content; onCreate() runs once, on the first show. The popup is a LifecycleOwner: started
   while shown, created while hidden, destroyed with its activity (then onDestroy() runs). */
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class BasePopupView(context: Context?) : FrameLayout(context), LifecycleOwner {
    internal var popupInfo = PopupInfo()

    /** Where the content sits in the layer; bottom popups span the width. */
    internal var contentGravity = Gravity.CENTER

    private val registry = LifecycleRegistry(this)
    private val box = Box(context)
    private var created = false
    private var shown = false

    /** The content inflated from getImplLayoutId(), set before onCreate(). */
    lateinit var popupImplView: View
        private set

    init {
        setBackgroundColor(0x80000000.toInt())
        isFocusable = true
        isFocusableInTouchMode = true
        // The content takes its own touches, so only a touch on the dim layer reaches this.
        box.isClickable = true
        addView(box)
        setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
    }

    protected open fun getImplLayoutId(): Int = 0

    /** 0 means no limit. */
    protected open fun getMaxWidth(): Int = popupInfo.maxWidth

    protected open fun onCreate() {}

    protected open fun doAfterShow() = onShow()

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    protected open fun onDestroy() {}

    override fun getLifecycle(): Lifecycle = registry

    fun isShow(): Boolean = shown

    open fun show(): BasePopupView {
        if (shown) return this
        val activity = activityOf(context)
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Log.w("XPopup", "No live activity to show ${javaClass.simpleName} over")
            return this
        }
        val bottom = (contentGravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
        box.layoutParams = LayoutParams(
            if (bottom) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT, contentGravity
        )
        (activity.window.decorView as ViewGroup).addView(
            this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        shown = true
        if (!created) {
            created = true
            val layoutId = getImplLayoutId()
            popupImplView = if (layoutId == 0) box
            else LayoutInflater.from(context).inflate(layoutId, box, false).also { box.addView(it) }
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) destroy()
            })
            registry.currentState = Lifecycle.State.CREATED
            onCreate()
        }
        registry.currentState = Lifecycle.State.RESUMED
        requestFocus()
        if (popupInfo.autoOpenSoftInput) firstEditText(popupImplView)?.let { field ->
            field.requestFocus()
            context.getSystemService(InputMethodManager::class.java)?.showSoftInput(field, 0)
        }
        doAfterShow()
        return this
    }

    open fun dismiss() {
        if (!shown) return
        shown = false
        (parent as? ViewGroup)?.removeView(this)
        registry.currentState = Lifecycle.State.CREATED
        onDismiss()
    }

    /** Back reaches the popup first while it has the focus; it is kept from the activity. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_BACK || !shown) return super.dispatchKeyEvent(event)
        if (event.action == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss()
        return true
    }

    private fun destroy() {
        dismiss()
        registry.currentState = Lifecycle.State.DESTROYED
        onDestroy()
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    /** Holds the content, no wider than getMaxWidth() and no taller than the builder's maxHeight. */
    private inner class Box(context: Context?) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, popupInfo.maxHeight))
        }

        private fun limit(spec: Int, max: Int): Int {
            val mode = MeasureSpec.getMode(spec)
            if (max <= 0 || mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max) return spec
            return MeasureSpec.makeMeasureSpec(max, if (mode == MeasureSpec.EXACTLY) mode else MeasureSpec.AT_MOST)
        }
    }
}
