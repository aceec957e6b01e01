// Stand-in for the JPush SDK (cn.jpush.android.api.CustomMessage): a custom (in-app) message.
package cn.jpush.android.api;

/** A custom message that the SDK hands to the receiver; no push service delivers one here. */
public class CustomMessage {
}
