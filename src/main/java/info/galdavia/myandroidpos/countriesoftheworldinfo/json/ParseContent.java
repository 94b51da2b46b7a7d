/*
 * Reads JSON responses made of a status, a message and a data array, and turns the data array into
 * LanguageModel objects. isSuccess and getErrorCode inspect the status and message fields, and
 * getInfo returns the list. Each method catches parse errors and returns a fallback value instead
 * of throwing.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.json;

import android.app.Activity;

import info.galdavia.myandroidpos.countriesoftheworldinfo.model.LanguageModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseContent {

    ArrayList<HashMap<String, String>> arraylist;
    private Activity activity;
    private final String KEY_SUCCESS = "status";
    private final String KEY_MSG = "message";

    public ParseContent(Activity activity){
        this.activity=activity;
    }

    /**
     * True only when status reads as the text "true"; optString gives an empty string for a
     * missing field, and malformed JSON is caught, so both cases yield false.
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
     * Falls back to "No data" when the text isn't JSON or has no message field.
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
     * Builds one LanguageModel per element from its language, native and name fields. A missing
     * status, or any status other than "true", yields an empty list. If an element lacks a field,
     * parsing stops there, and the models built before it are still returned.
     */
    public ArrayList<LanguageModel> getInfo(String response)
    {
        ArrayList<LanguageModel> datos=new ArrayList<>();
        try {
            /* JSONObject from response string */
            JSONObject jsonObject = new JSONObject(response);
                /* Check if status field is true or not */
            if (jsonObject.getString("status").equals("true"))
            {
                arraylist=new ArrayList<HashMap<String, String>>();

                JSONArray jsonarray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonarray.length(); i++) {
                    LanguageModel languageModel=new LanguageModel();
                    jsonObject=jsonarray.getJSONObject(i);
                    languageModel.setLanguage(jsonObject.getString("language"));
                    languageModel.setNativeLanguage(jsonObject.getString("native"));
                    languageModel.setName(jsonObject.getString("name"));
                    datos.add(languageModel);

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datos;
    }
}
