package unnamed

/** Hears an interstitial or full-screen ad: shown, closed, or skipped when none could be shown. */
interface AdCallback {
    fun onAdShow()
    fun onAdClose()
    fun onAdSkip()
}
