package com.zenbefen.evterio.base.business.model;

/**
 * A module in detail.
 */
public class ModuleDetailModel {
}
