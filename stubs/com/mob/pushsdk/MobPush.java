// Stand-in for MobPush (com.mob.pushsdk.MobPush), not served. No push server behind it: the registration id is made
// once per install; a local notification carries extra "pushData" (its title/content/image as JSON), is posted through
// NotificationManager (tapping it launches the app with that extra) and is handed to the registered receivers.
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.mob.MobSDK;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
  private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
  private static int lastId;

  public static void getRegistrationId(MobPushCallback<String> callback) {
    SharedPreferences sp = MobSDK.getContext().getSharedPreferences("mobpush", Context.MODE_PRIVATE);
    String id = sp.getString("registrationId", null);
    if (id == null) sp.edit().putString("registrationId", id = UUID.randomUUID().toString().replace("-", "")).apply();
    callback.onCallback(id);
  }

  public static void addPushReceiver(MobPushReceiver receiver) { receivers.add(receiver); }

  public static void sendLocalNotification(MobPushLocalNotification message, MobPushCallback<MobPushResult> callback) {
    Context ctx = MobSDK.getContext();
    NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    if (!nm.areNotificationsEnabled()) {
      callback.onCallback(new MobPushResult(-1, "notifications are disabled"));
      return;
    }
    HashMap<String, String> data = new HashMap<>();
    data.put("title", message.title);
    data.put("content", message.content);
    data.put("image", message.image);
    message.extrasMap.put("pushData", new JSONObject(data).toString());
    Notification.Builder b = new Notification.Builder(ctx);
    if (Build.VERSION.SDK_INT >= 26) {
      nm.createNotificationChannel(new NotificationChannel("mobpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
      b.setChannelId("mobpush");
    }
    Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    if (launch != null) {
      launch.putExtra("pushData", message.extrasMap.get("pushData"));
      b.setContentIntent(PendingIntent.getActivity(ctx, lastId, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }
    nm.notify(++lastId, b.setContentTitle(message.title).setContentText(message.content)
        .setSmallIcon(ctx.getApplicationInfo().icon != 0 ? ctx.getApplicationInfo().icon : android.R.drawable.ic_dialog_info).build());
    for (MobPushReceiver r : receivers) r.onNotifyMessageReceive(ctx, message);
    callback.onCallback(new MobPushResult(0, "notification " + lastId + " posted"));
  }
}
