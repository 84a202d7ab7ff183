/*
 * Shows a screen with a back button and a button that opens this app's system settings page.
 * onCreate sets the layout, applies a white status bar with dark icons through ImmersionBar, and
 * then registers the activity as the click listener for both buttons; onClick routes taps by view
 * id.
 */
package com.ju.cai.calendar.cn.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.base.BaseActivity;
import com.ju.cai.calendar.cn.views.CustomToast;

import java.util.HashMap;

public final class RevocationActivity extends BaseActivity implements
    View.OnClickListener {

  private HashMap viewCache;

  private final void setupClickListeners() {
    ImageView iv_back = (ImageView) this.findViewCached(R.id.iv_back);
    if (iv_back != null) {
      iv_back.setOnClickListener(this);
    }

    TextView btn_go_set = (TextView) this.findViewCached(R.id.btn_go_set);
    if (btn_go_set != null) {
      btn_go_set.setOnClickListener(this);
    }

  }

  /**
   * Caches lookups by id. A view that is not found is stored as null and looked up again on the
   * next call.
   */
  @Override
  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onClick(View v) {
    Integer clickedId = null;
    if (v != null) {
      clickedId = v.getId();
    }

    // A tap on iv_back closes the screen and a tap on btn_go_set opens settings; a null view or
    // any other id does nothing.
    if (clickedId == null || clickedId != com.pocket.games.cn.R.id.iv_back) {
      if (clickedId != null && clickedId == com.pocket.games.cn.R.id.btn_go_set) {
        try {
          // Open this app's system settings page
          Intent intent = new Intent();
          intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.setData(Uri.parse("package:" + this.getPackageName()));
          this.startActivity(intent);
        } catch (Throwable e) {
          // If startActivity throws, for example because no activity handles the settings intent,
          // the tap shows a toast instead of crashing.
          CustomToast.Companion.showShort(this,
              "\u8df3\u8f6c\u6743\u9650\u754c\u9762\u5931\u8d25\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u6253\u5f00");
        }
      }
    } else {
      this.finish();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_revocation);
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.statusBarColor(R.color.white);
    immersionBar.statusBarDarkFont(true);
    immersionBar.fitsSystemWindows(true);
    immersionBar.init();
    this.setupClickListeners();
  }
}
