package info.galdavia.myandroidpos.countriesoftheworldinfo;

import java.util.HashMap;

/**
 * An adapter that gives the letter index: each letter mapped to the list position it starts at.
 */
public interface FastScrollRecyclerViewInterface {
    /**
     * Each value is passed to scrollToPositionWithOffset, so it must be a position the adapter
     * holds.
     */
    HashMap<String, Integer> getMapIndex();
}
