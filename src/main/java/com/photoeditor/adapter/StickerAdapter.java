package com.photoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StickerAdapter(String[] items, Context context) {
    }

    public StickerAdapter(String[] items, Context context, int height) {
    }

    public void setOnItemClickListener(OnStickerClickListener listener) {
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
