package info.galdavia.myandroidpos.countriesoftheworldinfo.adapter;

import android.content.Context;

/**
 * The language spinner's adapter: each row shows a language's native name beside its code.
 */
public class CustomAdapter extends CountryAdapter {

    /**
     * The native names are the items and the language codes are shown as ids.
     */
    public CustomAdapter(Context context, String[] nativeNames, String[] languages) {
        super(context, nativeNames, languages);
    }
}
