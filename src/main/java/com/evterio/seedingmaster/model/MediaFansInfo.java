package com.evterio.seedingmaster.model;

/**
 * A fan of a media account.
 */
public class MediaFansInfo {
}
