package com.zenbefen.evterio.base.ui.smartrefreshlayout.constant;

/**
 * How a header moves while pulled: Translate moves it down with the content.
 */
public enum SpinnerStyle {
    Translate
}
