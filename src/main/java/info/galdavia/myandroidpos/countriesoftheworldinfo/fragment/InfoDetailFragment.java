/*
 * Fragment whose view is item_info_detail, inflated without attaching it to the container so the
 * fragment manager adds it. create takes no arguments, so the panel carries no state of its own.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.galdavia.myandroidpos.countriesoftheworldinfo.R;

/**
 * Detail panel shown over the main screen's content.
 */
public class InfoDetailFragment extends Fragment {

    public static InfoDetailFragment create() {
        return new InfoDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_info_detail, container, false);
    }
}
