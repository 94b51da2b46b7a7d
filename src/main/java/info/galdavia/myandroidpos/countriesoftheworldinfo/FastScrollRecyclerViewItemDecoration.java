/*
 * Paints the index strip and its letters on top of a FastScrollRecyclerView's rows after the rows
 * are drawn. Each frame it reads the letters and the strip width from the list, so the drawing
 * follows the adapter's current index. FastScrollRecyclerView maps a touch to a letter with the
 * same equal-height split, so each drawn letter sits where a touch selects it.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Draws the letter index of a FastScrollRecyclerView down its right edge, one letter per equal
 * share of the list's height.
 */
public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint stripPaint = new Paint();
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FastScrollRecyclerViewItemDecoration(Context context) {
        stripPaint.setColor(Color.argb(64, 0, 0, 0));
        letterPaint.setColor(Color.BLACK);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the letter size follow the user's font-size setting as well as
        // screen density.
        letterPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The cast means this decoration works only on a FastScrollRecyclerView; any other
        // RecyclerView throws ClassCastException here.
        FastScrollRecyclerView list = (FastScrollRecyclerView) parent;
        ArrayList<String> letters = list.getLetters();
        if (letters.isEmpty()) {
            return;
        }
        float left = list.getWidth() - list.indexWidth;
        canvas.drawRect(left, 0, list.getWidth(), list.getHeight(), stripPaint);
        float sectionHeight = list.getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // Centres each glyph in its band: with 12 letters on 600 px, band 0 has its centre at
            // 25 px, and subtracting half of descent plus ascent (ascent is negative) moves the
            // baseline down so the text's middle lands on that centre.
            float baseline = (i + 0.5f) * sectionHeight - (letterPaint.descent() + letterPaint.ascent()) / 2;
            canvas.drawText(letters.get(i), left + list.indexWidth / 2, baseline, letterPaint);
        }
    }
}
