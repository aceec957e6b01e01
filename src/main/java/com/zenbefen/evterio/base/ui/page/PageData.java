package com.zenbefen.evterio.base.ui.page;

/**
 * The data of the page a card stands on, handed to the card's presenter.
 */
public class PageData {
}
