/*
 * Plays one randomly chosen raw sound. RandomSoundPicker returns a field name of ResourceIds,
 * which is resolved by name to a raw resource id and handed to SoundPlayer. The context is held
 * weakly here for the name lookup, while SoundPlayer keeps its own reference to it. An optional
 * SettingsCallbacks gets onLoadFinished after the sound starts.
 */
package uk.co.sollatia.trouserbomb.task;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import uk.co.sollatia.trouserbomb.audio.RandomSoundPicker;
import uk.co.sollatia.trouserbomb.audio.SoundPlayer;
import uk.co.sollatia.trouserbomb.bomb.SettingsCallbacks;

public class RandomRipperTask extends AsyncTask<Void, Void, Void> {
    private final WeakReference<Context> contextRef;
    private final SettingsCallbacks listener;
    private final RandomSoundPicker randomizer;
    private final SoundPlayer player;

    public RandomRipperTask(Context context) {
        this(context, null);
    }

    public RandomRipperTask(Context context, SettingsCallbacks listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.randomizer = new RandomSoundPicker();
        this.player = new SoundPlayer(context);
    }

    /**
     * A null name falls back to fart_1.
     */
    private int findSoundResId(String name) {
        if (name == null) {
            name = "fart_1";
        }
        // getIdentifier returns 0 when no raw resource has that name.
        return contextRef.get().getResources()
                .getIdentifier(name, "raw", contextRef.get().getPackageName());
    }

    protected Void playRandomSound(Void... params) {
        String randomName = randomizer.pickRandomName();
        int soundId = findSoundResId(randomName);
        player.playSound(soundId);
        return null;
    }

    protected void onRandomSoundFinished(Void v) {
        // The one-argument constructor passes null, and then no one is notified.
        if (listener != null) {
            listener.onLoadFinished();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return playRandomSound(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        onRandomSoundFinished(v);
    }
}
