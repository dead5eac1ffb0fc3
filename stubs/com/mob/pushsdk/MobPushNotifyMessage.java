// Stand-in for MobPush's MobPushNotifyMessage (not served): a notification with its extras.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
  String title, content, image;
  final HashMap<String, String> extrasMap = new HashMap<>();

  public HashMap<String, String> getExtrasMap() { return extrasMap; }
}
