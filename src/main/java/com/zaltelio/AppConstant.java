/*
 * Holds fixed string constants for the ElnoTo ad setup: an app id, an app name, and default and
 * backup splash ad unit ids.
 */
package com.zaltelio;

public class AppConstant {
  public static final String ElnoToAppId = "YOUR_ELNOTO_APP_ID";
  public static final String ElnoToAppName = "八哥提词大师";
  public static final String ElnoToSplashDefaultAdUnitId = "YOUR_ELNOTO_SPLASH_DEFAULT_AD_UNIT_ID";
  public static final String ElnoToSplashBackupAdUnitId = "YOUR_ELNOTO_SPLASH_BACKUP_AD_UNIT_ID";
}
