// Stand-in for MobPush's MobPushLocalNotification (not served): a notification the app posts itself.
package com.mob.pushsdk;

public class MobPushLocalNotification extends MobPushNotifyMessage {
  public void setTitle(String title) { this.title = title; }
  public void setContent(String content) { this.content = content; }
  public void setImage(String image) { this.image = image; }
}
