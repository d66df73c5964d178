/*
 * Builds a dialog around a SeekBar preset from the fragment arguments. When the positive button is
 * pressed, it passes the bar's progress to the host Activity, cast to SensitivityListener. The bar
 * is created and filled in onCreateDialog, before any click can read it.
 */
package uk.co.sollatia.trouserbomb.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.settings.SensitivityListener;

/**
 * Create a new sensitivity dialog for changing the sensitivity setting.
 */
public class SensitivityDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private SeekBar sensitivitySeekBar;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SensitivityListener) getActivity()).onSensitivityChanged(sensitivitySeekBar.getProgress());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View containerView = inflater.inflate(R.layout.fragment_dialog_sensitivity, null);
        sensitivitySeekBar = (SeekBar) containerView.findViewById(R.id.seekBarSensitivity);
        loadSensitivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_sensitivity_title_text)
                .setView(containerView)
                .setPositiveButton(R.string.dialog_sensitivity_button_text, this)
                .setIcon(R.mipmap.ic_launcher);
        return builder.create();
    }

    private void loadSensitivity() {
        Bundle bundle = getArguments();
        int progress;
        if (bundle != null) {
            // The stored value is a float under the sensitivity preference key. The cast to int
            // truncates it, so 7.9 becomes 7; a missing key gives 8.
            progress = (int) bundle.getFloat(getString(R.string.prefs_key_sensitivity), 8);
        } else {
            // Without any arguments the bar also starts at 8.
            progress = 8;
        }
        sensitivitySeekBar.setProgress(progress);
    }
}
