/*
 * Hosts the native login screen: it wires EventBus, the WeChat and Alipay login presenters and the
 * view listeners, then sends each successful login, skip or back press to HomeActivity. Login
 * results come back as callbacks on this activity. A success jumps at once when the activity is
 * resumed; otherwise it leaves loginSuccessPending or withdrawJumpPending set for onResume to
 * consume. An Alipay success with the rta target flag set and no payout yet first runs the view
 * model's withdraw, and the observed result decides the jump. When AppManager requires it, the
 * protocol checkbox gates both login buttons.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.os.bundleOf

import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.LoginPosition
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.garrilix.walk.home.presenter.WechatLoginPresenter

import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AlipayAuthListener
import unnamed.AlipayLoginPresenter
import unnamed.AppConfigHolder
import unnamed.LoginResultCallback
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.EventTracker
import unnamed.setOnClick

/**
 * 登录原生页。
 *
 * 页面行为：
 * 1. Binding、EventBus、登录 presenter 回调和各个 listener 都在这里完成装配。
 * 2. 支付宝登录成功后，如果命中 RTA 首登提现，就先拿 withdraw 结果，再决定是否进入首页。
 * 3. 协议文案、复选框、支付宝/微信登录、跳过登录都在这里处理。
 */
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(),
    LoginResultCallback, AlipayAuthListener {

    /**
     * Type values 1 and 2 tell openProtocolPage which page to open; START/END give the half-open
     * character range of the user-agreement link inside the protocol string.
     */
    private companion object {
        const val PROTOCOL_TYPE_AGREEMENT = 1
        const val PROTOCOL_TYPE_PRIVACY = 2

        /**
         * With start 7 and end 13, the span covers the six characters at indices 7 through 12, so
         * the resource text must be at least 13 characters long or setSpan throws.
         */
        const val PROTOCOL_START_USER = 7
        const val PROTOCOL_END_USER = 13
    }

    /**
     * Both presenters are created in initView and report back through this activity's
     * LoginResultCallback and AlipayAuthListener methods.
     */
    private var wechatPresenter: WechatLoginPresenter? = null
    private var alipayPresenter: AlipayLoginPresenter? = null
    private var protocolChecked = false
    /**
     * True only between onResume and the next onPause or onStop; callbacks use it to decide
     * whether they may start HomeActivity right away.
     */
    private var isResumed = false
    /**
     * Set by a login success that could not jump because the activity was not resumed; onResume
     * reads and clears it.
     */
    private var loginSuccessPending = false
    private var withdrawJumpPending = false

    override fun layoutId(): Int = R.layout.activity_login

    override fun createObserver() {
        // Each withdraw result, including null, goes to onWithdrawResult, which is the only place
        // withdrawJumpPending becomes true.
        mViewModel.withdrawResult.observe(this, ::onWithdrawResult)
        // The balance and protocol views are built again whenever new config arrives, because
        // initBalanceView reads AppConfigHolder.config at call time.
        AppConfigHolder.arrived.observe(this) { initBalanceView() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 每次初始化时重置待跳转首页标记。
        withdrawJumpPending = false
        loginSuccessPending = false
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initStatusBar()
        initClickListeners()
        initBalanceView()
        wechatPresenter = WechatLoginPresenter(this, this)
        alipayPresenter = AlipayLoginPresenter(this, this)
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Only the first true flag is cleared; if both are set, withdrawJumpPending stays true,
        // but jumpToHome finishes the activity anyway.
        val shouldJumpHome = when {
            loginSuccessPending -> {
                loginSuccessPending = false
                true
            }

            withdrawJumpPending -> {
                withdrawJumpPending = false
                true
            }

            else -> false
        }
        if (shouldJumpHome) {
            jumpToHome()
        }
        SpHelper.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
        AppManager.setLoginActive(true)
        EventTracker.getInstance().trackEvent(AppManager, "loginpage-show")
        // 微信登录入口隐藏时，延迟 3 秒再显示。
        if (mDatabind.gpWechatLogin.visibility == View.GONE) {
            // The 3000 ms delay runs on the root view's handler and only makes the group visible.
            mDatabind.root.postDelayed({ showWechatLoginGroup() }, 3000L)
        }
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home both go to HomeActivity and consume the key instead of leaving the app.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            jumpToHome()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        AppManager.setLoginActive(false)
        // Unregistering here matches the registration in initView, so no further BindWXEvent
        // reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // A null presenter means initView has not run yet, so there is nothing to bind the code
        // to.
        if (isDestroyed || wechatPresenter == null) {
            return
        }
        // Only events with a non-empty code and a position equal to LoginPosition.WECHAT are
        // accepted, which is the same string the WeChat button passes to login.
        if (event == null || event.code.isNullOrEmpty() || !TextUtils.equals(event.position, LoginPosition.WECHAT.toString())) {
            return
        }
        wechatPresenter?.bindWxCode(event.code)
    }

    override fun onWechatLoginSuccess(wechatBean: WechatBean?) {
        if (isDestroyed) {
            return
        }
        ToastHelper.showToast("微信登录成功")
        EventTracker.getInstance().trackEvent(AppManager, "loginpage-wechat-success")
        // The flag is set before the resume check; if the activity is in the background, onResume
        // performs the jump later.
        loginSuccessPending = true
        if (isResumed) {
            jumpToHome()
            loginSuccessPending = false
        }
    }

    override fun onWechatLoginFail(msg: String?) {
        if (isDestroyed) {
            return
        }
        // 微信登录失败时清掉待跳首页标记，避免之后 onResume 残留触发错误跳转。
        loginSuccessPending = false
        AppManager.setLoginActive(false)
        ToastHelper.showToast("微信登录失败")
    }

    override fun onAlipayLoginSuccess() {
        if (isDestroyed) {
            return
        }
        // Hides the Alipay sign-in entry in the shared config once this login has succeeded.
        AppConfigHolder.config.setIs_show_zfb_sign_in(false)
        ToastHelper.showToast("支付宝登录成功")
        // The withdraw branch runs only while rta_is_tx is false, and onWithdrawResult sets it to
        // true, so a later Alipay success takes the direct path.
        if (AppConfigHolder.config.isIs_rta_target() && !AppConfigHolder.config.isRta_is_tx()) {
            // RTA 首登提现：命中后强制先拿 withdraw 结果，再决定跳转时机。
            withdrawJumpPending = false
            mViewModel.withdraw()
            // withdraw 结果与 onResume 存在竞态：结果在前台先到时直接跳首页，后台到时转 pending 等恢复后跳转。
        } else {
            // 非 RTA 首登提现链路，登录成功后直接跳转首页。
            loginSuccessPending = true
            if (isResumed) {
                jumpToHome()
                loginSuccessPending = false
            }
        }
        EventTracker.getInstance().trackEvent(AppManager, "loginpage-alipay-success")
    }

    override fun onAlipayLoginFail(msg: String?) {
        if (isDestroyed) {
            return
        }
        // 支付宝登录失败同样清理待跳首页标记，防止下一次 onResume 误触发跳转。
        loginSuccessPending = false
        AppManager.setLoginActive(false)
        ToastHelper.showToast("支付宝登录失败")
    }

    /**
     * A null result still sets withdrawJumpPending and leads home; only the tracking event, the
     * config update and the payout toast are skipped.
     */
    private fun onWithdrawResult(result: TargetWithdrawResultBean?) {
        if (isDestroyed) {
            return
        }
        if (result != null) {
            EventTracker.getInstance().trackEvent(AppManager, "loginpage-withdraw-success")
            AppConfigHolder.config.setRta_is_tx(true)
            // A null money field is shown as 0.00 in the toast.
            ToastHelper.showLong("支付宝成功打款${result.money ?: "0.00"}元")
        }
        withdrawJumpPending = true
        if (isResumed) {
            jumpToHome()
            withdrawJumpPending = false
        }
    }

    private fun initStatusBar() {
        StatusBarUtil.setStatusBarPadding(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(this))
    }

    private fun initClickListeners() {
        mDatabind.sclWechatLogin.setOnClick {
            // Clearing the flag on every click stops a success left over from an earlier attempt
            // from triggering a jump on the next resume.
            loginSuccessPending = false
            // Login is marked active before the protocol check, so a click rejected for an
            // unchecked box still sets it.
            AppManager.setLoginActive(true)
            EventTracker.getInstance().trackEvent(AppManager, "loginpage-wechat-click")
            val needCheckProtocol = AppManager.isProtocolRequired()
            if (needCheckProtocol && !protocolChecked) {
                ToastHelper.showToast("请先勾选同意协议")
                return@setOnClick
            }
            wechatPresenter?.login(LoginPosition.WECHAT.toString())
        }
        mDatabind.dctvAlipayLogin.setOnClick {
            loginSuccessPending = false
            AppManager.setLoginActive(true)
            EventTracker.getInstance().trackEvent(AppManager, "loginpage-alipay-click")
            // 协议需要校验且未勾选时直接提示，不触发支付宝登录链路。
            val needCheckProtocol = AppManager.isProtocolRequired()
            if (needCheckProtocol && !protocolChecked) {
                ToastHelper.showToast("请先勾选同意协议")
                return@setOnClick
            }
            alipayPresenter?.login()
        }
        // Skipping goes home directly, without the protocol check and without logging in.
        mDatabind.tvBtnJump.setOnClick {
            EventTracker.getInstance().trackEvent(AppManager, "loginpage-skip-click")
            jumpToHome()
        }
        mDatabind.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            protocolChecked = isChecked
        }
    }

    /**
     * 展示新人金额、角标动画与协议文案。
     */
    private fun initBalanceView() {
        val config = AppConfigHolder.config
        // A null config, userData or new_money_text falls back to 0.00, and the exact string 0 is
        // also shown as 0.00.
        val rawBalance = config?.userData?.new_money_text ?: "0.00"
        val balanceText = if (TextUtils.equals(rawBalance, "0")) "0.00" else rawBalance
        val balanceSpan = SpannableString("${balanceText}元").apply {
            val end = length
            // Only the last character, the appended 元 unit, is drawn at 20 dp; for example 12.5
            // becomes 12.5元 with length 5, so the span covers index 4 to 5.
            setSpan(AbsoluteSizeSpan(20, true), end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mDatabind.tvBalance.text = balanceSpan

        val badgeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        mDatabind.ivBadge.animation = badgeAnimation

        // 不需要协议校验时收起协议提示。
        val needProtocol = AppManager.isProtocolRequired()
        // The hint row is shown only when AppManager requires protocol consent.
        mDatabind.tvProtocolHint.visibility = if (needProtocol) View.VISIBLE else View.GONE
        initProtocolText()
    }

    /**
     * 协议文案中的用户协议与隐私政策可点击。
     */
    private fun initProtocolText() {
        val text = getString(R.string.login_agree_protocol)
        val spannable = SpannableString(text)
        val length = spannable.length

        setProtocolSpan(spannable, PROTOCOL_TYPE_AGREEMENT, PROTOCOL_START_USER, PROTOCOL_END_USER)
        // The privacy link always covers the last six characters; for a 20-character text that is
        // indices 14 through 19.
        setProtocolSpan(spannable, PROTOCOL_TYPE_PRIVACY, length - 6, length)

        // LinkMovementMethod is what passes touches to the ClickableSpan, and a transparent
        // highlight color removes the tap background.
        mDatabind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvProtocol.text = spannable
        mDatabind.tvProtocol.highlightColor = Color.TRANSPARENT
    }

    private fun setProtocolSpan(
        spannable: SpannableString,
        type: Int,
        start: Int,
        end: Int
    ) {
        // All three spans share the same range, so the coloured, bold text is exactly the
        // clickable area.
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorSecondaryAccent)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openProtocolPage(type)
                }

                // Overriding the draw state keeps the accent color and removes the default link
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = getColor(R.color.colorSecondaryAccent)
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun openProtocolPage(type: Int) {
        if (isDestroyed) {
            return
        }
        val config = AppConfigHolder.config
        // A blank URL in config falls back to a fixed agreement or privacy page, chosen by type.
        val url = if (type == PROTOCOL_TYPE_AGREEMENT) {
            if (TextUtils.isEmpty(config.protocol_url)) {
                "https://agreement.example/xieyi/sdyonghu/index.html?id=44"
            } else {
                config.protocol_url
            }
        } else {
            if (TextUtils.isEmpty(config.conceal_url)) {
                "https://agreement.example/xieyi/yinsi/index.html?id=44"
            } else {
                config.conceal_url
            }
        }
        val title = if (type == PROTOCOL_TYPE_AGREEMENT) "用户协议" else "隐私政策"
        // The WebViewActivity reads these extra keys; isShowClose false hides its close control.
        val intent = Intent(this, WebViewActivity::class.java).putExtras(
            bundleOf("Url" to url, "Title" to title, "Task" to "Login", "isShowClose" to false)
        )
        startActivity(intent)
    }

    private fun showWechatLoginGroup() {
        mDatabind.gpWechatLogin.visible()
    }

    private fun jumpToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Passing 0 and 0 turns off the transition animation, and finish removes the login screen
        // from the back stack.
        overridePendingTransition(0, 0)
        finish()
    }
}
