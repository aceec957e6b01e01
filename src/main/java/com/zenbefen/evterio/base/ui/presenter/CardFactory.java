/*
 * Maps card template names to integer view types and to CardProviders that build CardPresenters. A
 * template's view type is its String hashCode, stored in templateMap and used as the key into
 * cardProviders. getViewType turns a template into that key, and build uses the key to ask the
 * matching provider for a new CardPresenter. The constructor registers a fallback provider for a
 * reserved unknown template.
 */
package com.zenbefen.evterio.base.ui.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.utils.DP;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class CardFactory {
    private static final String TAG = CardFactory.class.getSimpleName();

    private static final String UNKNOWN_CARD = "RIPPLE_UNKNOWN_CARD";
    public static final int UNKNOWN_VIEW_TYPE = -291943500;

    private Map<String, Integer> templateMap = new HashMap<>();
    private Map<Integer, ProviderInfo> cardProviders = new HashMap<>();

    public CardFactory() {
        addUnknownCardProvider();
    }

    public void addProvider(String template, CardProvider provider) {
        // Null or empty names and duplicates throw, so each template can be registered only once
        // until removeProvider drops it.
        if (TextUtils.isEmpty(template)) {
            throw new IllegalArgumentException("template must not null");
        }
        if (templateMap.containsKey(template)) {
            throw new IllegalArgumentException("template=" + template + " already exist!");
        }
        Log.d(TAG, "addProvider : " + template);
        // For example, the template "a" gets view type 97, its hashCode.
        int key = template.hashCode();
        templateMap.put(template, key);
        cardProviders.put(key, new ProviderInfo(template, provider));
    }

    public void removeProvider(String template) {
        if (templateMap.containsKey(template)) {
            Log.d(TAG, "removeProvider : " + template);
            int key = templateMap.get(template);
            cardProviders.remove(key);
            templateMap.remove(template);
        }
    }

    public int getViewType(String template) {
        // Empty or unregistered templates log an error and return UNKNOWN_VIEW_TYPE instead of
        // throwing.
        if (TextUtils.isEmpty(template) || !templateMap.containsKey(template)) {
            DP.e(TAG, "getViewType template = " + template + " not found!");
            return UNKNOWN_VIEW_TYPE;
        }
        return templateMap.get(template);
    }

    public CardPresenter build(ViewGroup parent, int viewType) {
        // Returns null when no provider is registered under viewType; otherwise the provider
        // builds a fresh view and presenter under parent.
        if (!cardProviders.containsKey(viewType)) {
            return null;
        }
        return cardProviders.get(viewType).cardProvider.build(parent);
    }

    private static class ProviderInfo {
        String template;
        CardProvider cardProvider;

        public ProviderInfo(String template, CardProvider cardProvider) {
            this.template = template;
            this.cardProvider = cardProvider;
        }
    }

    /**
     * Registered through addProvider, so the UNKNOWN_CARD name is taken and any later addProvider
     * with that name throws.
     */
    private void addUnknownCardProvider() {
        addProvider(UNKNOWN_CARD, new CardProvider() {

            @Override
            protected View createView(ViewGroup parent) {
                return ViewUtils.inflate(parent, R.layout.febase_unknown_card);
            }

            @Override
            protected CardPresenter createCardPresenter(View view) {
                CardPresenter presenter = new CardPresenter(view);
                // The single-argument add binds UnknownCardPresenter to the card's root view,
                // using viewId 0.
                presenter.add(new UnknownCardPresenter());
                return presenter;
            }
        });
    }
}
