package com.photoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FontAdapter(String[] items, Context context) {
    }

    public FontAdapter(String[] items, Context context, int height) {
    }

    public void setOnItemClickListener(OnFontClickListener listener) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
