package com.zenbefen.evterio.base.ui.smartrefreshlayout.api;

/**
 * What a refresh header may ask of its layout (handed to it once, in onInitialized).
 */
public interface RefreshKernel {
}
