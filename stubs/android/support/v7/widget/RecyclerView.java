/*
 * Stand-in for the Android support library's RecyclerView (recyclerview-v7 is not served here): the
 * framework's own copy in com.android.internal.widget, so Adapter, ViewHolder, LayoutManager and
 * State resolve through it. ItemDecoration is declared again so that a decoration can override a
 * method that takes this RecyclerView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {

        @Override
        public void onDrawOver(Canvas c, com.android.internal.widget.RecyclerView parent, State state) {
            // Throws ClassCastException unless the parent is this subclass; the support library's
            // ItemDecoration has no such cast.
            onDrawOver(c, (RecyclerView) parent, state);
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }
}
