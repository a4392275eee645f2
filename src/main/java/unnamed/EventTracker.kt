package unnamed

import android.util.Log

/** The app's event tracking: each event is written to the log, with where it came from. */
class EventTracker private constructor() {

    fun trackEvent(source: Any?, event: String) {
        Log.i("EventTracker", "${source?.javaClass?.simpleName}: $event")
    }

    fun track(source: Any?, event: String) = trackEvent(source, event)

    fun onEvent(page: Any?, event: String) = trackEvent(page, event)

    fun onPageStart(source: Any?, page: String) = trackEvent(source, "$page start")

    fun onPageEnd(source: Any?, page: String) = trackEvent(source, "$page end")

    /** A page comes into sight ([pageStart]) or goes ([pageEnd]). */
    fun pageStart(source: Any?, page: String) = onPageStart(source, page)

    fun pageEnd(source: Any?, page: String) = onPageEnd(source, page)

    companion object {
        private val tracker = EventTracker()

        @JvmStatic
        fun instance() = tracker

        @JvmStatic
        fun getInstance() = tracker

        @JvmStatic
        fun get() = tracker
    }
}
