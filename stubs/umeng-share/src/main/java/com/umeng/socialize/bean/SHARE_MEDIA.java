// Stand-in for UMeng share (com.umeng.socialize.bean.SHARE_MEDIA): the platforms app B names.
package com.umeng.socialize.bean;

/** A share or login platform. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
