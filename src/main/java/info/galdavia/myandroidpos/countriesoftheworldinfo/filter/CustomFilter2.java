/*
 * Filters a word list for an adapter, keeping each letter's section header in front of the
 * matching words it groups. performFiltering builds a new list from the full list held here, and
 * publishResults makes that list the adapter's data set and tells the adapter to redraw. With
 * android.widget.Filter, the first runs on a worker thread and the second on the UI thread.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.filter;

import android.util.Log;
import android.widget.Filter;

import info.galdavia.myandroidpos.countriesoftheworldinfo.adapter.MyAdapterWord;
import info.galdavia.myandroidpos.countriesoftheworldinfo.model.WordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.StringUtils;

public class CustomFilter2 extends Filter {

    MyAdapterWord adapter;
    /**
     * The full, unfiltered list; every search scans it, so a new query never narrows the previous
     * result.
     */
    ArrayList<WordModel> filterList;

    public CustomFilter2(ArrayList<WordModel> filterList, MyAdapterWord adapter) {
        super();

        this.adapter = adapter;
        this.filterList = filterList;
    }


    //FILTERING OCURS
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        //CHECK CONSTRAINT VALIDITY
        if (constraint != null && constraint.length() > 0) {

            //CHANGE TO UPPER
            constraint = constraint.toString().toUpperCase();

            //STORE OUR FILTERED WORDS
            ArrayList<WordModel> filteredCountry = new ArrayList<>();

            // Section items keyed by id, so a header can be found from a word's first id letter; a
            // later section with the same id replaces the earlier one.
            HashMap<String, WordModel> headers = new LinkedHashMap<>();
            for (int i = 0; i < filterList.size(); i++) {

                if (filterList.get(i).isSection()) {
                    headers.put(filterList.get(i).getId(), filterList.get(i));
                }

            }

            for (int i = 0; i < filterList.size(); i++) {


                // An item matches if the uppercased query occurs in its name or native name, with
                // or without accents, or in its id; so "peru" also finds "Perú".
                if (filterList.get(i).getName().toUpperCase().contains(constraint)
                        || StringUtils.stripAccents(filterList.get(i).getName()).toUpperCase().contains(constraint)
                        || filterList.get(i).getNameLanguageNative().toUpperCase().contains(constraint)
                        || StringUtils.stripAccents(filterList.get(i).getNameLanguageNative()).toUpperCase().contains(constraint)

                        || filterList.get(i).getId().toUpperCase().contains(constraint)) {


                    // A header is added before the first match and wherever the first id letter
                    // changes from the last added item. Example: query "ar" matching ids ARG, ARM
                    // and BAR gives header A, ARG, ARM, header B, BAR. Ids must be non-empty
                    // because substring(0, 1) is taken. A matching section item is added without a
                    // header before it.
                    if (filteredCountry.size() > 0) {
                        if (!filteredCountry.get(filteredCountry.size() - 1).getId().toString().substring(0, 1).toUpperCase().equals(filterList.get(i).getId().toString().substring(0, 1).toUpperCase())

                                && !filterList.get(i).isSection())

                        {
                            Log.e("Comparing Word", "Agrega Index");
                            filteredCountry.add(headers.get(filterList.get(i).getId().toString().substring(0, 1).toUpperCase()));
                        }
                    } else {

                        if (!filterList.get(i).isSection()) {
                            filteredCountry.add(headers.get(filterList.get(i).getId().toString().substring(0, 1).toUpperCase()));
                        }


                    }

                    filteredCountry.add(filterList.get(i));

                }


            }

            results.count = filteredCountry.size();
            results.values = filteredCountry;

        } else {

            // A null or empty query hands back the full list itself, not a copy.
            results.count = filterList.size();
            results.values = filterList;

        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

        // The unchecked cast holds because both branches of performFiltering store an
        // ArrayList<WordModel> in values.
        adapter.mDataset = (ArrayList<WordModel>) filterResults.values;
        adapter.notifyDataSetChanged();

    }
}
