package com.evterio.live.model;

/**
 * A message of a live room's chat: a viewer's words, or a good the anchor puts up (name, price,
 * picture and the shop address it opens).
 */
public class ChatMsg {

    public String userName;
    public String content;
    public String name;
    public String price;
    public String thumbnail;
    public String address;
}
