// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), not served: hands out the stand-in platforms.
package cn.sharesdk.framework;

import java.util.Arrays;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
  public static Platform getPlatform(String name) {
    return Arrays.asList(QQ.NAME, Wechat.NAME, WechatMoments.NAME).contains(name) ? new Platform(name) : null;
  }
}
