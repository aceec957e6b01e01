package com.zenbefen.android.gstv.model;

/**
 * Where the app can be downloaded (part of the config; read by nothing yet).
 */
public class AppDownloadMapBean {
}
