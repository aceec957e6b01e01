/*
 * Provides a separate FileProvider subclass whose behaviour is inherited unchanged from
 * FileProvider.
 */
package com.zenbefen.android.gstv.provider;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {


    public CustomFileProvider() {
        super();
    }
}
