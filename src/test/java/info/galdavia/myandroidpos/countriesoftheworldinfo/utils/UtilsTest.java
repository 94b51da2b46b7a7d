/*
 * Checks that AppMemory reports memory through a toast and returns its figures, and that it
 * schedules no restart while under the given limit. Also checks that Utils keeps one progress
 * dialog shared across calls.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;

import info.galdavia.myandroidpos.countriesoftheworldinfo.MainActivity;
import info.galdavia.myandroidpos.countriesoftheworldinfo.extras.About;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void memoryFiguresAreToldAndNoRestartUnderTheLimit() {
        Context context = RuntimeEnvironment.getApplication();
        // The maximum heap is taken in whole megabytes: for example, 268435456 bytes gives 256.
        long maxMb = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        long usedMb = AppMemory.memoryInfo(context);
        // Used memory must lie above 0 and at most the maximum heap.
        assertTrue(usedMb > 0 && usedMb <= maxMb);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Total " + maxMb + " Nativa: "));
        assertEquals(maxMb, AppMemory.memoryInf(context));

        // The limit passed is the whole maximum heap, so usage cannot exceed it. No alarm should
        // be scheduled, and the toast shows a dash before "Nativa".
        AppMemory.memoryInfo(context, MainActivity.class, maxMb, "user", "control", "project", 0, 0, 0, "stage", "type", 0, 0, "style");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Total " + maxMb + " -Nativa: "));
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void bothFetchesShareOneProgressDialog() {
        About activity = Robolectric.buildActivity(About.class).setup().get();
        // The dialog lives in Utils across calls, so any dialog left from setup or an earlier test
        // is removed first.
        Utils.removeSimpleProgressDialog();
        Utils.showSimpleProgressDialog(activity, "first");
        // A second show while the first is still up must not open another dialog.
        Utils.showSimpleProgressDialog(activity, "second");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Utils.removeSimpleProgressDialog();
        assertFalse(dialog.isShowing());
    }
}
