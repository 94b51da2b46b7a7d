/*
 * Fills a spinner from two parallel arrays. ArrayAdapter puts names[position] into nameTextview of
 * item_name, and showId then writes ids[position] into tv_id_country, for both the closed view and
 * the drop-down rows; getSelectedItem therefore yields the name.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import info.galdavia.myandroidpos.countriesoftheworldinfo.R;

/**
 * Spinner adapter whose rows show a name beside its code; the selected item is the name.
 */
public class CountryAdapter extends ArrayAdapter<String> {

    /**
     * Indexed with the same positions as names, so it must be at least as long.
     */
    private String[] ids;

    public CountryAdapter(Context context, String[] names, String[] ids) {
        super(context, R.layout.item_name, R.id.nameTextview, names);
        this.ids = ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showId(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showId(super.getDropDownView(position, convertView, parent), position);
    }

    private View showId(View row, int position) {
        ((TextView) row.findViewById(R.id.tv_id_country)).setText(ids[position]);
        return row;
    }
}
