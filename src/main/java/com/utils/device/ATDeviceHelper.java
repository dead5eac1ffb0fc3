/*
 * Process-wide singleton that reports device and app facts and opens system screens through the
 * Context passed to setContext. All instance methods except getSystemVersion and getDeviceCode
 * read mContext, so setContext must run before them. The two screen-size methods are static and
 * use the Context they are given. Package-manager lookups turn a missing package into null or 0
 * instead of an exception, and each screen opens through start.
 */
package com.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public class ATDeviceHelper {

  private static final ATDeviceHelper instance = new ATDeviceHelper();

  public static ATDeviceHelper shared() {
    return instance;
  }

  private Context mContext;

  public void setContext(Context context) {
    mContext = context;
  }

  // ---------------- Device and app info --------------------
  public String getIdfa() {
    return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public String getPackageName() {
    return mContext.getPackageName();
  }

  public String getSystemVersion() {
    return Build.VERSION.RELEASE;
  }

  public String getChannel() {
    try {
      ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      // Null when the manifest has no meta-data, when it has no CHANNEL key, or when the package
      // lookup fails.
      return info.metaData == null ? null : info.metaData.getString("CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public String getAppName() {
    return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
  }

  public String getDeviceCode() {
    return Build.MODEL;
  }

  public String getAppVersionName() {
    PackageInfo info = getPackageInfo();
    return info == null ? null : info.versionName;
  }

  public int getAppVersionCode() {
    PackageInfo info = getPackageInfo();
    // 0 marks a failed lookup, because getPackageInfo returns null in that case.
    return info == null ? 0 : info.versionCode;
  }

  private PackageInfo getPackageInfo() {
    try {
      return mContext.getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public static int getScreenWidthInPx(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeightInPx(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  // ---------------- System pages --------------------
  public void openAlbum() {
    start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
  }

  public void openLocalPath(String path) {
    File file = new File(path);
    // The authority is the package name plus ".provider". A FileProvider with that authority,
    // whose paths cover the file, must be declared, otherwise getUriForFile throws
    // IllegalArgumentException.
    Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".provider", file);
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, type == null ? "*/*" : type);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    start(intent);
  }

  public void openAppSetting() {
    start(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
  }

  public void openSystemSetting() {
    start(new Intent(Settings.ACTION_SETTINGS));
  }

  private void start(Intent intent) {
    // mContext may be the application context, and starting an activity from outside an Activity
    // without this flag throws.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(intent);
  }
}
