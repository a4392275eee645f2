/*
 * Shows the user's wallet balance and a list of withdrawal tiers, and takes each tier's withdrawal
 * through the checks it needs: WeChat binding, a captcha, and phone verification by one-pass login
 * or an SMS auth screen. Taps on a tier button reach the adapter listener set in initRecyclerView,
 * which either opens the answer game or starts the withdraw chain. Each check reports back through
 * a view-model LiveData or an EventBus event, and its observer resumes the chain at the next check
 * or calls requestWithdraw. Fields hold the state these callbacks share: currentRule and
 * selectedPosition name the tier in progress, pendingWithdraw switches the request between step
 * "1" and step "2", and withdrawResult holds the last fetched wallet data. EventBus and the
 * one-pass listener are set up in initView and released in onDestroyView.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.BindPositions
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Refreshable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppStateUtils
import com.garrilix.common.utils.navigate
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.Logger
import unnamed.QuickLoginManager
import unnamed.ResultListener
import unnamed.StatusBarUtil
import unnamed.ViewHeightHelper
import unnamed.setSingleClick

/**
 * Implements Refreshable so an outside caller can reload the wallet data through refresh().
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(), Refreshable {

    /**
     * Built on first need by showLimitedActivityDialog and reused after that; the signupState
     * observer dismisses it after a successful signup.
     */
    private var limitedActivityPopup: BasePopupView? = null

    /**
     * Latest data from the withdrawInfo response, set even when the status is not SUCCESS. The
     * flow edits bind_wx and bmCgStatus on it in place, and the next fetch replaces those edits.
     */
    private var withdrawResult: AnswerWithdrawBean.Result? = null

    /**
     * Reset to false on every tier withdraw tap and set to true once the first withdraw response
     * arrives non-null, so later calls to requestWithdraw in the same attempt send step "2".
     */
    private var pendingWithdraw = false //为true时提现请求类型为"2"，否则为"1"

    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }

    /**
     * Cached like limitedActivityPopup; the freeLives observer dismisses it whatever the result.
     */
    private var energyOverPopup: BasePopupView? = null

    /**
     * Tier chosen by the last withdraw tap. Its captcha and phone flags are cleared here as each
     * check passes, and those flags decide where requestWithdraw and the observers go next.
     */
    private var currentRule: AnswerWithdrawBean.Result.Rule_list? = null

    /**
     * Adapter index of that tier, -1 until the first withdraw tap. The captcha and phone observers
     * read the item at this index to clear its flags too, so it must stay in step with
     * currentRule.
     */
    private var selectedPosition = -1

    /**
     * Created on the first captcha run and reused for later ones.
     */
    private var captchaListener: CaptchaListener? = null//验证码

    /**
     * Kept so that onDestroyView can remove this same instance from the shared one-pass manager.
     */
    private var quickLoginListener: ResultListener? = null

    override fun layoutId() = R.layout.fragment_user_wallet

    companion object {
        val TAG: String = UserWalletFragment::class.java.simpleName
    }

    /**
     * Registers with EventBus before any listener is set up, so WeChat-bind and phone-verify
     * events posted during the flow can reach this fragment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initLoginCallbacks()
        initRecyclerView()
        initClickEvents()
    }

    private fun initClickEvents() {
        mDatabind.ivBack.setSingleClick { requireActivity().finish() }
        mDatabind.tvWithdrawDetail.setSingleClick { navigate("/b_walk_feed/NewWithDrawDataActivity") }
        mDatabind.tvBtnWithdraw.setSingleClick { navigate("/b_walk_feed/AtmWithDrawActivity") }
        mDatabind.refreshLayout.setOnRefreshListener {
            requestWithdrawInfo()
            // Stops the spinner after 4000 ms even if no response arrives; the withdrawInfo
            // observer stops it earlier when data comes back.
            mDatabind.root.postDelayed({ mDatabind.refreshLayout.isRefreshing = false }, 4000)
        }
    }

    private fun initStatusBar() {
        val activity = requireActivity()
        StatusBarUtil.initStatusBar(activity)
        // Sizes the placeholder view to the status bar height so that the content sits below the
        // bar.
        ViewHeightHelper.setViewHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(activity))
    }

    /**
     * Starts one-pass login at once when READ_PHONE_STATE is already granted. Otherwise it asks
     * for the permission with request code 1000, and onRequestPermissionsResult starts one-pass
     * for that code.
     */
    @TargetApi(23)
    fun requestReadPhonePermission() {
        val permissions = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_PHONE_STATE")
        }
        if (permissions.isEmpty()) {
            QuickLoginManager.getInstance().startOnePass(requireActivity())
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }

    //网易易盾验证码
    private fun startCaptchaVerify() {
        App.instance.setCaptchaShowing(true)
        // The listener's onValidate hands a non-empty validate token to verifyCaptcha along with
        // the tier's captcha_id, and the yiDunVerify observer then continues the chain. An empty
        // token reports failure through onCaptchaFailed.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.d(TAG,"YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(TAG,"YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(TAG,"YiDunVerify 验证成功 ")
                        // With no current tier the token is dropped and nothing further happens.
                        if (currentRule != null) {
                            mViewModel.verifyCaptcha(validate, currentRule?.captcha_id ?: "")
                        }
                    } else {
                        Logger.d(TAG,"YiDunVerify 验证失败 ")
                        mViewModel.onCaptchaFailed()
                    }
                }

                // Errors are only logged, and no view-model call is made from here.
                override fun onError(code: Int, msg: String) {
                    Logger.d(TAG,"YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) { //正常关闭
                        Logger.d(TAG,"YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) { //验证码校验成功
                        Logger.d(TAG,"YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) { //loading被打断
                        Logger.d(TAG,"YiDunVerify onClose loading关闭")
                    }
                }
            }
        }
        // Needs a tier with a non-empty captcha_id. Without one no captcha is shown, and since
        // requestWithdraw has already returned, no withdraw request goes out either.
        currentRule?.let {
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = currentRule?.captcha_id
                // verify_mode is compared with the enum's string form. A match selects the visible
                // captcha; any other value, including null, selects the intelligent no-sense mode.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentRule?.verify_mode
                Logger.d(TAG,"YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000L)
                    .debug(App.instance.isDebug)
                    .build(requireActivity())
                // init must come before validate, which starts the check with this configuration.
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    /**
     * Shown while bmCgStatus is 1. Sign up calls joinLimitedActivity, and the signupState observer
     * finishes the job.
     */
    private fun showLimitedActivityDialog() {
        if (limitedActivityPopup == null) {
            val builder = createPopupBuilder()
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()))
            val context = requireContext()
            val listener = object : LimitedActivityDialog.LimitedActivityListener {
                override fun onRuleClick() {
                    // Opens the rules link in WebActivity with the transparent title bar flag set;
                    // an empty or missing link gives a toast instead.
                    val activityRulesLink = withdrawResult?.ctivity_rules_link
                    if (!TextUtils.isEmpty(activityRulesLink)) {
                        val intent = Intent(this@UserWalletFragment.context, WebActivity::class.java)
                        val bundle = bundleOf(
                            "web_url" to activityRulesLink,
                            "web_titlebar_bg_is_alpha" to true
                        )
                        intent.putExtras(bundle)
                        requireActivity().startActivity(intent)
                    } else {
                        ToastHelper.showToast("暂无链接")
                    }
                }

                override fun onDismiss() {
                }

                override fun onSignUpClick() {
                    mViewModel.joinLimitedActivity()
                }
            }
            val dialog = LimitedActivityDialog(context, listener)
            builder.asCustom(dialog)
            limitedActivityPopup = dialog
        }
        limitedActivityPopup?.show()
    }

    /**
     * Built fresh on each successful withdraw, unlike the cached dialogs. Its callback sends the
     * user on through navigateToAnswer, so the same blocked and lives checks apply.
     */
    private fun showWithdrawAccountDialog(
        money: String,
        title: String,
        tips: String
    ) {
        val builder = createPopupBuilder()
        builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()))
        val view =
            WithdrawAccountDialog(requireActivity(),
                money,
                title,
                tips
            ) {
                navigateToAnswer()
            }
        builder.asCustom(view)
        view.show()
    }


    /**
     * Gate for phone verification. It returns early when the fragment is invalid or when
     * AppStateUtils reports the tap is not clickable; otherwise it goes on to the permission check
     * and one-pass login.
     */
    private fun checkPhonePermission() {
        if (isFragmentInvalid()) return
        if (!AppStateUtils.isClickable()) return
        requestReadPhonePermission()
    }

    private fun showEnergyOverDialog() {
        if (energyOverPopup == null) {
            val builder = createPopupBuilder()
            // Narrower than the other dialogs by 40 dp.
            builder.maxWidth(DeviceUtil.getScreenWidth(requireContext()) - DpUtils.dp(40))
            // The dialog's action asks for free lives, and the freeLives observer then closes it.
            val dialog = EnergyOverDialog(requireActivity()) {
                mViewModel.getFreeLives()
            }
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.show()
    }

    /**
     * Picks the answer screen from bmCgStatus. A value of 1 shows the limited-activity dialog and
     * stops. A value of 2 opens AnswerIdiomThousandFragment with no lives check. Any other value
     * needs lives above zero. Example: bmCgStatus 0 with lives 0 shows the energy dialog, while
     * lives 3 opens AnswerQYFragment.
     */
    private fun navigateToAnswer() {
        if (isWithdrawBlocked()) return
        val inChallenge = withdrawResult?.bmCgStatus == 2
        if (!inChallenge) {  // 需要检查体力
            val lives = withdrawResult?.lives ?: 0
            if (lives <= 0) {
                showEnergyOverDialog()
                return
            }
        }

        val fragment: Fragment = if (inChallenge) {
            AnswerIdiomThousandFragment()
        } else {
            AnswerQYFragment()
        }
        // Hosts the chosen fragment in BaseReplaceFragmentActivity.
        BaseReplaceFragmentActivity.start(fragment, activity)
    }


    /**
     * checkCaptcha is true only when called from the first withdraw response. In that case a tier
     * with is_verify_captcha true starts the captcha and returns without sending a request. Every
     * other caller passes false once its own check has passed.
     */
    private fun requestWithdraw(checkCaptcha: Boolean) {
        if (checkCaptcha) {
            currentRule?.let {
                if (it.is_verify_captcha == true){
                    startCaptchaVerify()
                    return
                }
            }
        }
        // Example: the first tap sends "1"; after a non-null response pendingWithdraw is true, so
        // the repeat call sends "2".
        val operate = if (!pendingWithdraw) {
            "1"
        } else {
            "2"
        }
        mViewModel.withdraw(operate, currentRule?.withdraw_id.toString())
    }

    /**
     * Only bmCgStatus 1 blocks; a null withdrawResult or a null status counts as not blocked.
     */
    private fun isWithdrawBlocked(): Boolean {
        withdrawResult?.let {
            val bmCgStatus = it.bmCgStatus ?: 0
            if (bmCgStatus == 1) {
                showLimitedActivityDialog()
                return true
            }
        }
        return false
    }

    /**
     * Fallback when one-pass login fails. The SMS auth screen is looked up by class name at run
     * time, so a lookup failure only prints a stack trace. The screen is given the WALLET
     * position, and onUserVerityEvent resumes the withdraw when a successful event arrives.
     */
    private fun startAuthActivity() {
        try {
            val authClass = Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            val authIntent = Intent(requireActivity(), authClass)
            authIntent.putExtra("position", BindPositions.WALLET)
            requireActivity().startActivity(authIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun createObserver() {
        mViewModel.withdrawInfo.observe(this) {
            // The binding gets every response, but the fields below are read only when the
            // fragment is valid.
            mDatabind.response = it
            mDatabind.refreshLayout.isRefreshing = false
            if (isFragmentInvalid()) return@observe
            it?.let { response ->
                withdrawResult = response.data
                mDatabind.tvMoney.text = withdrawResult?.money
                when (response.status) {
                    Status.SUCCESS -> {
                        val levelWithdraw = withdrawResult?.level_withdraw
                        mDatabind.tvLevelTitle.text = levelWithdraw?.title
                        mDatabind.tvLevelDesc.text = levelWithdraw?.desc
                        // The level block shows only when the rule list is non-empty, and the
                        // no-data label shows in the opposite case.
                        mDatabind.flLevel.visibility = if (levelWithdraw?.rule_list?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        val ruleList = levelWithdraw?.rule_list
                        withdrawTaskAdapter.setList(ruleList)
                        mDatabind.tvNoData.visibility = if (ruleList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }

                    else -> {
                        // On any non-success status the no-data label is hidden and the list keeps
                        // its previous content.
                        mDatabind.tvNoData.gone()
                    }
                }
            }
        }
        mViewModel.withdrawResult.observe(this) {
            if (isFragmentInvalid()) return@observe
            // 提现接口返回结果处理
            if (!pendingWithdraw) {
                // A null first response leaves pendingWithdraw false, so the next tap starts again
                // from step "1".
                pendingWithdraw = it != null
                it?.let {
                    // checkCaptcha = true lets a tier needing captcha start it here. A successful
                    // captcha comes back through yiDunVerify and calls requestWithdraw(false),
                    // which now sends operate "2".
                    requestWithdraw(true)
                }
            } else {
                // Step two succeeded when error_msg is empty: the account dialog shows money and
                // tips, then the balance is fetched again. A null result or an error message falls
                // through to the run block, which shows a toast only for a non-empty message.
                it?.takeIf { result -> result.error_msg.isNullOrEmpty() }?.let {
                    showWithdrawAccountDialog(it.money.orEmpty(), it.withdraw_tips_title.orEmpty(), it.withdraw_tips.orEmpty())
                    requestWithdrawInfo()
                } ?: kotlin.run {
                    if (!TextUtils.isEmpty(it?.error_msg)) {
                        ToastHelper.showToast(it?.error_msg.orEmpty())
                    }
                }
            }
        }

        // "1" means the signup worked. bmCgStatus is set to 2 locally so that navigateToAnswer
        // goes straight to the challenge without waiting for a refetch.
        mViewModel.signupState.observe(this) {
            if (isFragmentInvalid()) return@observe
            if (TextUtils.equals(it, "1")) {
                limitedActivityPopup?.dismiss()
                withdrawResult?.bmCgStatus = 2
                navigateToAnswer()
            }
        }
        // Dismisses the energy dialog whether or not lives were granted; the success toast follows
        // only for a non-null result.
        mViewModel.freeLives.observe(this) {
            //免费领能量
            energyOverPopup?.dismiss()
            if (it != null) {
                ToastHelper.showToast("免费领能量成功")
            }
        }
        // After a WeChat bind succeeds, the chain resumes with the phone check or the withdraw.
        // bind_wx is set locally so that a later tap skips binding until the next fetch.
        mViewModel.bindWx.observe(this) {
            if (it) { //绑定微信成功，发起提现
                ToastHelper.showToast("绑定微信成功")
                withdrawResult?.bind_wx = true
                if (currentRule?.is_verify_phone == 1) { //检测是否需要去认证手机号
                    checkPhonePermission()
                } else {
                    // 直接提现
                    requestWithdraw(false)
                }
            } else {
                ToastHelper.showToast("绑定微信失败")
            }
        }
        // Result of loginQuick. On success the phone flag is cleared on both the adapter item and
        // currentRule, so later taps skip that check. On failure the one-pass manager is set up
        // again for another try.
        mViewModel.phoneVerify.observe(this) {
            if (isFragmentInvalid()) return@observe
            if (it) { //验证成功提现
                withdrawTaskAdapter.getItem(selectedPosition).is_verify_phone = 0
                currentRule?.is_verify_phone = 0
                ToastHelper.showToast("手机号认证成功")
                requestWithdraw(false)
            } else {
                QuickLoginManager.getInstance().init(requireActivity(), false)
            }
        }
        // Only a true result continues the chain; a false or null result does nothing here.
        mViewModel.yiDunVerify.observe(this) {
            if (isFragmentInvalid()) return@observe
            if (it.result == true) {
                // getItem uses the selectedPosition saved by the last withdraw tap.
                val selectedRule = withdrawTaskAdapter.getItem(selectedPosition)
                selectedRule.is_verify_captcha = false
                currentRule?.is_verify_captcha = false
                if (currentRule?.is_verify_phone == 1) { //检测是否需要去认证手机号
                    checkPhonePermission()
                } else {
                    // 直接提现
                    requestWithdraw(false)
                }
            }
        }
        // captcha_verify_out true ends the flow by destroying the captcha instance, wrapped so
        // that a throw there only prints. Any out text is shown as a toast in either case.
        mViewModel.yiDunVerifyError.observe(this) {
            if (isFragmentInvalid()) return@observe
            it?.let {
                if (it.captcha_verify_out == true) { //终止流程后销毁验证码
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!it.captcha_verify_out_text.isNullOrEmpty()) {
                    ToastHelper.showToast(it.captcha_verify_out_text.toString())
                }
            }
        }
    }

    override fun initData() {
        // Sets the binding proxy before the first fetch so that layout bindings can call into this
        // fragment.
        mDatabind.proxy = this
        requestWithdrawInfo()
    }

    /**
     * One-pass success sends the token and access code, empty when null, to loginQuick, and
     * failure opens the SMS auth screen. Both callbacks return early when the fragment is invalid.
     */
    private fun initLoginCallbacks() {
        val activity = requireActivity()
        QuickLoginManager.getInstance().init(activity, false)
        QuickLoginManager.getInstance().setListener(object : ResultListener {
            override fun onLoginSuccess(
                token: String?,
                accessCode: String?
            ) {
                if (isFragmentInvalid()) return
                mViewModel.loginQuick(token.orEmpty(), accessCode.orEmpty())
            }

            override fun onLoginFailed(
                token: String?,
                accessCode: String?
            ) {
                if (isFragmentInvalid()) return
                startAuthActivity()
            }

        }.also { quickLoginListener = it })
    }

    private fun initRecyclerView() {
        val rvReward = mDatabind.rvWithdraw
        rvReward.layoutManager = LinearLayoutManager(requireContext())
        // Adds 13 dp of spacing between tier rows.
        val itemDecoration = LinearSpacingItemDecoration(DpUtils.dp(13), 0, false)
        rvReward.addItemDecoration(itemDecoration)
        rvReward.adapter = withdrawTaskAdapter
        // Only the status button is registered for child clicks. The tier's withdraw_status picks
        // the action, and any status other than 1 or 2 does nothing.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = withdrawTaskAdapter.getItem(position)
            if (view.id == R.id.stv_status_btn) {
                when (bean.withdraw_status) {
                    1 -> { //前往闯关
                        EventTracker.getInstance().trackEvent(App.instance, "cgtasklist_cgbutton_click")
                        navigateToAnswer()
                    }

                    2 -> { //提现按钮
                        // Resets the attempt for the tapped tier; currentRule and selectedPosition
                        // drive every later callback.
                        pendingWithdraw = false
                        currentRule = bean
                        selectedPosition = position
                        EventTracker.getInstance().trackEvent(App.instance, "cgtasklist_dlqbutton_click")
                        //可提现金额不足
                        if ((bean.money?.toFloat() ?: 0f) > (withdrawResult?.money?.toFloat() ?: 0f)) {
                            ToastHelper.showToast("账户余额不足\n无法提现")
                            return@setOnItemChildClickListener
                        }
                        // The checks run in this order: WeChat bind, phone verification, then the
                        // request. The captcha comes later, after the first withdraw response.
                        if (withdrawResult?.bind_wx == false) { //检测是否绑定微信
                            // 绑定微信逻辑
                            mViewModel.bindWeChat(requireContext())
                        } else if (bean.is_verify_phone == 1) { //检测是否需要去认证手机号
                            checkPhonePermission()
                        } else {
                            // 直接提现
                            requestWithdraw(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes only events with a non-empty code whose position matches WALLET, so binds started from
     * other positions are ignored. The code goes to requestBindWx, and the bindWx observer
     * continues the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isFragmentInvalid()) return
        if (event != null && !TextUtils.isEmpty(event.code)) {
            if (TextUtils.equals(event.position, BindPositions.WALLET.toString())) {
                mViewModel.requestBindWx(event.code)
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the register call in initView. Without it, events could reach a fragment
        // whose view is gone. The app-wide one-pass manager lets go of this page's listener.
        EventBus.getDefault().unregister(this)
        quickLoginListener?.let { QuickLoginManager.getInstance().removeListener(it) }
        super.onDestroyView()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1000 matches the one used in requestReadPhonePermission; one-pass starts
        // once the permission dialog returns.
        if (requestCode == 1000) {
            QuickLoginManager.getInstance().startOnePass(requireActivity())

        }
    }

    /**
     * A successful verification clears the tier's phone flag, fetches the wallet data again and
     * sends the withdraw at the current pendingWithdraw step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentInvalid()) return
        if (event != null && event.isSuccess) {
            currentRule?.is_verify_phone = 0
            requestWithdrawInfo()
            requestWithdraw(false)
        }
    }

    /**
     * Single fetch entry, used by initData, pull-to-refresh, refresh(), a successful withdraw and
     * a successful phone verification.
     */
    private fun requestWithdrawInfo() {
        mViewModel.getWithdrawInfo()
    }

    /**
     * Refreshable hook that runs the same fetch as pull-to-refresh.
     */
    override fun refresh(
    ) {
        requestWithdrawInfo()
    }

}
