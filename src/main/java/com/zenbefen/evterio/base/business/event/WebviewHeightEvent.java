/*
 * Event holder pairing a docId with a float height, so a receiver can match the height to its
 * document.
 */
package com.zenbefen.evterio.base.business.event;

public class WebviewHeightEvent {

    public String docId;
    public float height;

}
