package com.evterio.news.model;

/**
 * Answer of a topic's contents in the linked broadcast (the shape of YunnanModel).
 */
public class YunnanContentModel extends YunnanModel {
}
