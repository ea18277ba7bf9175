package com.pelteza.bba.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one item view in a multi-type list, handed to ItemViewDelegate.convert.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
