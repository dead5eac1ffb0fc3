// Stand-in for SecVerify's CustomUIRegister (not served): keeps the views the app adds to the login page.
package com.mob.secverify;

import android.view.View;

import java.util.List;

public class CustomUIRegister {
  public static List<View> views;
  public static CustomViewClickListener listener;

  public static void addCustomizedUi(List<View> views, CustomViewClickListener listener) {
    CustomUIRegister.views = views;
    CustomUIRegister.listener = listener;
  }
}
