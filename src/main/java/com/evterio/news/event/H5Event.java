package com.evterio.news.event;

/**
 * A message of the web page's script (JSON) for the page that shows it.
 */
public class H5Event {
    public String json;

    public H5Event(String json) {
        this.json = json;
    }
}
