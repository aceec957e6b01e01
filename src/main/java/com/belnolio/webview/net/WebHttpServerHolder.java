/*
 * Lazily creates one process-wide holder when getInstance first initializes InstanceHolder.
 * getServer returns null until setServer is called, and OssUtils.setProvider depends on it being
 * set.
 */
package com.belnolio.webview.net;

public class WebHttpServerHolder {

    private WebHttpApiServer server;

    private WebHttpServerHolder() {
    }

    public static WebHttpServerHolder getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        private static WebHttpServerHolder instance = new WebHttpServerHolder();
    }



    public WebHttpApiServer getServer() {
        return server;
    }

    public void setServer(WebHttpApiServer server) {
        this.server = server;
    }

}
