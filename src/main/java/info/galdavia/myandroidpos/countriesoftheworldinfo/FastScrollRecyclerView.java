package info.galdavia.myandroidpos.countriesoftheworldinfo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list with a letter index down its right edge, drawn by FastScrollRecyclerViewItemDecoration.
 * A touch or drag on the index scrolls the touched letter's first position to the top; other
 * touches reach the list as usual.
 */
public class FastScrollRecyclerView extends RecyclerView {

    /**
     * Width of the index strip, in pixels.
     */
    final float indexWidth;
    private boolean indexTouched;

    public FastScrollRecyclerView(Context context) {
        super(context);
        // The strip is 24 dp wide in pixels: a density of 2.0 gives 48 px.
        indexWidth = 24 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The letters of the adapter's index, in their order; empty while there is none.
     */
    ArrayList<String> getLetters() {
        // Letters come in the map's key-set iteration order. The decoration reads this same list,
        // so drawn and touched letters agree.
        HashMap<String, Integer> mapIndex = getAdapter() instanceof FastScrollRecyclerViewInterface
                ? ((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex() : null;
        return mapIndex == null ? new ArrayList<String>() : new ArrayList<String>(mapIndex.keySet());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming a down on the index keeps child rows from taking the touch.
        return isOnIndex(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down decides. Later moves and the up follow it, so a drag that leaves the strip
        // keeps scrolling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            indexTouched = isOnIndex(event);
        }
        if (!indexTouched) {
            return super.onTouchEvent(event);
        }
        ArrayList<String> letters = getLetters();
        // A height of 1200 with 12 letters and y = 420 gives 420 / 1200 * 12 = 4.2, so the section
        // is 4.
        int section = (int) (event.getY() / getHeight() * letters.size());
        // A drag can go above or below the list, which gives a negative section or one of at least
        // size; clamping keeps it a valid letter.
        section = Math.max(0, Math.min(section, letters.size() - 1));
        int position = ((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex().get(letters.get(section));
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // The flag clears on up or cancel, so the next gesture decides afresh.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            indexTouched = false;
        }
        return true;
    }

    private boolean isOnIndex(MotionEvent event) {
        // Only a down inside the strip counts, and only while there are letters; with no index
        // every touch goes to the list.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() >= getWidth() - indexWidth
                && !getLetters().isEmpty();
    }
}
