/*
 * Holder for main-page cards: the card's root becomes the RecyclerView item view, and getCardView
 * returns the card so adapters can fill it.
 */
package com.belnolio.webApplication.fragment.main;

import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.fragment.main.card.MainSonBaseCardView;

public  class MainSonBaseViewHolder  extends RecyclerView.ViewHolder {
    private final MainSonBaseCardView mCardView;
    public MainSonBaseViewHolder(MainSonBaseCardView mCardView) {
        super(mCardView.getView());

        this.mCardView = mCardView;
    }

    public MainSonBaseCardView getCardView(){
        return mCardView;
    }


}
