// Stand-in for ShareSDK's Platform (not served). No social service behind it: its one local account signs in
// without asking, and it takes a share when the share carries what its type needs (a webpage share needs a url).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
  public static final int SHARE_WEBPAGE = 4;
  public static final int ACTION_USER_INFOR = 8, ACTION_SHARE = 9;

  private final String name;
  private PlatformActionListener listener;

  Platform(String name) { this.name = name; }

  public void SSOSetting(boolean disableSSO) { }

  public void removeAccount(boolean removeCookie) { }

  public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

  // Profile of the given account, or of the one that signs in when null.
  public void showUser(String account) {
    String id = account != null ? account : UUID.nameUUIDFromBytes(name.getBytes()).toString();
    HashMap<String, Object> res = new HashMap<>();
    res.put("userID", id);
    res.put("nickname", name + " user " + id.substring(0, 4));
    res.put("platform", name);
    listener.onComplete(this, ACTION_USER_INFOR, res);
  }

  public void share(ShareParams sp) {
    String url = (String) sp.map.get("url");
    if (Integer.valueOf(SHARE_WEBPAGE).equals(sp.map.get("shareType")) && (url == null || url.isEmpty())) {
      listener.onError(this, ACTION_SHARE, new IllegalArgumentException(name + ": a webpage share needs a url"));
    } else {
      listener.onComplete(this, ACTION_SHARE, new HashMap<>(sp.map));
    }
  }

  public static class ShareParams {
    final HashMap<String, Object> map = new HashMap<>();
    public void setTitle(String s) { map.put("title", s); }
    public void setTitleUrl(String s) { map.put("titleUrl", s); }
    public void setText(String s) { map.put("text", s); }
    public void setImageUrl(String s) { map.put("imageUrl", s); }
    public void setSiteUrl(String s) { map.put("siteUrl", s); }
    public void setUrl(String s) { map.put("url", s); }
    public void setShareType(int t) { map.put("shareType", t); }
  }
}
