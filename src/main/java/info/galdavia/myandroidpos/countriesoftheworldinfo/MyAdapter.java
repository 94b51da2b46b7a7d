package info.galdavia.myandroidpos.countriesoftheworldinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is content adapter class which implements FastScrollRecyclerViewInterface to allow the fast scrolling.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>  implements FastScrollRecyclerViewInterface ,Filterable {

    /**
     * Maps a first letter to the list position used when jumping from the fast-scroll index.
     */
    private HashMap<String, Integer> mMapIndex;
    ArrayList<String> mDataset;
    CustomFilter filter;
    ArrayList<String> filterList;
    Context context;

    /**
     * Initialize the dataset of the Adapter
     *
     * @param dataSet list containing the data to populate views to be used by RecyclerView
     */
    public MyAdapter(Context context,ArrayList<String> dataSet, HashMap<String, Integer> mapIndex) {
        this.context = context;
        mDataset = dataSet;
        mMapIndex = mapIndex;
        // filterList and mDataset are the same list object at construction, so changes through one
        // are seen through the other.
        this.filterList =dataSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_text_view, parent, false);

        return new ViewHolder((TextView) v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        holder.mTextView.setText(mDataset.get(position));

        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Return the section index map used by the fast scroller
    @Override
    public HashMap<String, Integer> getMapIndex() {
        return mMapIndex;
    }



    @Override
    public Filter getFilter() {
        // The filter is created once and bound to the list held at that time. Later changes to
        // filterList are not seen by it.
        if (filter==null) {
            filter = new CustomFilter(filterList, MyAdapter.this);
        }
        return filter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView mTextView;
        ItemClickListener itemClickListener;

        public ViewHolder(TextView v) {
            super(v);
            mTextView = v;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This relies on onBindViewHolder having set a listener first. A click before binding
            // would hit a null listener.
            itemClickListener.onItemClick(view, getLayoutPosition());
        }

        public void setItemClickListener(ItemClickListener ic) {
            this.itemClickListener = ic;
        }
    }
}
