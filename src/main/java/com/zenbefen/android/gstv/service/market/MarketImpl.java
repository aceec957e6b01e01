package com.zenbefen.android.gstv.service.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenbefen.evterio.base.service.market.IMarket;
import com.zenbefen.evterio.base.service.market.MarketInfo;

/**
 * Opens a product of a live room's shop link (in the shop's app when one handles the link).
 */
public class MarketImpl implements IMarket {

    @Override
    public void skipActionMarket(Context context, MarketInfo info) {
        if (info == null || info.url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app or browser for the link
        }
    }
}
