package com.zenbefen.evterio.base.utils;

import com.zenbefen.evterio.base.manager.sp.SpManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The documents the user has opened, so that the lists show them as read. Kept in the settings.
 */
public class ScanUtils {

    private static final String KEY = "SCAN_DOC_IDS";

    private static final ScanUtils INSTANCE = new ScanUtils();

    private final Set<String> ids = new LinkedHashSet<>();

    public static ScanUtils getInstance() {
        return INSTANCE;
    }

    /** Loads the ids saved earlier. */
    public void init() {
        ids.clear();
        String saved = SpManager.getInstance().get(KEY, "");
        for (String id : saved.split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
    }

    public void addScan(String docId) {
        if (docId != null && ids.add(docId)) {
            SpManager.getInstance().set(KEY, android.text.TextUtils.join(",", ids));
        }
    }

    public boolean isScan(String docId) {
        return docId != null && ids.contains(docId);
    }
}
