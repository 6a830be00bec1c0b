package abbbc.sweetpotato;

import static org.robolectric.Shadows.shadowOf;

import abbbc.sweetpotato.activity.MainActivity;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import recipeserver.RecipeServer;

/**
 * Starts the stub recipe server at the app's base_url for each test and drives the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected RecipeServer server;

    @Before
    public void startServer() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = RecipeServer.start(URI.create(baseUrl).getPort());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Launches the app and waits until the recipe list shows rows. */
    protected static MainActivity launchList() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(activity, R.id.rvRecipe).size() > 0);
        return activity;
    }

    /** The texts of the rows in a container of the activity's current screen. */
    protected static List<String> texts(MainActivity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            texts.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
