/*
 * Shows the bomb toggle, the bomb image and the countdown text, and drives the countdown. Checking
 * the toggle tells the host Activity, plays a shrink animation and starts a CountdownTask, which
 * calls back here through SettingsCallbacks: onLoadStarted, then either onLoadFinished or onReset.
 * Unchecking the toggle or pausing hides the countdown, and pausing also cancels the task. The
 * host must be a TrouserBombActivity that also implements BombStateListener, because getActivity()
 * is cast to both.
 */
package uk.co.sollatia.trouserbomb.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.tutorials.detonation.BombBlast;
import uk.co.sollatia.trouserbomb.tutorials.detonation.BombShake;
import uk.co.sollatia.trouserbomb.tutorials.detonation.ToggleShrink;
import uk.co.sollatia.trouserbomb.tutorials.deactivation.ToggleSpin;
import uk.co.sollatia.trouserbomb.bomb.Refreshable;
import uk.co.sollatia.trouserbomb.bomb.SettingsCallbacks;
import uk.co.sollatia.trouserbomb.task.CountdownTask;
import uk.co.sollatia.trouserbomb.callback.BombStateListener;
import uk.co.sollatia.trouserbomb.lite.R;

public class BombFragment extends Fragment
        implements CompoundButton.OnCheckedChangeListener, SettingsCallbacks, Refreshable {
    private ImageView bombImage;
    private ToggleButton bombToggle;
    private TextView countdownView;
    private CountdownTask countdownTask;

    /**
     * Cancels any running countdown, then unchecks the toggle. If the toggle was checked,
     * unchecking it fires onCheckedChanged(false), which reports the disarmed state and plays the
     * spin animation.
     */
    @Override
    public void refresh() {
        if (countdownTask != null) {
            // A task that has not finished yet then calls onCancelled, and so onReset, instead of
            // onPostExecute, so the blast is not played.
            countdownTask.cancel(true);
            hideCountdown();
        }
        bombToggle.setChecked(false);
    }

    private void playToggleSpin() {
        new ToggleSpin((TrouserBombActivity) getActivity()).play();
    }

    private void clearBombAnimation() {
        bombImage.clearAnimation();
    }

    private void playToggleShrink() {
        new ToggleShrink((TrouserBombActivity) getActivity()).play();
    }

    private void playBombBlast() {
        new BombBlast((TrouserBombActivity) getActivity()).play();
    }

    private void hideCountdown() {
        countdownView.setVisibility(View.INVISIBLE);
    }

    private void showCountdown() {
        countdownView.setVisibility(View.VISIBLE);
    }

    public void startBomb() {
        TrouserBombActivity context = (TrouserBombActivity) getActivity();
        // A new task is built on every start because an AsyncTask can be executed only once; the
        // sound setting is read from the activity at this moment.
        countdownTask = new CountdownTask(context, this, context.isSoundEnabled());
        countdownTask.execute();
    }

    /**
     * Runs on the UI thread when the countdown reaches zero; it clears any animation on the bomb
     * image before the blast plays.
     */
    @Override
    public void onLoadFinished() {
        clearBombAnimation();
        playBombBlast();
    }

    @Override
    public void onLoadStarted() {
        new BombShake((TrouserBombActivity) getActivity()).play();
    }

    @Override
    public void onReset() {
        bombToggle.setChecked(false);
        clearBombAnimation();
    }

    /*
        BombFragment handles an isChecked event from the toggle button by
        reporting the updated bomb state to the parent Activity and then starting the countdown
        animation before the bomb 'blows.'
        */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Throws ClassCastException unless the host Activity implements BombStateListener.
        BombStateListener mListener = (BombStateListener) getActivity();
        if (isChecked) {
            mListener.onBombToggled(true);
            playToggleShrink();
            startBomb();
            showCountdown();
        } else {
            mListener.onBombToggled(false);
            hideCountdown();
            playToggleSpin();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bomb, container, false);
        bombImage = (ImageView) v.findViewById(R.id.imgViewBomb);
        bombImage.setVisibility(View.INVISIBLE);
        bombToggle = (ToggleButton) v.findViewById(R.id.toggleButtonBomb);
        bombToggle.setOnCheckedChangeListener(this);
        countdownView = (TextView) v.findViewById(R.id.textViewCountdown);
        return v;
    }

    /**
     * Leaving the screen disarms the bomb, so the countdown does not keep running while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        refresh();
    }
}
