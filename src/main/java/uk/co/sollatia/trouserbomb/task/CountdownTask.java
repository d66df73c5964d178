/*
 * Counts down from 4 to 0 on a background thread, one second per step. Each number is published to
 * the countdown TextView on the UI thread, with a beep when sound is on. The AsyncTask hooks
 * forward to SettingsCallbacks: the start calls onLoadStarted, a normal end calls onLoadFinished
 * and a cancellation calls onReset.
 */
package uk.co.sollatia.trouserbomb.task;

import android.os.AsyncTask;
import android.widget.TextView;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.audio.SoundPlayer;
import uk.co.sollatia.trouserbomb.bomb.SettingsCallbacks;
import uk.co.sollatia.trouserbomb.lite.R;

/**
 * Asynchronous task used for performing countdown activity.
 */
public class CountdownTask extends AsyncTask<Void, String, String> {
    private final SettingsCallbacks countdown;
    private final SoundPlayer player;
    private final TextView countdownView;
    private final boolean playSound;

    public CountdownTask(TrouserBombActivity context, SettingsCallbacks countdown, boolean playSound) {
        this.countdown = countdown;
        this.playSound = playSound;
        // The view is looked up in the activity, so the countdown layout must already be attached
        // when the task is built.
        this.countdownView = (TextView) context.findViewById(R.id.textViewCountdown);
        this.player = new SoundPlayer(context);
    }

    protected String runCountdown(Void... params) {
        // There are five steps (4, 3, 2, 1, 0), about five seconds in all; cancellation is checked
        // before each number is published.
        for (int i = 4; i > -1; i--) {
            if (isCancelled()) {
                return null;
            }
            // cancel(true) interrupts the sleep. The exception is swallowed, and the next
            // isCancelled check ends the loop.
            try {
                publishProgress(String.valueOf(i));
                Thread.sleep(1L * 1000L);
            } catch (InterruptedException ignored) {
            }
        }
        return null;
    }

    protected void onCountdownFinished(String s) {
        countdown.onLoadFinished();
    }

    protected void showCount(String... values) {
        countdownView.setText(values[0]);
        if (playSound) {
            player.playSound(R.raw._countdown_beep);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return runCountdown(params);
    }

    @Override
    protected void onCancelled() {
        countdown.onReset();
    }

    @Override
    protected void onPostExecute(String s) {
        onCountdownFinished(s);
    }

    @Override
    protected void onPreExecute() {
        countdown.onLoadStarted();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        showCount(values);
    }
}
