package unnamed

/**
 * What an Alipay sign-in (AlipayLoginPresenter) reports back. The presenter calls
 * onAlipayLoginSuccess / onAlipayLoginFail; a listener that speaks of binding instead overrides
 * onAlipayBound / onAlipayAuthFailed, which those two forward to.
 */
interface AlipayAuthListener {
    fun onAlipayLoginSuccess() = onAlipayBound()

    fun onAlipayLoginFail(msg: String?) = onAlipayAuthFailed(msg.orEmpty())

    fun onAlipayBound() {}

    fun onAlipayAuthFailed(errorMessage: String) {}
}
