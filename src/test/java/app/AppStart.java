package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app in Robolectric as a device would. Robolectric creates
 * the application that the manifest names; this starts the activity of the manifest's
 * MAIN/LAUNCHER intent, lets the main looper run, prints the activity on screen and the texts it
 * shows, and follows each activity it starts in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Caps the chain so screens that start each other in a loop cannot run forever.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The app's remote configuration, served on this machine (stubs/configserver; the ad_config_url setting).
        configserver.ConfigServer server = configserver.ConfigServer.start(new java.io.File("stubs/config/config.json"), 120_000);
        // Registers the provider under the "media" authority before any activity queries it.
        Robolectric.setupContentProvider(device.MediaProvider.class, "media");
        System.out.println("Application: " + application.getClass().getName());
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent == null) {
            System.out.println("The manifest names no launcher activity.");
            server.stop();
            return;
        }
        // Ends after MAX_SCREENS screens or when the last screen started nothing.
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            // The intent always names a component here, because the launch intent does and
            // implicit intents are cut off below.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Polls up to 50 × 100 ms, five seconds, while the main looper runs. It stops as soon
            // as an activity start is queued; peek leaves that intent in place.
            for (int wait = 0; wait < 50 && shadowOf(application).peekNextStartedActivity() == null; wait++) {
                Thread.sleep(100); // replies from the config server arrive on other threads
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Advances the looper clock by 15 seconds so delayed posts, such as timed screen
            // changes, run before the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            System.out.println("Screen: " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            printTexts(activity.getWindow().getDecorView());
            // Takes the queued intent off the list, so the next pass waits for a fresh one.
            intent = shadowOf(application).getNextStartedActivity();
            // An intent without a component, such as a link or a chooser, goes outside the app and
            // ends the run.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("Leaves the app: " + intent);
                intent = null;
            }
        }
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
