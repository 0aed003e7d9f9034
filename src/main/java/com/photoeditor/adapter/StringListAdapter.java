package com.photoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A horizontal strip of square items, one per string. Each item keeps its string as its tag and
 * hands it on when tapped.
 */
abstract class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    final String[] items;
    final Context context;
    /**
     * The item side; 0 takes the height of the list itself.
     */
    final int height;

    StringListAdapter(String[] items, Context context, int height) {
        this.items = items;
        this.context = context;
        this.height = height;
    }

    abstract View createView();

    abstract void bind(View view, String item, int size);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createView();
        int size = height > 0 ? height : parent.getHeight();
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(items[position]);
        bind(holder.itemView, items[position], holder.itemView.getLayoutParams().height);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
