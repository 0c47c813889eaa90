/*
 * Static helpers built around one private SharedPreferences file named by
 * AppConstants.SHARED_PREF.KEY. The messaging service writes the notification URL with
 * updateNotiUrl, and getNotiUrl reads it back. The saved-words list lives in memory in
 * LiveObjects.savedWords; addWordToSavedLst mirrors it into the same file as a JSON string, and
 * getSavedWordsList parses it back. The remaining methods wrap analytics logging, per-key
 * notification flags and word ids, and small UI chores for spinners and the soft keyboard.
 */
package com.vd.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.vd.constants.AppConstants;
import com.vd.dto.Constants;
import com.vd.dto.LiveObjects;
import com.vd.offlinethesaurusfree.R;

import java.util.ArrayList;

public class AppUtils {

    /*********************************************************************************************************
     * Function: getNotiUrl
     * Description : This function will provide the noti_url.
     **********************************************************************************************************/
    public static String getNotiUrl(Context context) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        String noti_url = settings.getString(AppConstants.SHARED_PREF.NOTI_URL, "");

        // A stored value of "" or only spaces counts as unset, so callers get Constants.FACTS_URL
        // instead. Trimming is used only for this test; a non-blank value is returned untrimmed.
        if (noti_url.trim().isEmpty()) {
            return Constants.FACTS_URL;
        }

        return noti_url;
    }

    /**********************************************************************************************************
     * Function: track_GA_EVENT
     * Param: eventName, label
     * Description : This function will help to track the user clicks with GA.
     ***********************************************************************************************************/
    public static void track_GA_EVENT(FirebaseAnalytics firebaseAnalytics, String eventName, String label) {
        Bundle params = new Bundle();
        params.putString("label", label);
        // A null tracker turns the call into a no-op, so callers can log before analytics is
        // initialised without a null check of their own.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, params);
        }
    }

    public static void updateNotiUrl(Context context, String url) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AppConstants.SHARED_PREF.NOTI_URL, url);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getNotiUrl in the same process already sees the new URL.
        editor.apply();
    }


    public static void setSpinner(Spinner spinner, String text) {
        // The unchecked cast assumes the spinner was given an ArrayAdapter of strings; any other
        // adapter type throws ClassCastException here.
        ArrayAdapter<String> spinnerAdapter = (ArrayAdapter<String>) spinner.getAdapter();
        // getPosition returns -1 when text is not among the adapter's items, and that value is
        // passed to setSelection unchanged.
        int spinnerPosition = spinnerAdapter.getPosition(text);
        spinner.setSelection(spinnerPosition);
    }


    /**
     * Converts Json Array to Array List
     */
    public static ArrayList<String> getArrayListFromJsonArray(JsonArray jsonArray) {
        ArrayList<String> al = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each element is converted with getAsString, so the array is expected to hold string
            // or other primitive values.
            al.add(jsonArray.get(i).getAsString());
        }
        return al;
    }

    /**
     * Converts Array List to Json array
     */
    public static JsonArray getJsonArrayFromArrayList(ArrayList<String> savedWords) {
        JsonArray ja = new JsonArray();

        for (int i = 0; i < savedWords.size(); i++) {
            // Order is kept, so passing the result through getArrayListFromJsonArray gives the
            // list back in the same order.
            ja.add(new JsonPrimitive(savedWords.get(i)));
        }

        return ja;
    }

    private static void updateSavedWords(Context context) {
        // Persist the current saved words list to the shared prefs.
        JsonArray currentSavedWords = AppUtils.getJsonArrayFromArrayList(LiveObjects.savedWords);
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AppConstants.SHARED_PREF.SAVED_WORDS, currentSavedWords.toString());
        editor.apply();
    }


    /**
     * Toggles the word, adding it if absent and removing it if present, and returns true only when
     * it was added. Once the list holds SAVED_RECS_LIMIT words a new word is refused, while a word
     * already saved can still be removed.
     */
    public static boolean addWordToSavedLst(String word, Context context, FloatingActionButton fab, FirebaseAnalytics firebaseAnalytics) {

        boolean status = false;

        // The gate lets a call through when there is room or when the word is already present. If
        // the limit were 2 and the list held ["a","b"], adding "c" would be refused with the limit
        // toast, while passing "a" would remove it.
        if (LiveObjects.savedWords.size() < AppConstants.SAVED_RECS_LIMIT || LiveObjects.savedWords.contains(word)) {
            // A word is added only when absent, so the list never gains duplicates, and the single
            // remove below clears the word completely.
            if (!LiveObjects.savedWords.contains(word)) {
                LiveObjects.savedWords.add(word);
                fab.setImageResource(R.drawable.ic_action_important);
                Utils.showShortToast(context, "Word Added to saved words");
                status = true;
                AppUtils.track_GA_EVENT(firebaseAnalytics, "savedwordsadded", word);
            } else {
                LiveObjects.savedWords.remove(word);
                fab.setImageResource(R.drawable.ic_action_not_important);
                Utils.showShortToast(context, "Word removed from saved words");
                status = false;
            }

        } else {
            Utils.showShortToast(context, "Max Words Limit for Free Version is " + AppConstants.SAVED_RECS_LIMIT);
            status = false;
            AppUtils.track_GA_EVENT(firebaseAnalytics, "savedwordslimit", "");
        }

        // Persisting runs on every branch, including the refused one where the list is unchanged,
        // so preferences match LiveObjects.savedWords after each call.
        updateSavedWords(context);
        return status;
    }


    public static ArrayList<String> getSavedWordsList(Context context) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        // A missing key defaults to "[]", so a first run yields an empty list instead of a parse
        // failure.
        String json = settings.getString(AppConstants.SHARED_PREF.SAVED_WORDS, "[]");

        JsonParser jsonParser = new JsonParser();
        // If the stored string is not a JSON array, getAsJsonArray throws instead of returning an
        // empty list.
        JsonArray jsonArray = jsonParser.parse(json).getAsJsonArray();

        return getArrayListFromJsonArray(jsonArray);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static int getSavedNotificationWordId(Context context, String word_id_key) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        // Returns -1 when no id has been stored under word_id_key. Each key keeps its own id, so
        // several callers can track separate positions in the same preferences file.
        int currentId = settings.getInt(word_id_key, -1);

        return currentId;
    }

    public static void updateSavedNotificationWordId(Context context, String word_id_key, int currnt_word_id) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(word_id_key, currnt_word_id);
        editor.apply();
    }

    public static boolean getNotificationAvailable(Context context, String activityMode) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        // The activityMode string itself is the preference key, and the flag reads as false until
        // setNotificationAvailable stores a value for it.
        boolean available = settings.getBoolean(activityMode, false);
        return available;
    }

    public static void setNotificationAvailable(Context context, String activityMode, boolean available) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(activityMode, available);
        editor.apply();
    }
}
