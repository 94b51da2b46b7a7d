/*
 * Narrows a string list for MyAdapter as the user types. performFiltering builds the matches from
 * filterList, which is fixed when the filter is made, and publishResults puts them into the
 * adapter's mDataset and asks for a redraw. Both sides are upper-cased before the test, so the
 * query "spa" keeps "Spain".
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * MyAdapter's filter: keeps the strings that contain the query, ignoring case; an empty or null
 * query keeps the whole list.
 */
public class CustomFilter extends Filter {

    MyAdapter adapter;
    /**
     * Full list that every query filters from; nothing in this class changes it.
     */
    ArrayList<String> filterList;

    public CustomFilter(ArrayList<String> filterList, MyAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query returns filterList itself, not a copy, so the adapter then holds
        // the same list object as the filter.
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toUpperCase();
            ArrayList<String> filteredWords = new ArrayList<>();
            for (String word : filterList) {
                if (word.toUpperCase().contains(query)) {
                    filteredWords.add(word);
                }
            }
            results.count = filteredWords.size();
            results.values = filteredWords;
        } else {
            results.count = filterList.size();
            results.values = filterList;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mDataset = (ArrayList<String>) results.values;
        adapter.notifyDataSetChanged();
    }
}
