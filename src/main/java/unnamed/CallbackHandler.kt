package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/** A Handler on [looper] that hands each message it receives to [onMessage]. */
class CallbackHandler(looper: Looper, private val onMessage: (Message) -> Unit) : Handler(looper) {
    override fun handleMessage(msg: Message) = onMessage(msg)
}
