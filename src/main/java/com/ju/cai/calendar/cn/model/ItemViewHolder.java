package com.ju.cai.calendar.cn.model;

import a.e.b.h;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder. Binders look up child views from itemView on each bind.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

  public ItemViewHolder(View itemView) {
    super(itemView);
    h.b(itemView, "itemView");
  }
}
