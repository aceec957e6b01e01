package com.belnolio.webview.net;

/**
 * Lazy holder singleton: the instance is created on first getInstance call, thread-safely by class
 * initialisation.
 */
public class WebOtherHttpServerHolder {

    private WebHttpApiServer server;

    private WebOtherHttpServerHolder() {
    }

    public static WebOtherHttpServerHolder getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        private static WebOtherHttpServerHolder instance = new WebOtherHttpServerHolder();
    }



    /**
     * Returns null until setServer has been called.
     */
    public WebHttpApiServer getServer() {
        return server;
    }

    public void setServer(WebHttpApiServer server) {
        this.server = server;
    }

}
