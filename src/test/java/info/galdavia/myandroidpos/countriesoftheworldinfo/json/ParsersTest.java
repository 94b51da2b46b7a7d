/*
 * Checks the language parser ParseContent and the country parser ParseCountriesContent against
 * hand-written replies. Only status "true" counts as success. Bad replies give empty lists and the
 * error code "No data" unless a message is present. An entry that fails partway stops reading but
 * keeps the entries before it, and a countries reply without an AD entry gives nothing.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import info.galdavia.myandroidpos.countriesoftheworldinfo.model.CountryModel;
import info.galdavia.myandroidpos.countriesoftheworldinfo.model.LanguageModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the two service replies' parsers.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * Both parsers are built with null, because these tests only pass reply strings to their
     * methods.
     */
    private final ParseContent languages = new ParseContent(null);
    private final ParseCountriesContent countries = new ParseCountriesContent(null);

    @Test
    public void onlyStatusTrueIsReadAndBadRepliesGiveNothing() {
        // There are three failing replies: status "false", no status at all, and plain text that
        // is not JSON.
        for (String reply : new String[]{"{\"status\":\"false\",\"data\":[]}", "{\"data\":[]}", "Connection refused"}) {
            assertFalse(languages.isSuccess(reply));
            assertFalse(countries.isSuccess(reply));
            assertTrue(languages.getInfo(reply).isEmpty());
            // The countries getInfo takes a second argument, which is null here.
            assertTrue(countries.getInfo(reply, null).isEmpty());
        }
    }

    @Test
    public void errorCodeIsTheMessageOrNoData() {
        assertEquals("Closed", languages.getErrorCode("{\"status\":\"false\",\"message\":\"Closed\"}"));
        assertEquals("Closed", countries.getErrorCode("{\"status\":\"false\",\"message\":\"Closed\"}"));
        // Without a message, or with text that is not JSON, the error code falls back to "No
        // data".
        for (String reply : new String[]{"{\"status\":\"false\"}", "Connection refused"}) {
            assertEquals("No data", languages.getErrorCode(reply));
            assertEquals("No data", countries.getErrorCode(reply));
        }
    }

    @Test
    public void languagesFailurePartwayKeepsTheEntriesBefore() {
        // The second entry has no "native" or "name", so reading stops there and only "ca"
        // remains.
        ArrayList<LanguageModel> read = languages.getInfo("{\"status\":\"true\",\"data\":["
                + "{\"language\":\"ca\",\"native\":\"Català\",\"name\":\"Catalan\"},{\"language\":\"xx\"}]}");
        assertEquals(1, read.size());
        assertEquals("ca", read.get(0).getLanguage());
        assertEquals("Català", read.get(0).getNativeLanguage());
    }

    @Test
    public void countriesFailurePartwayKeepsTheEntriesBeforeAndNoLanguagesGiveOneEmptyCode() {
        // "XX" lacks most fields, so only AD is read.
        ArrayList<CountryModel> read = countries.getInfo("{\"status\":\"true\",\"data\":[{"
                + "\"AD\":{\"name\":\"Andorra\",\"native\":\"Andorra\",\"phone\":\"376\",\"continent\":\"EU\","
                + "\"capital\":\"Andorra la Vella\",\"currency\":\"EUR\",\"languages\":[]},"
                + "\"XX\":{\"name\":\"Nowhere\"}}]}", null);
        assertEquals(1, read.size());
        assertEquals("Andorra la Vella", read.get(0).getCapital());
        // An empty languages array gives one empty code, not an empty array.
        assertArrayEquals(new String[]{""}, read.get(0).getLanguages());
    }

    @Test
    public void countryLanguageCodesAreReadWithoutQuotes() {
        ArrayList<CountryModel> read = countries.getInfo("{\"status\":\"true\",\"data\":[{"
                + "\"AD\":{\"name\":\"Andorra\",\"native\":\"Andorra\",\"phone\":\"376\",\"continent\":\"EU\","
                + "\"capital\":\"Andorra la Vella\",\"currency\":\"EUR\",\"languages\":[\"ca\",\"es\"]}}]}", null);
        // The codes come back as ca and es, without their JSON quotes.
        assertArrayEquals(new String[]{"ca", "es"}, read.get(0).getLanguages());
    }

    @Test
    public void countriesWithoutAndorraGiveNothing() {
        // A reply holding only FR gives an empty list.
        assertTrue(countries.getInfo("{\"status\":\"true\",\"data\":[{\"FR\":{\"name\":\"France\"}}]}", null).isEmpty());
    }
}
