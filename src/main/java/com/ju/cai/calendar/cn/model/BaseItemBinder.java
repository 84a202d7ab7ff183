package com.ju.cai.calendar.cn.model;

import a.e.b.h;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * b and a hand creation and binding to createViewHolder and bindViewHolder.
 */
public abstract class BaseItemBinder<T> extends me.drakeet.multitype.c {

  protected abstract void bindItem(ItemViewHolder holder, T item);

  protected abstract int getLayoutId();

  @Override
  public RecyclerView.ViewHolder b(LayoutInflater inflater, ViewGroup parent) {
    return (RecyclerView.ViewHolder) this.createViewHolder(inflater, parent);
  }

  protected ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    h.b(inflater, "inflater");
    h.b(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View view = inflater.inflate(this.getLayoutId(), parent, false);
    h.a(view, "inflater.inflate(\n      …      false\n            )");
    return new ItemViewHolder(view);
  }

  @Override
  public void a(RecyclerView.ViewHolder holder, Object item) {
    // The cast to T is unchecked, so an item of the wrong type only fails inside bindItem.
    this.bindViewHolder((ItemViewHolder) holder, (T) item);
  }

  protected void bindViewHolder(ItemViewHolder holder, T item) {
    h.b(holder, "holder");
    this.bindItem(holder, item);
  }

}
