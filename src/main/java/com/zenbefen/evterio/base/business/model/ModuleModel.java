package com.zenbefen.evterio.base.business.model;

/**
 * A module (master category) of the masters' page.
 */
public class ModuleModel {
}
