/*
 * Mutable request fields passed to IInteract's like, count and comment-count calls, all public and
 * set directly by callers.
 */
package com.zenbefen.evterio.base.service.interact;

public class SupportInfo {

    public String id;

    public String type;

    public String name;
    /**
     * 0:评论 1:赞
     */
    public int ACTION = 1;


    public String countType;


    public int countNum;

    public String companyId;
    public String sid;

    public String productId;
}
