/*
 * Drives the details screen against the stub server. It covers opening a recipe from the list and
 * going back, an id the server lacks, and how the player's media source follows the video URL. It
 * also checks that the shared player is handed to VideoFullScreenActivity and back. Each test
 * first loads the list, then waits for method rows as the sign that a recipe's details are bound.
 */
package abbbc.sweetpotato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abbbc.sweetpotato.activity.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class RecipeDetailsTest extends AppTestBase {

    /**
     * A non-empty method container is taken as proof that the details response has been bound.
     */
    private static void waitForDetails(final MainActivity activity) throws Exception {
        waitFor(() -> texts(activity, R.id.llDynamicMethod).size() > 0);
    }

    /**
     * The player view is expected as the first child of llExoView, in both MainActivity and
     * VideoFullScreenActivity.
     */
    private static SimpleExoPlayerView videoView(Activity activity) {
        return (SimpleExoPlayerView) ((ViewGroup) activity.findViewById(R.id.llExoView)).getChildAt(0);
    }

    @Test
    public void tappingARowShowsThatRecipeAndBackReturnsToTheList() throws Exception {
        final MainActivity activity = launchList();
        ((ViewGroup) activity.findViewById(R.id.rvRecipe)).getChildAt(0).performClick();
        waitForDetails(activity);

        // The first row is expected to be Sweet Potato Pie, with four ingredient lines and three
        // method steps in server order.
        assertEquals("Sweet Potato Pie", ((TextView) activity.findViewById(R.id.tvRecipeName)).getText().toString());
        assertEquals(Arrays.asList("2 cups mashed sweet potato", "1 cup milk", "2 eggs", "1 pie crust"),
                texts(activity, R.id.llDynamicIngredient));
        assertEquals(Arrays.asList("Heat the oven to 180 C.", "Whisk the sweet potato, milk and eggs.",
                "Pour into the crust and bake for 50 minutes."), texts(activity, R.id.llDynamicMethod));
        ViewGroup ingredients = activity.findViewById(R.id.llDynamicIngredient);
        // Ingredient rows alternate fonts: indexes 0 and 2 use SemiBold, and indexes 1 and 3 use
        // Regular.
        for (int i = 0; i < 4; i++) {
            Typeface typeface = ((TextView) ingredients.getChildAt(i)).getTypeface();
            assertEquals(i % 2 == 0 ? "fonts/Raleway-SemiBold.ttf" : "fonts/Raleway-Regular.ttf",
                    shadowOf(typeface).getFontDescription().getFamilyName());
        }
        // The loading dialog must be closed once the details are shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The player is captured before Back so that the check afterwards is on the player the
        // details screen used, which must no longer be set to play.
        SimpleExoPlayer player = activity.player;

        activity.onBackPressed();
        // Three rows means the full list is back.
        waitFor(() -> texts(activity, R.id.rvRecipe).size() == 3);
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void anIdTheServerDoesNotKnowShowsTheEmptyView() throws Exception {
        final MainActivity activity = launchList();
        // This is an id the test expects the server not to hold, so the reply carries successFlag
        // false.
        activity.showDetails(99);
        // The commit runs later on the main looper, so the content view may not exist yet; hence
        // the null check before reading its visibility.
        waitFor(() -> activity.findViewById(R.id.llDetailContent) != null
                && activity.findViewById(R.id.llDetailContent).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void theVideoIsPreparedAsAFileOrAStreamFromItsUrl() throws Exception {
        MainActivity activity = launchList();
        activity.showDetails(1);
        waitForDetails(activity);
        // Recipe 1's URL is expected to give a file source that starts playing at once, recipe 2's
        // URL a stream source, and recipe 3 no source at all, though its two ingredients still
        // show.
        assertTrue(activity.player.getMediaSource() instanceof ExtractorMediaSource);
        assertTrue(activity.player.getPlayWhenReady());

        // The test returns to the list before each new id, as a user would.
        activity.onBackPressed();
        activity.showDetails(2);
        waitForDetails(activity);
        assertTrue(activity.player.getMediaSource() instanceof HlsMediaSource);

        activity.onBackPressed();
        activity.showDetails(3);
        waitForDetails(activity);
        assertNull(activity.player.getMediaSource());
        assertEquals(2, texts(activity, R.id.llDynamicIngredient).size());
    }

    @Test
    public void zoomInShowsTheSamePlayerFullScreenAndZoomOutReturnsToIt() throws Exception {
        // The controller is kept, unlike in launchList, so the test can pause and resume
        // MainActivity around the full-screen activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = main.get();
        waitFor(() -> texts(activity, R.id.rvRecipe).size() > 0);
        activity.showDetails(1);
        waitForDetails(activity);
        SimpleExoPlayer player = activity.player;
        assertSame(player, videoView(activity).getPlayer());

        activity.findViewById(R.id.llZoomIn).performClick();
        // Robolectric only records the started intent, so the test builds the full-screen activity
        // from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // MainActivity is paused first, in the order Android uses when a new activity covers the
        // current one.
        main.pause();
        ActivityController<VideoFullScreenActivity> full =
                Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup();
        SimpleExoPlayerView fullView = videoView(full.get());
        assertSame(player, fullView.getPlayer());
        // In full screen the video is stretched to fill the view.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, fullView.getResizeMode());

        full.get().findViewById(R.id.llZoomOut).performClick();
        assertTrue(full.get().isFinishing());
        // The full-screen activity is torn down before MainActivity resumes. MainActivity must
        // then hold a new view object that still carries the original player.
        full.pause().stop().destroy();
        main.resume();
        assertNotSame(fullView, videoView(activity));
        assertSame(player, videoView(activity).getPlayer());
    }
}
