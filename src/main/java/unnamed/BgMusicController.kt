/*
 * Keeps one looping MediaPlayer, created on the first play() and reused after that; pause() keeps
 * it, so the next play() resumes it.
 */
package unnamed

import android.media.MediaPlayer
import com.garrilix.answer.R
import com.garrilix.common.app.App

/** The quiz's background music: one sound, looped, played and paused. */
object BgMusicController {
    private var player: MediaPlayer? = null

    val isPlaying: Boolean get() = player?.isPlaying == true

    fun play() {
        // A null from create leaves player unset, so the next play() tries again.
        val music = player ?: MediaPlayer.create(App.instance, R.raw.bg_music)?.also {
            it.isLooping = true
            player = it
        } ?: return
        if (!music.isPlaying) music.start()
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }
}
