package com.zenbefen.evterio.base.business.model;

/**
 * A member of a circle.
 */
public class MemberModel {
}
