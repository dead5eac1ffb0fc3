/*
 * Targets socialShare picks from its JS type string.
 */
package com.utils.mob;

enum SocialShareType {
    Wechat,
    WechatMoments,
    QQ,
}
