package com.evterio.seedingmaster.model;

/**
 * A label (master category) in detail.
 */
public class LabelDetailModel {
}
