/*
 * Two helpers for an activity: one reports whether an active network is connected, the other shows
 * a one-button alert whose window uses a given animation.
 */
package abbbc.sweetpotato.Service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

    public boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline here.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds and shows an alert whose window uses the given animation style.
     */
    public void buildDialog(Activity activity, int animStyle, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Set after create, once the window exists, and before show, so the animation applies when
        // the dialog first appears.
        dialog.getWindow().getAttributes().windowAnimations = animStyle;
        dialog.show();
    }
}
