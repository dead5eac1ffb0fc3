/*
 * Singleton around ShareSDK login and social sharing, plus Android system share sheets for text or
 * images. When an image path does not decode as a local file, Picasso downloads it, and the loader
 * target is kept in a field while it runs. shareWithBitmap writes the bitmap to one cache file and
 * returns a FileProvider URI, and the share intents grant read access to it. Promises resolve when
 * the chooser is launched, not when the user finishes sharing. init submits privacy consent and
 * then initializes MobSDK.
 */
package com.utils.mob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.react.bridge.Promise;
import com.mob.MobSDK;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ATMobHelper {
// Constructor

  private static final ATMobHelper sharedInstance = new ATMobHelper();

  /**
   * Created eagerly when the class loads; the private constructor below blocks other instances.
   */
  public static ATMobHelper shared() {
    return sharedInstance;
  }

  private ATMobHelper() { }

  // Picasso holds a target only weakly: keep the last one here, or it may be collected before its image loads
  private Target target;

  // Login
  public void loginWithPlatform(String platformType, PlatformActionListener platformActionListener) {
    Platform plat = ShareSDK.getPlatform(platformType);
    plat.SSOSetting(false);
    // Clears the stored account before showUser, so each login goes through authorization again;
    // results come only through the listener.
    plat.removeAccount(true);
    plat.setPlatformActionListener(platformActionListener);
    plat.showUser(null);
  }

  // Share
  public void systemShareWithParams(Activity context, HashMap<String, String> params, Promise promise) {
    // Keys map as written: "url" is used as text and "content" as title. With both present
    // EXTRA_TEXT gets the url value, with only content it gets content, and the image is used only
    // when both are null.
    String text = params.get("url");
    String title = params.get("content");
    String imageUrl = params.get("imagePath");

    if ((title != null? title : text) != null) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, text != null ? text : title);
      intent.setType("text/plain");
      context.startActivity(Intent.createChooser(intent, null));
      promise.resolve(null);
    } else if (imageUrl != null){
      // imagePath is read as a URI and its path is decoded as a local file; for a remote URL that
      // path usually names no file, so decoding gives null and Picasso loads the full URL instead.
      Uri uri = Uri.parse(imageUrl);
      String path = new File(uri.getPath()).getAbsolutePath();
      Bitmap bmp = BitmapFactory.decodeFile(path);
      if (bmp != null) {
        Uri streamUri = shareWithBitmap(bmp, context);
        context.startActivity(ShareCompat.IntentBuilder.from(context)
          .setType("image/jpeg")
          .setStream(streamUri)
          .createChooserIntent()
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        promise.resolve(null);
      } else {
        // Assigning the field keeps a strong reference while loading; a later share replaces it.
        Picasso.get().load(imageUrl).into(target = new Target() {
          @Override
          public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            Uri streamUri = shareWithBitmap(bitmap, context);
            context.startActivity(ShareCompat.IntentBuilder.from(context)
              .setType("image/jpeg")
              .setStream(streamUri)
              .createChooserIntent()
              .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            promise.resolve(null);
          }
          @Override
          public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            promise.reject("-2", "failed");
          }
          @Override
          public void onPrepareLoad(Drawable placeHolderDrawable) { }
        });
      }
    } else {
      promise.reject("-2", "failed");
    }
  }

  public void callSystemShare(Activity context, HashMap<String, String> params, Promise promise) {
    String title = params.get("content");
    String imageUrl = params.get("imagePath");
    final Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    if (title != null && imageUrl != null) {
      intent.setType("image/*");
    } else if (title != null) {
      intent.setType("text/plain");
    } else if (imageUrl != null) {
      intent.setType("image/jpeg");
    }
    if (title != null) {
      intent.putExtra(Intent.EXTRA_TEXT, title);
    }
    if (imageUrl != null) {
      Uri uri = Uri.parse(imageUrl);
      String path = new File(uri.getPath()).getAbsolutePath();
      Bitmap bmp = BitmapFactory.decodeFile(path);
      // The grant flag is set before either branch, so it is already on the intent when the stream
      // extra is added after an async download.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      if (bmp == null) {
        Picasso.get().load(imageUrl).into(target = new Target() {
          @Override
          public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            intent.putExtra(Intent.EXTRA_STREAM, shareWithBitmap(bitmap, context));
            context.startActivity(Intent.createChooser(intent, ""));
            promise.resolve(null);
          }
          @Override
          public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            promise.reject("-2", "failed");
          }
          @Override
          public void onPrepareLoad(Drawable placeHolderDrawable) { }
        });
      } else {
        intent.putExtra(Intent.EXTRA_STREAM, shareWithBitmap(bmp, context));
        context.startActivity(Intent.createChooser(intent, ""));
        promise.resolve(null);
      }
    } else {
      context.startActivity(Intent.createChooser(intent, ""));
      promise.resolve(null);
    }
  }

  /**
   * Each call overwrites the same tmp.jpg in the app cache's sharable folder, so a newer share
   * replaces an older one's file. The authority is the package name plus ".provider" and has to
   * match a FileProvider declared for the app; any exception makes this return null.
   */
  private Uri shareWithBitmap(Bitmap bitmap, Activity context) {
    try {
      File dir = new File(context.getCacheDir().getPath() + "/sharable");
      if (!dir.exists()) { dir.mkdir(); }
      String path = dir.getPath() + "/tmp.jpg";
      FileOutputStream out = new FileOutputStream(path);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();
      File tmp = new File(path);
      return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", tmp);
    } catch (Exception e) {}
    return null;
  }

  // ShareSDK
  public void init(Context context) {
    // Reports privacy consent as granted before MobSDK is initialized.
    MobSDK.submitPolicyGrantResult(true);
    MobSDK.init(context);
  }

  public void socialShareWithType(String title, String text, String imageUrl, String url, SocialShareType type, PlatformActionListener platformActionListener) {
    Platform.ShareParams sp = new Platform.ShareParams();
    sp.setTitle(title);
    // The same url is used as title link, site link and page link, and the share goes out as a
    // webpage.
    sp.setTitleUrl(url);
    sp.setText(text);
    sp.setImageUrl(imageUrl);
    sp.setSiteUrl(url);

    Platform plat = null;
    sp.setUrl(url);
    // Picks the platform for the requested type; the share result reaches the caller only through
    // the listener.
    if (type == SocialShareType.QQ) {
      plat = ShareSDK.getPlatform(QQ.NAME);
    } else if (type == SocialShareType.Wechat) {
      plat = ShareSDK.getPlatform(Wechat.NAME);
    } else if (type == SocialShareType.WechatMoments) {
      plat = ShareSDK.getPlatform(WechatMoments.NAME);
    }
    sp.setShareType(Platform.SHARE_WEBPAGE);
    plat.setPlatformActionListener(platformActionListener);
    plat.share(sp);
  }

}
