package unnamed

/** The error codes that the ad plug-ins report to the mediation when an ad fails. */
object AdErrorCode {
    const val LOAD_FAIL = 40001
    const val RENDER_FAIL = 40002
}
