package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

/** The short click sound of the idiom round's cells and keys. */
object ClickSoundHelper {
    private var tone: ToneGenerator? = null

    fun prepare() {
        if (tone == null) tone = runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 60) }.getOrNull()
    }

    fun play() {
        tone?.startTone(ToneGenerator.TONE_PROP_BEEP, 60)
    }

    fun release() {
        tone?.release()
        tone = null
    }
}
