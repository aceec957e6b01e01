package com.evterio.news.model;

/**
 * Answer of a linked-broadcast label's list (the shape of YunnanModel).
 */
public class YunnanDataModel extends YunnanModel {
}
