/*
 * Runs the app without a device. main runs this class's single test through JUnit, which starts
 * the stub server, launches the list and prints every visible, non-empty text in the window.
 * Failure traces go to standard error, and the exit code is 1 unless all tests passed.
 */
package abbbc.sweetpotato;

import abbbc.sweetpotato.activity.MainActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app: the stub recipe server, then MainActivity under Robolectric as the launcher
 * would; once the list has loaded, prints the texts the screen shows.
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.vm.name", "Dalvik");
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        final MainActivity activity = launchList();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A TextView that is hidden or empty prints nothing and ends the walk there; any other
        // view group is walked depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
