/*
 * Shows an alert dialog with the text passed under the "Message" argument and a single positive
 * button, and reports a press of that button to the host Activity through InfoDialogListener. The
 * listener is set in onAttach and cleared in onDetach.
 */
package uk.co.sollatia.trouserbomb.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import uk.co.sollatia.trouserbomb.lite.R;

public class InfoDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private InfoDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException unless the Activity implements InfoDialogListener.
        listener = (InfoDialogListener) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onInfoDismissed();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_info_title_text)
                .setMessage(args.getString("Message"))
                .setPositiveButton(R.string.dialog_info_button_text, this)
                .setIcon(R.mipmap.ic_launcher);
        return builder.create();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}
