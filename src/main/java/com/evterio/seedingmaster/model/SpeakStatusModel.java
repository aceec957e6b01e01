package com.evterio.seedingmaster.model;

/**
 * Whether the user may speak.
 */
public class SpeakStatusModel {

    /** Whether the user may post in the circle. */
    private boolean speak;
    /** Whether the user may pin posts (a manager). */
    private boolean stick;
    /** 0: muted, 1: may speak. */
    private int status;

    public boolean isSpeak() { return speak; }
    public void setSpeak(boolean speak) { this.speak = speak; }
    public boolean isStick() { return stick; }
    public void setStick(boolean stick) { this.stick = stick; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
