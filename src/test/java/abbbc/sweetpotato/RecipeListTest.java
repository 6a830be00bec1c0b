/*
 * Checks the list screen against the stub server. It covers the loaded rows with the dialog
 * closed, the empty view when the server is down, search filtering and its reset, the keyboard
 * closing on scroll, and the offline dialog that sends no request. Each test builds MainActivity
 * through Robolectric, then waits on or idles the main looper for results.
 */
package abbbc.sweetpotato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abbbc.sweetpotato.activity.MainActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class RecipeListTest extends AppTestBase {

    @Test
    public void listsTheServersRecipesAndClosesTheDialog() throws Exception {
        MainActivity activity = launchList();
        assertEquals(Arrays.asList("Sweet Potato Pie", "Banana Bread", "Roasted Sweet Potatoes"), texts(activity, R.id.rvRecipe));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rvRecipe = activity.findViewById(R.id.rvRecipe);
        // A positive bottom decoration height on the first row shows that a divider is drawn under
        // it.
        assertTrue(rvRecipe.getLayoutManager().getBottomDecorationHeight(rvRecipe.getChildAt(0)) > 0);
    }

    @Test
    public void showsTheEmptyViewWhenTheServerCannotBeReached() throws Exception {
        // The server is stopped before launch so the list request fails; nulling it makes the base
        // class's stopServer skip it.
        server.stop();
        server = null;
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rvRecipe).getVisibility());
        // A failed load must close the loading dialog too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchFiltersByNameAndCloseRestoresTheList() throws Exception {
        final MainActivity activity = launchList();
        EditText tvSearch = activity.findViewById(R.id.tvSearch);
        View emptyView = activity.findViewById(R.id.emptyView);
        RecyclerView rvRecipe = activity.findViewById(R.id.rvRecipe);

        // Upper-case POT matches both names containing Potato, so matching ignores case, and
        // Banana Bread drops out.
        tvSearch.setText("POT");
        waitFor(() -> texts(activity, R.id.rvRecipe).equals(Arrays.asList("Sweet Potato Pie", "Roasted Sweet Potatoes")));

        // No name contains pizza, so the empty view shows and the list hides; this is checked at
        // once, without running the looper.
        tvSearch.setText("pizza");
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(View.GONE, rvRecipe.getVisibility());

        // The close icon must clear the text and hide the empty view, after which all three rows
        // return.
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals("", tvSearch.getText().toString());
        assertEquals(View.GONE, emptyView.getVisibility());
        waitFor(() -> texts(activity, R.id.rvRecipe).size() == 3);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tvSearch, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // The scroll is expected to hide the keyboard that was shown just before.
        rvRecipe.smoothScrollBy(0, 50);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void offlineShowsTheConnectionDialogAndSendsNoRequest() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Util.isNetworkAvailable treats as offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single idle runs the queued main-thread work so the dialog is up before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.connection_error), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.checknetwork), shadowOf(dialog).getMessage().toString());
        assertEquals(R.style.DialogAnimation_UpDown, dialog.getWindow().getAttributes().windowAnimations);
        // The short wait gives any request time to reach the server before the count is read; zero
        // means nothing was sent.
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
    }
}
