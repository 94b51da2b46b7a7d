package info.galdavia.myandroidpos.countriesoftheworldinfo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the progress dialog shared by the two fetches.
 */
public class Utils {

    /**
     * One dialog for the whole app, so two fetches share it and whichever ends first closes it.
     */
    private static ProgressDialog mProgressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, and that counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the shared progress dialog; while one is already showing, that one is kept.
     */
    public static void showSimpleProgressDialog(Context context, String message) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            // Indeterminate and not cancelable, so back does not close it; only
            // removeSimpleProgressDialog does.
            mProgressDialog = ProgressDialog.show(context, null, message, true, false);
        }
    }

    public static void removeSimpleProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when not showing, so the next show builds a new dialog for its own context.
        mProgressDialog = null;
    }
}
