/*
 * Loads two JSON lists from a web service on background threads and builds the main screen from
 * them. The country list becomes an alphabetical, letter-sectioned list with a fast-scroll index,
 * plus a country spinner. The language list fills a language spinner and a language-to-native-name
 * map for the list adapter. The two results meet through shared fields: the country spinner's
 * listener looks up languages in languageList, and mapLanguages reaches myAdapterWord from
 * whichever handler runs second. The options menu filters the list from a search box and flips a
 * stored boolean preference, and a detail fragment shown over the content is dropped when the list
 * is touched.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.galdavia.myandroidpos.countriesoftheworldinfo.adapter.CountryAdapter;
import info.galdavia.myandroidpos.countriesoftheworldinfo.adapter.CustomAdapter;
import info.galdavia.myandroidpos.countriesoftheworldinfo.adapter.MyAdapterWord;
import info.galdavia.myandroidpos.countriesoftheworldinfo.extras.About;
import info.galdavia.myandroidpos.countriesoftheworldinfo.fragment.InfoDetailFragment;
import info.galdavia.myandroidpos.countriesoftheworldinfo.json.HttpRequest;
import info.galdavia.myandroidpos.countriesoftheworldinfo.json.ParseContent;
import info.galdavia.myandroidpos.countriesoftheworldinfo.json.ParseCountriesContent;
import info.galdavia.myandroidpos.countriesoftheworldinfo.model.CountryModel;
import info.galdavia.myandroidpos.countriesoftheworldinfo.model.LanguageModel;
import info.galdavia.myandroidpos.countriesoftheworldinfo.model.WordModel;
import info.galdavia.myandroidpos.countriesoftheworldinfo.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements MyAdapterWord.OnShowInfo  {
    /**
     * Both fetches tag their result with this same request code, and each completion handler does
     * nothing unless the code it receives matches it.
     */
    private final int jsoncode = 1;
    private RecyclerView mRecyclerView;
    MyAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    ArrayList<String> myDataset;
    ArrayList<String> myDatasetMeaning;
    /**
     * Maps each upper-case first letter to the position of its first row in mSectionList, as built
     * by calculateIndexesForName.
     */
    HashMap<String, Integer> mapIndex;
    private String[] mWords;
    private String[] mMeaning;

    private ArrayList<String> countryNameList = new ArrayList<String>();
    private ArrayList<String> countryIdList = new ArrayList<String>();
    /**
     * Filled in parallel with nativeList from the language response, so index k is the same
     * language in both. The country spinner's listener uses languageList indexes as language
     * spinner positions.
     */
    private ArrayList<String> languageList = new ArrayList<String>();
    private ArrayList<String> nativeList = new ArrayList<String>();
    SharedPreferences sharedpreferences;
    NiftyDialogBuilder mDesignAnimatedDialog;
    HashMap<String, String> mapMeaning;
    FragmentTransaction fragmentTransaction;
    /**
     * Sorted countries with a header row before each new first letter; getHeaderListLetter
     * replaces it with a new list on each call.
     */
    private ArrayList<WordModel> mSectionList;
    private MyAdapterWord wAdapter;
    private MyAdapterWord myAdapterWord;
    private ParseContent parseContent;
    private ParseCountriesContent parseCountriesContent;
    Spinner spinnerCountry;
    Spinner spinnerLanguage;
    Spinner spinnerUse;
    HashMap<String, String> mapLanguages;
    private ArrayList<LanguageModel> languageModelArrayList;
    FastScrollRecyclerViewItemDecoration decoration;
    private ArrayList<CountryModel> countryModelArrayList;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The default of true is written only when the key is absent, so a value the user later
        // toggles survives later launches.
        sharedpreferences = getSharedPreferences("myCredentials", Context.MODE_PRIVATE);
        if (!sharedpreferences.contains("action_random_effect")) {
            sharedpreferences.edit().putBoolean("action_random_effect", true).apply();
        }
        // To Enable Ads
        mAdView = findViewById(R.id.adView);
        // Registers one device id as a test device before building the request that the banner
        // then loads.
        AdRequest adRequest = new AdRequest.Builder()
                                           .addTestDevice("EF36E7BEEC84B67463BAFD43723F5547")
                                            .build();
        mAdView.loadAd(adRequest);

        // permitAll turns off StrictMode's thread checks, so disk or network work on the main
        // thread is neither logged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        parseContent = new ParseContent(this);
        parseCountriesContent = new ParseCountriesContent(this);



// set spinners
        spinnerCountry = findViewById(R.id.spinner_country);
        spinnerLanguage = findViewById(R.id.spinner_language);
        spinnerUse = findViewById(R.id.spinner_use);
        // The dialog builder is obtained once here and later handed to the list adapter.
        mDesignAnimatedDialog = NiftyDialogBuilder.getInstance(this);
        try {
            // Each call only starts a background fetch and returns at once. Results arrive later
            // on the main thread, in either handler. The catch blocks only log.
            parseCountryJson();
            parseJson();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     *
     * @param wordModelDetails Ordering of the word list
     */
    private void getHeaderListLetter(ArrayList<WordModel> wordModelDetails) {
        mSectionList = new ArrayList<WordModel>();

        Collections.sort(wordModelDetails, new Comparator<WordModel>() {
            @Override
            public int compare(WordModel lhs, WordModel rhs) {
                String word1 = String.valueOf(lhs.getId().charAt(0)).toUpperCase();
                String word2 = String.valueOf(rhs.getId().charAt(0)).toUpperCase();
                return word1.compareTo(word2);
            }
        });
        String currentHeader = "";
        int i = 0;
        int current = wordModelDetails.size();
        for (int j = 0; j < current; j++) {
            WordModel model = wordModelDetails.get(j);
            String id = model.getId();
            // This letter must be computed the same way as in the comparator, or equal letters
            // could fall into separate groups.
            String header = String.valueOf(id.charAt(0)).toUpperCase();
            if (!TextUtils.equals(currentHeader, header)) {
                // marks the inserted entry as a section header
                mSectionList.add(i++, new WordModel(header, model.getName().toString(),
                        header, "", "", "", "", null, true));
                currentHeader = header;
            }
            // i always equals the list size here, so add(i++, ...) appends.
            mSectionList.add(i++, model);
        }
    }

    /**
     *
     * @param wordModelArrayList calculates list which holds highlighted text for recyclerview scrollbar
     */
    private HashMap<String, Integer> calculateIndexesForName(ArrayList<WordModel> wordModelArrayList) {
        HashMap<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < wordModelArrayList.size(); i++) {
            WordModel model = wordModelArrayList.get(i);
            String word = model.getId();
            String index = word.substring(0, 1);
            index = index.toUpperCase();
            myDatasetMeaning = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.sa_word)));

            if (!mapIndex.containsKey(index)) {
                mapIndex.put(index, i);
            }

        }
        return mapIndex;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){

        // Reloads the preferences if the field is still unset when the menu is prepared.
        if (sharedpreferences == null) {
            sharedpreferences = getSharedPreferences("myCredentials", Context.MODE_PRIVATE);

        }
        MenuItem menuItem = menu.findItem(R.id.action_random_effect);
        // The checkbox mirrors the stored flag, reading false if the key is missing.
        menuItem.setChecked(sharedpreferences != null && sharedpreferences.getBoolean("action_random_effect", false));
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search box is the action view of the search menu item, and every change of its text
        // re-filters the country list.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view as the query changes
                if (myAdapterWord != null) {
                    myAdapterWord.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true tells the SearchView the submit was handled, so it performs no
                // default search action.
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_about_us) {
            Intent i = new Intent(this, About.class);
            startActivity(i);
            return true;
        }
        else if (id == R.id.action_random_effect) {
            // Reads with a default of true, matching onCreate, then flips both the stored flag and
            // the checkbox together.
            if (!sharedpreferences.getBoolean("action_random_effect", true)) {
                item.setChecked(true);
                sharedpreferences.edit().putBoolean("action_random_effect", true).apply();

            } else {
                item.setChecked(false);
                sharedpreferences.edit().putBoolean("action_random_effect", false).apply();
            }
            return true;

        } else if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void parseCountryJson() throws IOException, JSONException {
        // When offline, a toast is the only result: no loading dialog, no list and no retry.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(MainActivity.this, "Internet is required!", Toast.LENGTH_SHORT).show();
        } else {
            Utils.showSimpleProgressDialog(this, getApplicationContext().getString(R.string.msg_loading));

            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... Voids) {
                    String response = null;
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        String urlString = "http://countries-service.example/Services/countries.json";
                        // Sends a POST with an empty parameter map and returns the response body
                        // as a string.
                        response = new HttpRequest(urlString).prepare(HttpRequest.Method.POST).withData(params).sendAndReadString();
                    } catch (Exception ex) {
                        // Any failure turns the exception message, or "null" when it has none,
                        // into the response. isSuccess then fails to parse it, and getErrorCode
                        // falls back to "No data".
                        response = String.valueOf(ex.getMessage());
                    }
                    return response;
                }

                @Override
                protected void onPostExecute(String result) {
                    // onPostExecute runs on the main thread, so the handler may touch views
                    // directly.
                    onTaskCountryCompleted(result, jsoncode);
                }
            }.execute();

        }
    }


    /**
     * Builds the list UI only when the request code matches and isSuccess accepts the response.
     * Otherwise it clears the dialog and shows the server's message, or "No data".
     */
    public void onTaskCountryCompleted(String response, int code) {
        if (code == jsoncode) {
            if (isSuccess(response)) {
                ArrayList<WordModel> wordModelArrayList = new ArrayList<>();
                // The list view is created in code and appended to this layout, so each successful
                // call adds one more list.
                LinearLayout rl = findViewById(R.id.relative_layout);
                Button sidebarIndex = new Button(this);
                ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                sidebarIndex.setLayoutParams(viewParams);
                sidebarIndex.setText("Button");

                FastScrollRecyclerView recyclerView = new FastScrollRecyclerView(this);

                ViewGroup.LayoutParams viewParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                recyclerView.setLayoutParams(viewParams2);
                rl.addView(recyclerView);
                // setHasFixedSize tells the RecyclerView that adapter changes do not change its
                // own size, which saves a relayout.
                recyclerView.setHasFixedSize(true);
                mLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(mLayoutManager);

                // Both fetches share one progress dialog. The first response removes it; a failed
                // one does so in its else branch.
                Utils.removeSimpleProgressDialog();
                countryModelArrayList = parseCountriesContent.getInfo(response, getApplicationContext());
                int i;
                for (i = 0; i < countryModelArrayList.size(); i++) {
                    // countryNameList and countryIdList are filled in parallel, so index k in
                    // each refers to the same country. The spinner and the selection lookup rely
                    // on that pairing.
                    countryNameList.add(countryModelArrayList.get(i).getNameLanguageNative().toString());
                    countryIdList.add(countryModelArrayList.get(i).getId().toString());

                    // Each country becomes a non-header row. Each toString call throws if its
                    // getter returns null, so every field must be present.
                    wordModelArrayList.add(new WordModel(countryModelArrayList.get(i).getId().toString(),
                            countryModelArrayList.get(i).getName().toString(),
                            countryModelArrayList.get(i).getNameLanguageNative().toString(),
                            countryModelArrayList.get(i).getPhone().toString(),
                            countryModelArrayList.get(i).getContinent().toString(),
                            countryModelArrayList.get(i).getCapital().toString(),
                            countryModelArrayList.get(i).getCurrency().toString(),
                            countryModelArrayList.get(i).getLanguages(),
                            false));


                }
                // Order matters: the headers must exist before indexing, so the letter positions
                // count header rows too.
                getHeaderListLetter(wordModelArrayList);
                mapIndex = calculateIndexesForName(mSectionList);

                myAdapterWord = new MyAdapterWord(getApplicationContext(), mSectionList, mapIndex, mDesignAnimatedDialog, this, this);
                // mapLanguages is still null here if the languages have not arrived yet.
                myAdapterWord.setMapLanguages(mapLanguages);
                recyclerView.setAdapter(myAdapterWord);
                decoration = new FastScrollRecyclerViewItemDecoration(this);

                recyclerView.addItemDecoration(decoration);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                myAdapterWord.notifyDataSetChanged();

                // While the detail fragment is visible, any touch on the list removes the topmost
                // fragment in the content container. Returning false lets the list still scroll
                // and handle clicks.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isShowingDetail()) {
                            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(android.R.id.content)).commit();

                        }
                        return false;
                    }
                });
                // Names and ids go in as arrays in the same order, so spinner position k is
                // country k in countryModelArrayList.
                CountryAdapter countryAdapter = new CountryAdapter(this, countryNameList.toArray(new String[countryNameList.size()]),
                        countryIdList.toArray(new String[countryIdList.size()]));
                spinnerCountry.setAdapter(countryAdapter);
                try {
                    // Uses the device locale's country code. When no id matches, indexOf gives -1,
                    // and any exception from setSelection is only logged.
                    spinnerCountry.setSelection(countryIdList.indexOf(getApplicationContext().getResources().getConfiguration().locale.getCountry()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Picks the country's first language in the language spinner, after
                        // removing double-quote characters so the value can match a languageList
                        // entry. If the languages have not loaded or none match, indexOf gives -1.
                        // A country with no languages selects row 0.
                        if (countryModelArrayList.get(position).getLanguages().length > 0) {
                            spinnerLanguage.setSelection(languageList.indexOf(countryModelArrayList.get(position).getLanguages()[0].replace("\"", "")));
                        } else {
                            spinnerLanguage.setSelection(0);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                Utils.removeSimpleProgressDialog();
                Toast.makeText(MainActivity.this, getErrorCode(response), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the same toast `times` times in a row; zero or a negative count shows none.
     */
    public static void showToast(Context applicationContext, String text, int times, int duration) {
        int i;
        for (i = 0; i < times; i++) {
            Toast.makeText(applicationContext, text, duration).show();
        }
    }

    /**
     * Accepts only a JSON object whose "status" reads as the text "true". optString also turns a
     * boolean true into "true", while a missing key gives "" and text that is not JSON gives
     * false.
     */
    public boolean isSuccess(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            String code = jsonObject.optString("status");
            if (code.equals("true"))
                return true;
            return false;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Returns the "message" value, or "No data" when the response is not JSON or has no such key,
     * for example when it carries an exception message from the fetch.
     */
    public String getErrorCode(String response) {
        String errorString = "No data";
        try {
            JSONObject jsonObject = new JSONObject(response);
            errorString = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorString;
    }
    @Override
    public void setOnShow(Boolean onShow) {

    }
    /**
     * Same flow as parseCountryJson, against the languages endpoint.
     */
    private void parseJson() throws IOException, JSONException {
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(MainActivity.this, "Internet is required!", Toast.LENGTH_SHORT).show();
        }
        else{
                Utils.showSimpleProgressDialog(this, getApplicationContext().getString(R.string.msg_loading));
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... Voids) {
                        String response = null;
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            String urlString = "http://countries-service.example/Services/languages.json";
                            response = new HttpRequest(urlString).prepare(HttpRequest.Method.POST).withData(params).sendAndReadString();
                        } catch (Exception ex) {
                            // Failures become the response text in the same way as in the country
                            // fetch.
                            response = String.valueOf(ex.getMessage());
                        }
                        return response;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        onTaskCompleted(result, jsoncode);
                    }
                }.execute();

            }
    }



    public void onTaskCompleted(String response, int code) {
       if (code == jsoncode) {
            if (isSuccess(response)) {
                // A new map is made on each success, so languages from an earlier response are not
                // kept in the map. The two lists are appended to, not cleared.
                mapLanguages = new HashMap<String, String>();
               Utils.removeSimpleProgressDialog();
                languageModelArrayList = parseContent.getInfo(response);
                int i;
                for (i = 0; i < languageModelArrayList.size(); i++) {
                    languageList.add(languageModelArrayList.get(i).getLanguage().toString());
                    nativeList.add(languageModelArrayList.get(i).getNativeLanguage().toString());
                    // Keyed by language name. If two entries share a name, the later one wins in
                    // the map while both stay in the lists.
                    mapLanguages.put(languageModelArrayList.get(i).getLanguage(), languageModelArrayList.get(i).getNativeLanguage());

                }
                // Native names and language names go in as parallel arrays, so positions match
                // languageList.
                CustomAdapter languageAdapter = new CustomAdapter(this, nativeList.toArray(new String[nativeList.size()]), languageList.toArray(new String[languageList.size()]));
                spinnerLanguage.setAdapter(languageAdapter);
                // If the countries have not loaded yet, onTaskCountryCompleted passes the map on
                // when it makes the adapter.
                if (myAdapterWord != null) {
                    myAdapterWord.setMapLanguages(mapLanguages);
                }


            } else {
                Utils.removeSimpleProgressDialog();
                Toast.makeText(MainActivity.this, getErrorCode(response), Toast.LENGTH_SHORT).show();
            }
        }
    }
        /**
         * replace removes whatever fragment is in the content container. The change is not added
         * to the back stack, so Back does not restore the removed fragment.
         */
        protected void setFragment (Fragment fragment){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(android.R.id.content, fragment);
            fragmentTransaction.commit();
        }

        /**
         * Holds only the most recently created detail fragment; isShowingDetail checks this one.
         */
        InfoDetailFragment infoDetailFragment;

        /**
         * Each call adds a new detail fragment on top of the content under the tag "bottom" and
         * pushes it to the back stack, so Back removes it.
         */
        public void showDetail () {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            this.infoDetailFragment = InfoDetailFragment.create();
            fragmentTransaction.add(android.R.id.content, this.infoDetailFragment, "bottom");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        public boolean isShowingDetail () {
            // Reports true only while the last created detail fragment is on screen. It stays
            // false before showDetail is ever called.
            return infoDetailFragment != null && infoDetailFragment.isVisible();
        }


}
