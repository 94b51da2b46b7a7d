/*
 * Checks that MyAdapter's filter narrows mDataset to the matching words and that an empty query
 * brings back the whole list. The filter's results arrive through the main looper, so each step
 * waits by idling that looper.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {

    @Test
    public void filterKeepsMatchingWordsAndEmptyQueryKeepsAll() throws Exception {
        ArrayList<String> words = new ArrayList<>(List.of("Andorra", "Canada", "Chad", "Peru"));
        MyAdapter adapter = new MyAdapter(RuntimeEnvironment.getApplication(), words, new HashMap<String, Integer>());
        adapter.getFilter().filter("ad");
        // The count leaving 4 marks the first results as published. For "ad", that leaves Canada
        // and Chad, while Andorra and Peru drop out.
        Screen.await(() -> adapter.getItemCount() != 4);
        assertEquals(List.of("Canada", "Chad"), adapter.mDataset);
        adapter.getFilter().filter("");
        // An empty query is expected to give back all four words in their first order.
        Screen.await(() -> adapter.getItemCount() == 4);
        assertEquals(words, adapter.mDataset);
    }
}
