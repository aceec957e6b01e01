package com.evterio.news.model;

/**
 * Answer of a live label's streams in the linked broadcast (the shape of YunnanModel).
 */
public class YunnanLiveModel extends YunnanModel {
}
