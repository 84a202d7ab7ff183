/*
 * Base for MultiType item binders: it inflates the layout named by getLayoutId into an
 * ItemViewHolder and hands binding to bindItem, with the item cast to T. Subclasses supply only
 * the layout id and the binding logic.
 */
package com.ju.cai.calendar.cn.model;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemBinder<T> extends me.drakeet.multitype.ItemViewBinder {

  protected abstract void bindItem(ItemViewHolder holder, T item);

  protected abstract int getLayoutId();

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    return this.createViewHolder(inflater, parent);
  }

  protected ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed so
    // the layout parameters from the XML are applied.
    View view = inflater.inflate(this.getLayoutId(), parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(\n      …      false\n            )");
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    // Both casts are unchecked, so this binder must only be registered for items of type T.
    this.bindViewHolder((ItemViewHolder) holder, (T) item);
  }

  protected void bindViewHolder(ItemViewHolder holder, T item) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    this.bindItem(holder, item);
  }

}
