/*
 * Holder whose item view is the card's root, keeping the card so adapters can reach it through
 * getCardView for binding.
 */
package com.belnolio.webApplication.fragment.live;

import androidx.recyclerview.widget.RecyclerView;

public  class LiveSonTvBaseViewHolder  extends RecyclerView.ViewHolder {
    private final LiveSonTvBaseCardView mCardView;
    public LiveSonTvBaseViewHolder(LiveSonTvBaseCardView mCardView) {
        super(mCardView.getView());

        this.mCardView = mCardView;
    }

    public LiveSonTvBaseCardView getCardView(){
        return mCardView;
    }

}
