/*
 * Asks the user to sign in with WeChat. Tapping the pulsing button starts the presenter's login,
 * and the returned code arrives as a BindWXEvent that is handed back to the presenter. Success
 * saves a preference flag and closes the screen, while failure only shows a toast. The back and
 * home keys go to HomeActivity instead, carrying this screen's extras. EventBus registration and
 * the pulse animators last from initView to onDestroy.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.BindPositions
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ViewHeightHelper
import com.garrilix.walk.home.presenter.WechatLoginPresenter
import unnamed.LoginResultCallback

class WeChatSignInActivity : AppCompatActivity(), LoginResultCallback, View.OnClickListener {

    /**
     * Created in initView; until then onBindWXEvent drops events.
     */
    private var presenter: WechatLoginPresenter? = null
    /**
     * Looked up on first use, so they must not be read before setContentView.
     */
    private val llWechat by lazy { findViewById<ShapeLinearLayout>(R.id.llWechat) }
    private val tvFinish by lazy { findViewById<TextView>(R.id.tvFinish) }
    private val flTranslucent by lazy { findViewById<FrameLayout>(R.id.flTranslucent) }
    /**
     * Kept so onDestroy can cancel both infinite animators.
     */
    private val pulses = ArrayList<ObjectAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)
        initView()
    }

    private fun initView() {
        StatusBarUtil.initStatusBar(this)
        ViewHeightHelper.setViewHeight(flTranslucent, StatusBarUtil.getStatusBarHeight(this))
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        // The activity serves as the LoginResultCallback, so results arrive in the overrides
        // below.
        presenter = WechatLoginPresenter(this, this)
        startScaleAnimation()
        AdPresenter.loadAd(this)
    }

    private fun startScaleAnimation() {
        // Pulses the WeChat button 1 → 1.2 → 1 every 1.5 s, repeating until onDestroy cancels it.
        ObjectAnimator.ofFloat(llWechat, "scaleX", 1f, 1.2f, 1f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            start()
            pulses += this
        }
        ObjectAnimator.ofFloat(llWechat, "scaleY", 1f, 1.2f, 1f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            start()
            pulses += this
        }
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Copies the launch extras onto the HomeActivity intent. With no extras, HomeActivity
        // starts bare.
        if (this.intent != null && this.intent.extras != null) {
            val bundle = this.intent.extras
            if (bundle != null) {
                intent.putExtras(bundle)
            }
        }
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun attachBaseContext(newBase: Context) {
        // Above API N, the base context is rebuilt with fontScale set to 1, so sp text ignores the
        // system font size.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            var configuration = newBase.resources.configuration // 获取设置的配置信息
            if (configuration != null) {
                val fontScale = configuration.fontScale
                if (fontScale != 1f) {
                    configuration.fontScale = 1f
                }
            }
            super.attachBaseContext(newBase.createConfigurationContext(configuration!!))
        } else super.attachBaseContext(newBase)
    }

    override fun getResources(): Resources {
        var resources: Resources = super.getResources()
        // API 25 适配
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // The live Resources are reset on every fetch. For example, a fontScale of 1.3 becomes
            // 1. At API 25 this and attachBaseContext both apply.
            var configuration = resources.configuration
            if (configuration != null && configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun onBackPressed() {
        navigateToHome()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Drops events after destroy or before initView has made the presenter.
        if (isDestroyed || presenter == null) {
            return
        }
        if (event == null) return
        // The position is compared as a string, so only a non-empty code for the WeChat position,
        // in the same string form that onClick passes to login, reaches the presenter.
        if (!TextUtils.isEmpty(event.getCode()) && TextUtils.equals(event.getPosition(), "" + BindPositions.WECHAT)) {
            presenter?.bindWxCode(event.getCode())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                presenter?.login(BindPositions.WECHAT.toString())
                EventTracker.getInstance().trackEvent(this, "registerpage_weixin_click")
            }

            R.id.tvFinish -> finish()
        }
    }

    override fun onWechatLoginSuccess(bean: WechatBean?) {
        // Results that arrive after destroy are ignored.
        if (isDestroyed) {
            return
        }
        ToastUtils.showToast("登录成功！")
        // The flag is written before finish. This path does not open HomeActivity.
        SpHelper.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        finish();
    }

    override fun onWechatLoginFail(msg: String?) {
        if (isDestroyed) return
        ToastUtils.showToast("绑定失败，请稍后再试！")
    }


    // Home and back keys lead to the home page
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the key, so the default back handling does not run. Android
        // normally does not deliver the home key to activities.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToHome()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from calling this destroyed activity. Cancelling stops the
        // infinite pulses.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        pulses.forEach { it.cancel() }
    }
}
