/*
 * Hosts the random ripper button. Each click starts a new RandomRipperTask that plays one randomly
 * chosen sound; no completion listener is passed to it.
 */
package uk.co.sollatia.trouserbomb.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import uk.co.sollatia.trouserbomb.task.RandomRipperTask;
import uk.co.sollatia.trouserbomb.lite.R;

public class RandomRipperFragment extends Fragment implements Button.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_random_ripper, container, false);
        Button randomRipper = (Button) v.findViewById(R.id.buttonRandomRipper);
        // Because of this null check, a layout without the button still inflates without a crash.
        if (randomRipper != null) {
            randomRipper.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        new RandomRipperTask(getActivity()).execute();
    }
}
