package info.galdavia.myandroidpos.countriesoftheworldinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.function.BooleanSupplier;

/**
 * Test helper: waits for the service's replies and finds what the main screen shows.
 */
public class Screen {

    /**
     * Polls every 20 ms for up to 30 s. Each round idles the main looper so that work posted to
     * it, such as replies, gets to run.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue("no reply in time", done.getAsBoolean());
    }

    /** Waits until both the countries and the languages replies have filled their spinners. */
    public static void await(MainActivity activity) throws InterruptedException {
        await(() -> ((Spinner) activity.findViewById(R.id.spinner_country)).getAdapter() != null
                && ((Spinner) activity.findViewById(R.id.spinner_language)).getAdapter() != null);
    }

    /** The country list that the countries reply appended to the screen. */
    public static FastScrollRecyclerView list(MainActivity activity) {
        LinearLayout layout = activity.findViewById(R.id.relative_layout);
        // Relies on the list being the layout's last child; a view added after it makes this cast
        // fail.
        return (FastScrollRecyclerView) layout.getChildAt(layout.getChildCount() - 1);
    }

    /** The options menu that the action bar shows. */
    public static Menu menu(Activity activity) {
        // Throws NullPointerException when the window holds no ActionMenuView.
        return find(activity.getWindow().getDecorView()).getMenu();
    }

    /**
     * Depth-first search of the view tree that returns the first ActionMenuView met, or null.
     */
    private static ActionMenuView find(View view) {
        if (view instanceof ActionMenuView) {
            return (ActionMenuView) view;
        }
        // The instanceof test also ends the loop at once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ActionMenuView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
