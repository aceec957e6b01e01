/*
 * Opens a market destination described by MarketInfo from an Android Context.
 */
package com.zenbefen.evterio.base.service.market;

import android.content.Context;

public interface IMarket {
    void skipActionMarket(Context context, MarketInfo info);
}
