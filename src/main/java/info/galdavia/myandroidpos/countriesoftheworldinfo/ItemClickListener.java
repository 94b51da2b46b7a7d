package info.galdavia.myandroidpos.countriesoftheworldinfo;

import android.view.View;

/**
 * Told when a list row is clicked, with the row's position.
 */
public interface ItemClickListener {
    void onItemClick(View v, int pos);
}
