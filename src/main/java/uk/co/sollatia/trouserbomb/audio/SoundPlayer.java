/*
 * Plays a raw sound resource through a new MediaPlayer on each call, registering itself as the
 * completion listener so that every player it starts is released once its sound ends.
 */
package uk.co.sollatia.trouserbomb.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays sound files.
 */
public class SoundPlayer implements MediaPlayer.OnCompletionListener {
    private final Context context;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void playSound(int soundResId) {
        MediaPlayer rippingPlayer = MediaPlayer.create(context, soundResId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (rippingPlayer != null) {
            rippingPlayer.setOnCompletionListener(this);
            rippingPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            mp.release();
        }
    }
}
