/*
 * About screen that shows the app's version name and closes when the back icon is tapped. Views
 * are looked up through a per-activity cache.
 */
package com.ju.cai.calendar.cn.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.base.BaseActivity;
import com.ju.cai.calendar.cn.utils.ProcessUtils;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {

  private HashMap<Integer, View> viewCache;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this).transparentStatusBar().init();
    setContentView(R.layout.activity_about_us);
    setupViews();
  }

  private void setupViews() {
    // The version text comes from ProcessUtils for this context; a missing view here would throw
    // on setText.
    TextView versionView = (TextView) findCachedViewById(R.id.tv_version_num);
    versionView.setText(ProcessUtils.INSTANCE.getVersionName(this));
    ((ImageView) findCachedViewById(R.id.ic_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  /**
   * Views are cached by id after the first lookup; ids not found in the layout store null and are
   * looked up again on every call.
   */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
