/*
 * Drives MainActivity under Robolectric through the same entry points a user reaches: spinner
 * selections, search queries, touches on the fast-scroll index, row clicks, dialog buttons and
 * menu items. Most tests let the activity run its own fetches and wait for them. The offline tests
 * block the network so the fetch callbacks can be called directly with hand-written JSON. Work
 * posted to the main looper is flushed with idle() before the checks that depend on it.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import info.galdavia.myandroidpos.countriesoftheworldinfo.adapter.MyAdapterWord;
import info.galdavia.myandroidpos.countriesoftheworldinfo.extras.About;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen, driven as a user drives it, against the countries service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, which starts the activity's fetches; the helper
     * returns only after Screen.await(activity) has returned.
     */
    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.await(activity);
        return activity;
    }

    /** An activity with no network: nothing is fetched, so a test hands it the replies itself. */
    private static MainActivity offline() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The null network must be set before setup(), when the activity checks for one; a null
        // NetworkInfo makes Utils.isNetworkAvailable return false, so neither fetch is started.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return controller.setup().get();
    }

    private static MyAdapterWord adapter(MainActivity activity) {
        return (MyAdapterWord) Screen.list(activity).getAdapter();
    }

    private static List<String> rows(MainActivity activity) {
        List<String> ids = new ArrayList<>();
        // Headers show up as their one-letter ids, so the result mixes letters and country codes,
        // e.g. [A, AD, E, ES].
        adapter(activity).mDataset.forEach(row -> ids.add(row.id));
        return ids;
    }

    private static List<String> search(MainActivity activity, String query) throws InterruptedException {
        // The filter publishes a new list object, so the helper keeps the old reference and waits
        // for it to change; comparing contents alone could pass before the filter has run.
        Object before = adapter(activity).mDataset;
        ((SearchView) Screen.menu(activity).findItem(R.id.action_search).getActionView()).setQuery(query, false);
        Screen.await(() -> adapter(activity).mDataset != before);
        return rows(activity);
    }

    /** Scrolls the list to the country and returns its row's holder. */
    private static MyAdapterWord.ItemViewHolder holder(MainActivity activity, String id) {
        // indexOf gives -1 for an id that is not listed. Scrolling brings the row into layout, and
        // idle() lets that layout pass run, so a holder exists for the position.
        int position = rows(activity).indexOf(id);
        Screen.list(activity).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (MyAdapterWord.ItemViewHolder) Screen.list(activity).findViewHolderForAdapterPosition(position);
    }

    private static Dialog openDialog(MainActivity activity, String id) {
        // The dialog is built and shown from the click handler, with posted work flushed by idle()
        // before the latest dialog is read.
        holder(activity, id).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String spinnerItem(MainActivity activity, int id) {
        return (String) ((Spinner) activity.findViewById(id)).getSelectedItem();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read; the copy handlers are checked by what
        // lands there.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static Intent nextStarted() {
        // Each call takes one started intent off the queue, so the calls must match the order in
        // which the activity started them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void countryListShowsEachCountryUnderItsLetterInOrder() throws Exception {
        MainActivity activity = start();
        List<String> rows = rows(activity);
        // Thirty-two rows in all, headers included, for the data the activity fetches.
        assertEquals(32, rows.size());
        String header = "";
        for (String id : rows) {
            if (id.length() == 1) {
                // Strictly greater, so the headers must be in alphabetical order and none may
                // repeat.
                assertTrue(id.compareTo(header) > 0);
                header = id;
            } else {
                // Each country's id must start with the letter of the header above it.
                assertEquals(header, id.substring(0, 1));
            }
        }
        FastScrollRecyclerView list = Screen.list(activity);
        // After layout the first child is the A header and the second is Andorra's row, whose name
        // sits in nameTextview.
        assertEquals("A", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Andorra", ((TextView) list.getChildAt(1).findViewById(R.id.nameTextview)).getText().toString());
    }

    @Test
    public void languageSpinnerHoldsNativeNames() throws Exception {
        Spinner languages = start().findViewById(R.id.spinner_language);
        // Fifteen entries; positions 1 and 4 show languages by their native names.
        assertEquals(15, languages.getCount());
        assertEquals("Català", languages.getItemAtPosition(1));
        assertEquals("Español", languages.getItemAtPosition(4));
    }

    @Test
    public void countrySpinnerStartsOnDeviceCountryAndPicksFirstLanguage() throws Exception {
        MainActivity activity = start();
        // The country spinner opens on the device locale's country, here United States.
        assertEquals("United States", spinnerItem(activity, R.id.spinner_country));
        Spinner countries = activity.findViewById(R.id.spinner_country);
        // Position 6 is Switzerland, shown by its native name. After idle() lets the selection
        // listener run, the language spinner moves to Deutsch, the first of CH's languages in the
        // dialog test below.
        countries.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Schweiz", spinnerItem(activity, R.id.spinner_country));
        assertEquals("Deutsch", spinnerItem(activity, R.id.spinner_language));
    }

    @Test
    public void searchNarrowsByNameNativeNameOrIdUnderHeaders() throws Exception {
        MainActivity activity = start();
        // Each query keeps only matching countries, each under its letter header, and a letter
        // with no match drops out. The queries match by English name, native name and id.
        assertEquals(List.of("E", "ES"), search(activity, "espana"));
        assertEquals(List.of("J", "JP"), search(activity, "jp"));
        assertEquals(List.of("M", "MX"), search(activity, "mexico"));
        // "ia" keeps countries under two letters: AU under A, and IN and IT under I.
        assertEquals(List.of("A", "AU", "I", "IN", "IT"), search(activity, "ia"));
        // An empty query brings back all 32 rows.
        assertEquals(32, search(activity, "").size());
    }

    @Test
    public void touchingTheIndexScrollsThatLetterToTheTop() throws Exception {
        MainActivity activity = start();
        FastScrollRecyclerView list = Screen.list(activity);
        // Two pixels from the right edge lies inside the 24 dp index strip, so the DOWN is claimed
        // by the index rather than the list.
        float x = list.getWidth() - 2;
        // The index is expected to hold 12 letters, split into equal bands as the decoration draws
        // them.
        float sectionHeight = list.getHeight() / 12f;
        long now = SystemClock.uptimeMillis();
        // y = 3.5 bands gives (int)(3.5 / 12 × 12) = 3 in onTouchEvent, the fourth letter, whose
        // header should then be the top row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 3.5f * sectionHeight, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D", ((TextView) list.getChildAt(0)).getText().toString());
        // MOVE and UP keep scrolling because indexTouched stays set from the DOWN. At 6.5 bands
        // the section is 6, whose header is G, and the UP then clears indexTouched.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 6.5f * sectionHeight, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 6.5f * sectionHeight, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("G", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void tappingACountryOpensItsDialog() throws Exception {
        Dialog dialog = openDialog(start(), "CH");
        assertTrue(dialog.isShowing());
        assertEquals("CH", text(dialog, R.id.tv_id));
        assertEquals("Switzerland", text(dialog, R.id.tv_name));
        assertEquals("Schweiz", text(dialog, R.id.tv_name_native));
        assertEquals("+41", text(dialog, R.id.tv_phone));
        assertEquals("EU", text(dialog, R.id.tv_continent));
        assertEquals("Bern", text(dialog, R.id.tv_capital));
        // Currency codes are joined with a comma and a space, while each language ends with its
        // own newline.
        assertEquals("CHE, CHF, CHW", text(dialog, R.id.tv_currency));
        assertEquals("Deutsch\nFrançais\nItaliano\n", text(dialog, R.id.tv_languages));
        // button2 of the dialog library's layout closes the dialog.
        dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogDialsCopiesAndShares() throws Exception {
        Dialog dialog = openDialog(start(), "DO");
        // Several numbers are shown one per line; tapping the field dials only the first.
        assertEquals("+1809\n+1829\n+1849", text(dialog, R.id.tv_phone));
        dialog.findViewById(R.id.tv_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1809", dial.getDataString());

        // A long press copies that field's text and toasts it under a "Copied: " line.
        dialog.findViewById(R.id.tv_capital).performLongClick();
        assertEquals("Santo Domingo", clipboard());
        assertEquals("Copied: \nSanto Domingo", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.ib_copy).performClick();
        // The copy button writes each label and its value, with a blank line between fields,
        // ending with the languages; sharing sends exactly the same text.
        String whole = "Code\nDO\n\nName\nDominican Republic\n\nNative name\nRepública Dominicana\n\n"
                + "Phone\n+1809\n+1829\n+1849\n\nContinent\nNA\n\nCapital\nSanto Domingo\n\nCurrency\nDOP\n\nLanguages\nEspañol\n";
        assertEquals(whole, clipboard());

        dialog.findViewById(R.id.ib_share).performClick();
        // Sharing starts a chooser that wraps the send intent, whose subject is the native name
        // followed by " at a glance".
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("República Dominicana at a glance", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(whole, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void completedRewardedVideoOpensTheDialog() throws Exception {
        MainActivity activity = start();
        // Calling the holder's reward callback opens the dialog with no row click.
        holder(activity, "JP").onRewardedVideoCompleted();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Japan", text(dialog, R.id.tv_name));
        // Japan's single language is listed by its native name, with a trailing newline.
        assertEquals("日本語\n", text(dialog, R.id.tv_languages));
    }

    @Test
    public void randomEffectPickTogglesCheckAndStoredFlag() throws Exception {
        MainActivity activity = start();
        Menu menu = Screen.menu(activity);
        // Random effect starts checked. Each pick flips the check mark and stores the new state
        // under "action_random_effect" in the "myCredentials" preferences.
        assertTrue(menu.findItem(R.id.action_random_effect).isChecked());
        menu.performIdentifierAction(R.id.action_random_effect, 0);
        assertFalse(menu.findItem(R.id.action_random_effect).isChecked());
        assertFalse(activity.getSharedPreferences("myCredentials", Context.MODE_PRIVATE).getBoolean("action_random_effect", true));
        // With random off, getEffectstype(false) gives the fixed Slit effect.
        assertEquals(com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype.Slit, MyAdapterWord.getEffectstype(false));
        menu.performIdentifierAction(R.id.action_random_effect, 0);
        assertTrue(menu.findItem(R.id.action_random_effect).isChecked());
        assertTrue(activity.getSharedPreferences("myCredentials", Context.MODE_PRIVATE).getBoolean("action_random_effect", false));
    }

    @Test
    public void aboutItemOpensAboutScreen() throws Exception {
        MainActivity activity = start();
        Screen.menu(activity).performIdentifierAction(R.id.action_about_us, 0);
        // Only the target class of the next started intent is checked.
        assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorsAreToldAndNoListIsBuilt() {
        MainActivity activity = offline();
        // Both fetches are skipped and each tells the user, so two toasts show and the last is the
        // network message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Internet is required!", ShadowToast.getTextOfLatestToast());
        // relative_layout still has 4 children, so no list was added; the same count after the
        // failing replies shows they add nothing either.
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.relative_layout)).getChildCount());

        // A false status shows the service's own message, while an error status without one shows
        // "No data".
        activity.onTaskCountryCompleted("{\"status\":\"false\",\"message\":\"Service closed\"}", 1);
        assertEquals("Service closed", ShadowToast.getTextOfLatestToast());
        activity.onTaskCompleted("{\"status\":\"error\"}", 1);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.relative_layout)).getChildCount());
    }

    @Test
    public void fetchesFailingWithoutMessageAreToldAndCloseTheProgressDialog() throws Exception {
        // ProxySelector is JVM-wide, so the previous selector is saved and put back in finally for
        // the tests that follow.
        ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // A message-less exception from select makes each connection attempt fail before
                // any request is sent.
                throw new IllegalStateException();
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waits until both fetches have reported, one toast each.
            Screen.await(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            ProxySelector.setDefault(proxies);
        }
        // With no message to show, the toast falls back to "No data", and the progress dialog is
        // no longer showing.
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailPanelShowsOverContentUntilTheListIsTouched() throws Exception {
        MainActivity activity = start();
        // showDetail puts the panel's views into the content view, where tv_tittle_languages can
        // be found.
        activity.showDetail();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isShowingDetail());
        assertNotNull(activity.findViewById(android.R.id.content).findViewById(R.id.tv_tittle_languages));
        long now = SystemClock.uptimeMillis();
        // A DOWN at (10, 10) is far from the index strip, so the list handles it as usual, and
        // that touch hides the panel.
        Screen.list(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isShowingDetail());
    }

    // The replies' order and content.

    private static final String LANGUAGES = "{\"status\":\"true\",\"data\":[{\"language\":\"ca\",\"native\":\"Catala X\",\"name\":\"Catalan\"}]}";

    /**
     * Builds one "id":{...} member of the countries reply's data object. The name is used as both
     * the English and the native name, and the languages array holds the one code given.
     */
    private static String country(String id, String name, String language) {
        return "\"" + id + "\":{\"name\":\"" + name + "\",\"native\":\"" + name + "\",\"phone\":\"1\",\"continent\":\"EU\","
                + "\"capital\":\"C\",\"currency\":\"EUR\",\"languages\":[\"" + language + "\"]}";
    }

    @Test
    public void languagesReplyBeforeCountriesStillNamesTheLanguages() throws Exception {
        MainActivity activity = offline();
        // The languages reply arrives before the countries; the country's language must still show
        // as "Catala X", the native name from this reply.
        activity.onTaskCompleted(LANGUAGES, 1);
        activity.onTaskCountryCompleted("{\"status\":\"true\",\"data\":[{" + country("AD", "Andorra", "ca") + "}]}", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Catala X\n", text(openDialog(activity, "AD"), R.id.tv_languages));
    }

    @Test
    public void countriesOutOfIdOrderKeepHeadersAndIndexRight() throws Exception {
        MainActivity activity = offline();
        // The reply lists the ids as ES, AD, EG.
        activity.onTaskCountryCompleted("{\"status\":\"true\",\"data\":[{" + country("ES", "Spain", "es") + ","
                + country("AD", "Andorra", "ca") + "," + country("EG", "Egypt", "ar") + "}]}", 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Headers come out sorted by letter, while ES stays ahead of EG as in the reply, so
        // countries under one letter keep the reply's order.
        assertEquals(List.of("A", "AD", "E", "ES", "EG"), rows(activity));
        // The index maps E to position 2: A at 0, AD at 1, E at 2.
        assertEquals(Integer.valueOf(2), adapter(activity).getMapIndex().get("E"));
        // Search still pairs each match with its header after the reordering.
        assertEquals(List.of("A", "AD"), search(activity, "andorra"));
        assertEquals(List.of("E", "ES"), search(activity, "spain"));
    }

    // The item holder's own handlers and its language lookup.

    @Test
    public void itemHolderHandlersToastAndShare() throws Exception {
        MainActivity activity = start();
        MyAdapterWord.ItemViewHolder holder = holder(activity, "FR");
        // A bare View with the right id is enough to steer the holder's onClick and onLongClick
        // branches.
        View share = new View(activity);
        share.setId(R.id.ib_share);
        holder.onClick(share);
        assertEquals("Hola", ShadowToast.getTextOfLatestToast());
        View nativeName = new View(activity);
        nativeName.setId(R.id.tv_name_native);
        // The long-click handler returns false, so the event is not marked as consumed.
        assertFalse(holder.onLongClick(nativeName));
        assertEquals("Hey", ShadowToast.getTextOfLatestToast());
        // share() starts a chooser whose wrapped intent carries the text "Hola".
        holder.share();
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hola", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languagesLookUpEachCodeOrGiveNothingWithoutMap() throws Exception {
        MainActivity activity = start();
        MyAdapterWord.ItemViewHolder holder = holder(activity, "FR");
        // Quotes around a code are ignored, each language ends with a newline, and an unknown code
        // prints as "null".
        assertEquals("Català\nnull\n", holder.getLanguages(new String[]{"\"ca\"", "xx"}).toString());
        // With no language map set, the result is empty.
        adapter(activity).setMapLanguages(null);
        assertEquals("", holder.getLanguages(new String[]{"ca"}).toString());
    }
}
