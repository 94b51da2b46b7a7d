/*
 * Parses the countries response into CountryModel objects and also holds helpers for writing an
 * app-private file and checking external storage. The response has a status, a message, and a data
 * array whose elements are objects keyed by country code. getInfo walks every key of each element
 * and copies that country's fields into a model. Parse errors are caught, and whatever was built
 * so far is returned.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.json;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import info.galdavia.myandroidpos.countriesoftheworldinfo.model.CountryModel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseCountriesContent {

    ArrayList<HashMap<String, String>> arraylist;
    File myExternalFile;
    String myData = "";
    private Activity activity;
    private final String KEY_SUCCESS = "status";
    private final String KEY_MSG = "message";
  private String filename = "SampleFile.txt";
  private String filepath = "MyFileStorage";

    public ParseCountriesContent(Activity activity){
        this.activity=activity;
    }

    /**
     * False on malformed JSON or a missing status, since optString gives an empty string there.
     */
    public boolean isSuccess(String response){
        try {
            JSONObject obj = new JSONObject(response);
            /* Parsing the status field if it holds value true or not */
            return obj.optString(KEY_SUCCESS).equals("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "No data" when the response isn't JSON or lacks a message field.
     */
    public String getErrorCode(String response) {

        try {
            /* JSONObject from response string */
            JSONObject jsonObject = new JSONObject(response);
            return jsonObject.getString(KEY_MSG);
            /* Catches any exception occured during parsing and returns "No data" */
        } catch (JSONException e) {
            e.printStackTrace();
            return "No data";
        }
    }


    /**
     * Returns an empty list unless status reads "true".
     */
    public ArrayList<CountryModel> getInfo(String response,Context context) {

        ArrayList<CountryModel> datos = new ArrayList<>();
        try {
            /* JSONObject from response string */
            JSONObject jsonObject = new JSONObject(response);
                /* Check if status field is true or not */
            if (jsonObject.getString("status").equals("true")) {
                arraylist = new ArrayList<HashMap<String, String>>();


                JSONArray jsonarray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonarray.length(); i++) {

                    // Each element maps codes to country objects, shaped like {code: {name,
                    // native, phone, ...}}, so one element can produce many models.
                    JSONObject object = (JSONObject) jsonarray.get(i);

                    // Throws if the "AD" entry is missing
                    object.getJSONObject("AD").getString("name");

                    Iterator<String> iter = object.keys();
                    while (iter.hasNext()) {
                        // A fresh model for each key; the key itself, such as AD, becomes the
                        // model's id.
                        CountryModel countryModel = new CountryModel();

                        String key = iter.next();


                        System.out.println("inval value: " + ((JSONObject) object.get(key)).get("name"));
                        Log.d("Estoy " + key, "inval value: " + ((JSONObject) object.get(key)).get("name"));


                        countryModel.setId(key);
                        // Each field must be present and must be a JSON string. A missing field
                        // makes get throw JSONException. A non-string value makes the cast throw
                        // ClassCastException, which the JSONException handler does not catch.
                        countryModel.setName((String) ((JSONObject) object.get(key)).get("name"));
                        countryModel.setNativeLanguage((String) ((JSONObject) object.get(key)).get("native"));
                        countryModel.setPhone((String) ((JSONObject) object.get(key)).get("phone"));
                        countryModel.setContinent((String) ((JSONObject) object.get(key)).get("continent"));
                        countryModel.setCapital((String) ((JSONObject) object.get(key)).get("capital"));
                        countryModel.setCurrency((String) ((JSONObject) object.get(key)).get("currency"));
                        // Languages are joined with commas, the quotes that join puts around each
                        // code are dropped, and they are split again into a String array; an empty
                        // array yields one empty string.
                        countryModel.setLanguages(((JSONObject) object.get(key)).getJSONArray("languages").join(",").replace("\"", "").split(","));


                   datos.add(countryModel);



                    }

                    // Logs the whole list gathered so far, once per element.
                    Log.w("Estoy", datos.toString());


                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first JSON error; models added before it stay in the returned
            // list.
            e.printStackTrace();

        }
        return datos;
    }










    /**
     * Writes data to config.txt in the app's private storage; MODE_PRIVATE replaces earlier
     * content rather than appending. A write failure is logged, not thrown.
     */
    private void writeToFile(String data,Context context) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("config.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


    /* Checks if external storage is available for read and write */
    private static boolean isExternalStorageAvailable() {
        // Only MEDIA_MOUNTED counts as writable; read-only, removed or unmounted states all give
        // false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is available to at least read */
    private static boolean isExternalStorageReadOnly() {
        // True only for MEDIA_MOUNTED_READ_ONLY, so a writable mount gives false here.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }




}
