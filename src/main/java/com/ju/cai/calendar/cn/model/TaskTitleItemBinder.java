package com.ju.cai.calendar.cn.model;

import a.e.b.h;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.cai.calendar.cn.FortuneApplication;
import com.ju.cai.calendar.cn.R;

/**
 * Binds a row with a name and a score. The score is shown as its decimal text.
 */
public final class TaskTitleItemBinder extends BaseItemBinder<WiFiSimpleInfo> {

  @Override
  protected int getLayoutId() {
    return R.layout.view_fuli_title_task;
  }

  @Override
  protected void bindItem(ItemViewHolder holder, WiFiSimpleInfo entity) {
    h.b(holder, "holder");
    h.b(entity, "entity");
    View itemView = holder.itemView;
    h.a(itemView, "holder.itemView");
    TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
    h.a(nameView, "holder.itemView.tv_name");
    nameView.setText((CharSequence) entity.getName());
    itemView = holder.itemView;
    h.a(itemView, "holder.itemView");
    TextView scoreView = (TextView) itemView.findViewById(R.id.tv_score);
    h.a(scoreView, "holder.itemView.tv_score");
    scoreView.setText((CharSequence) String.valueOf(entity.getScore()));
    Log.e("asdsadas", "asddasdas" + holder.getPosition());
    itemView = holder.itemView;
    h.a(itemView, "holder.itemView");
    // Alternate row backgrounds
    if (holder.getPosition() % 2 == 0) {
      ConstraintLayout tt = (ConstraintLayout) itemView.findViewById(R.id.bl_ss);
      h.a(tt, "holder.itemView.bl_ss");
      // Drawables come from the application, not from the row's context.
      Application application = FortuneApplication.Companion.getApplication();
      tt.setBackground(application.getDrawable(R.drawable.bg_gray));
    } else {
      ConstraintLayout tt = (ConstraintLayout) itemView.findViewById(R.id.bl_ss);
      h.a(tt, "holder.itemView.bl_ss");
      Application application = FortuneApplication.Companion.getApplication();
      tt.setBackground(application.getDrawable(R.drawable.bg_white));
    }

  }
}
