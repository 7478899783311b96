package com.lib.core.utils

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager

object MediaPlayerUtil {

    /**
     * Plays the raw sound resName once, or the default notification sound when none is given.
     */
    fun audioPlayer(context: Context, resName: Int? = null) {
        val player = if (resName == null) {
            MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        } else {
            MediaPlayer.create(context, resName)
        } ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
