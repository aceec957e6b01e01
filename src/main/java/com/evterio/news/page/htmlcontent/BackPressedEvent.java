package com.evterio.news.page.htmlcontent;

/**
 * The back key was pressed on a page that shows a web page (the web page goes back first).
 */
public class BackPressedEvent {
}
