/*
 * Plain RecyclerView holder that wraps an inflated row view; it adds only a non-null check on that
 * view, and binders read child views from itemView.
 */
package com.ju.cai.calendar.cn.model;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

  public ItemViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkParameterIsNotNull(itemView, "itemView");
  }
}
