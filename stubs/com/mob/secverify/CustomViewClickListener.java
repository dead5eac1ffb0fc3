// Stand-in for SecVerify's CustomViewClickListener (not served): clicks on views added to the login page.
package com.mob.secverify;

import android.view.View;

public interface CustomViewClickListener {
  void onClick(View view);
}
