/*
 * Binds a WiFiSimpleInfo into a row of the view_fuli_title_task layout: the name goes into one
 * text view and the score, as decimal text, into another. The row container's background
 * alternates by adapter position. Drawables are loaded through the application object obtained
 * from FortuneApplication.
 */
package com.ju.cai.calendar.cn.model;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.cai.calendar.cn.FortuneApplication;
import com.ju.cai.calendar.cn.R;

public final class TaskTitleItemBinder extends BaseItemBinder<WiFiSimpleInfo> {

  @Override
  protected int getLayoutId() {
    return R.layout.view_fuli_title_task;
  }

  @Override
  protected void bindItem(ItemViewHolder holder, WiFiSimpleInfo entity) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    Intrinsics.checkParameterIsNotNull(entity, "entity");
    View itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
    TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
    Intrinsics.checkExpressionValueIsNotNull(nameView, "holder.itemView.tv_name");
    nameView.setText(entity.getName());
    itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
    TextView scoreView = (TextView) itemView.findViewById(R.id.tv_score);
    Intrinsics.checkExpressionValueIsNotNull(scoreView, "holder.itemView.tv_score");
    // String.valueOf turns the int into text; passing the int straight to setText would make it be
    // read as a string resource id.
    scoreView.setText(String.valueOf(entity.getScore()));
    Log.e("asdsadas", "asddasdas" + holder.getPosition());
    itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
    // Alternate row backgrounds
    if (holder.getPosition() % 2 == 0) {
      ConstraintLayout rowLayout = (ConstraintLayout) itemView.findViewById(R.id.bl_ss);
      Intrinsics.checkExpressionValueIsNotNull(rowLayout, "holder.itemView.bl_ss");
      Application application = FortuneApplication.Companion.getApplication();
      rowLayout.setBackground(application.getDrawable(R.drawable.bg_gray));
    } else {
      ConstraintLayout rowLayout = (ConstraintLayout) itemView.findViewById(R.id.bl_ss);
      Intrinsics.checkExpressionValueIsNotNull(rowLayout, "holder.itemView.bl_ss");
      Application application = FortuneApplication.Companion.getApplication();
      rowLayout.setBackground(application.getDrawable(R.drawable.bg_white));
    }

  }
}
