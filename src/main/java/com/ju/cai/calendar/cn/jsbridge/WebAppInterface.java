/*
 * Exposes device, app and locale details to page scripts through methods marked for the JavaScript
 * bridge, each returning a plain value or a JSON string. Answers come from the context passed to
 * the constructor, static Build fields or the token pool. Most getters fall back to an empty
 * string, null or -1 when that context is null instead of throwing, and no method keeps state
 * besides the context.
 */
package com.ju.cai.calendar.cn.jsbridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ju.cai.calendar.cn.network.TokenPool;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface {
  /**
   * Source of package, resource and configuration data; may be null, which most getters check
   * first.
   */
  private Context context;

  public WebAppInterface(Context context) {
    this.context = context;
  }

  @JavascriptInterface
  public String getParamStringValue(String paramName, String url) {
    return "";
  }

  @JavascriptInterface
  public boolean belongsToExperiment(String s) {
    return false;
  }

  @JavascriptInterface
  public void openInNewTab(String url) {
  }

  @JavascriptInterface
  public String getPackageName() {
    if (context == null) {
      return null;
    }
    return context.getPackageName();
  }

  /**
   * Looks up this app's own PackageInfo by its package name and returns the integer versionCode;
   * returns -1 when there is no context or the package lookup fails.
   */
  @JavascriptInterface
  public int getAppVersion() {
    if (context == null) {
      return -1;
    }
    try {
      PackageInfo info = context.getPackageManager()
          .getPackageInfo(getPackageName(), 0);
      return info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return -1;
  }

  @JavascriptInterface
  public String getAppName() {
    if (context == null) {
      return "";
    }
    // labelRes is the resource id of the application label, so the label text is resolved as a
    // string resource of this context.
    return context.getString(context.getApplicationInfo().labelRes);
  }

  @JavascriptInterface
  public String getChannelCode() {
    return "000000";
  }

  @JavascriptInterface
  public boolean isWifi() {
    return true;
  }

  @JavascriptInterface
  public String getNetworkType() {
    return "wifi";
  }

  @JavascriptInterface
  public String getMncNetwork() {
    return "";
  }

  @JavascriptInterface
  public String getCooTekToken() {
    // Returns whatever the shared token pool currently holds.
    return TokenPool.instance.getToken();
  }

  @JavascriptInterface
  public String getPlatform() {
    return "android";
  }

  @JavascriptInterface
  public String getIdentifier() {
    return "";
  }

  @JavascriptInterface
  public void showToast(String s) {
    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
  }

  @JavascriptInterface
  public String getExperimentMark() {
    return "";
  }

  @JavascriptInterface
  public String getKey(String s) {
    return "";
  }

  @JavascriptInterface
  public void setKey(String s, String s1) {
  }

  @JavascriptInterface
  public void usageRecord(String s, String s1, String s2) {
  }

  @JavascriptInterface
  public void usageRecord(String s, String s1) {

  }

  @JavascriptInterface
  public void recordTTAppLogEvent(String s, String s1) {

  }

  @JavascriptInterface
  public boolean launchApp(String packageName) {
    return false;
  }

  @JavascriptInterface
  public void triggerDiversion(String s) {

  }

  @JavascriptInterface
  public String getCountryCode() {
    if (context == null) {
      return "";
    }
    Resources resources = context.getResources();
    if (resources == null) {
      return "";
    }
    Configuration config = resources.getConfiguration();
    // Gives the region part of the current configuration locale, for example "CN" for zh_CN, or an
    // empty string when the locale has no region.
    return config.locale.getCountry();
  }

  @JavascriptInterface
  public String getLocaleString() {
    if (context == null) {
      return "";
    }
    Resources resources = context.getResources();
    Configuration config = resources.getConfiguration();
    // Returns the full locale in Locale.toString form, such as "zh_CN", or just "en" when no
    // region is set.
    return config.locale.toString();
  }


  @JavascriptInterface
  public String getNativeString(String name) {
    // Looks the name up among this app's own string resources.
    return getNativeString(name, getPackageName());
  }

  @JavascriptInterface
  public String getNativeString(String name, String packageName) {
    try {
      Resources resources = context.getResources();
      // getIdentifier returns 0 for an unknown name or package, and getString(0) then throws
      // NotFoundException, so an unknown name ends up as an empty string.
      int id = resources.getIdentifier(name, "string", packageName);
      return resources.getString(id);
    } catch (Resources.NotFoundException e) {
      return "";
    }
  }

  @JavascriptInterface
  public void pasteBoard(String s) {

  }

  @JavascriptInterface
  public void starToGooglePlay(String s) {

  }

  @JavascriptInterface
  public String getDisplayMetrics() {
    if (context == null) {
      return "";
    }

    // Builds one flat JSON object: first the fixed DisplayMetrics density bucket constants, then
    // this screen's size in pixels, density factors and dpi values.
    JSONObject jo = new JSONObject();
    try {
      jo.put("DENSITY_LOW", DisplayMetrics.DENSITY_LOW);
      jo.put("DENSITY_MEDIUM", DisplayMetrics.DENSITY_MEDIUM);
      jo.put("DENSITY_HIGH", DisplayMetrics.DENSITY_HIGH);
      jo.put("DENSITY_XHIGH", DisplayMetrics.DENSITY_XHIGH);
      jo.put("DENSITY_DEFAULT", DisplayMetrics.DENSITY_DEFAULT);

      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();

      jo.put("widthPixels", metrics.widthPixels);
      jo.put("heightPixels", metrics.heightPixels);
      jo.put("density", metrics.density);
      jo.put("densityDpi", metrics.densityDpi);
      jo.put("scaledDensity", metrics.scaledDensity);
      jo.put("xdpi", metrics.xdpi);
      jo.put("ydpi", metrics.ydpi);
      jo.put("scaledDensity", metrics.scaledDensity);
      jo.put("scaledDensity", metrics.scaledDensity);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jo.toString();
  }

  @JavascriptInterface
  public String getDeviceInfo() {
    // Collects static Build fields into a JSON object with the OS version details nested under
    // "VERSION"; it needs no context, so it answers even when the context is null.
    JSONObject jo = new JSONObject();
    try {
      jo.put("ID", Build.ID);
      jo.put("DISPLAY", Build.DISPLAY);
      jo.put("PRODUCT", Build.PRODUCT);
      jo.put("DEVICE", Build.DEVICE);
      jo.put("BOARD", Build.BOARD);
      jo.put("CPU_ABI", Build.CPU_ABI);
      jo.put("MANUFACTURER", Build.MANUFACTURER);
      jo.put("BRAND", Build.BRAND);
      jo.put("MODEL", Build.MODEL);
      jo.put("TYPE", Build.TYPE);
      jo.put("USER", Build.USER);
      jo.put("HOST", Build.HOST);
      // Build.TIME is stored as a number, the build time in epoch milliseconds.
      jo.put("TIME", Build.TIME);

      JSONObject joVersion = new JSONObject();
      joVersion.put("SDK_INT", Build.VERSION.SDK_INT);
      joVersion.put("INCREMENTAL", Build.VERSION.INCREMENTAL);
      joVersion.put("RELEASE", Build.VERSION.RELEASE);
      joVersion.put("CODENAME", Build.VERSION.CODENAME);

      jo.put("VERSION", joVersion);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jo.toString();
  }
}
