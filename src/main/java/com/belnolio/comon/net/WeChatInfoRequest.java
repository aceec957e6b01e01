package com.belnolio.comon.net;

import java.io.Serializable;

/**
 * 微信支付页的入参，经 Intent 传给支付页（"INTENT_KEY_DATA"）。现有代码只传递它，不读取字段
 */
public class WeChatInfoRequest implements Serializable {
}
