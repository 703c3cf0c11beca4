package app.sound

import javax.inject.Inject

import android.content.Context
import android.media.MediaPlayer
import app.user.UserRepository

/**
 * Premium users hear no sounds, because both methods return before any playback starts.
 */
class SoundPlayer @Inject constructor (private val context: Context, private val userRepository: UserRepository) {

     fun playSound(resourceID : Int){
        val isPremium = userRepository.isPremium()

        if (isPremium){
            return
        }
        val mediaPlayer = MediaPlayer.create(context, resourceID)
        mediaPlayer.start()
    }

    fun startPlayer(mediaPlayer: MediaPlayer){
        val isPremium = userRepository.isPremium()

        if (isPremium){
            return
        }
        mediaPlayer.start()
    }
}
