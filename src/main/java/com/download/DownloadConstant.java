/*
 * Holds the download subfolder path that is appended to the app's external cache directory.
 */
package com.download;

public class DownloadConstant {
  public static final String DownloadFilePath = "/longmao/download/";
}
