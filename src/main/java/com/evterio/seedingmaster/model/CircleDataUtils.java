package com.evterio.seedingmaster.model;

/**
 * Posted (EventBus) when a circle's page closes: the circle and whether the user left it, so
 * the lists of circles can follow.
 */
public class CircleDataUtils {

    private String circleId;
    private boolean exitCircle;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public boolean isExitCircle() {
        return exitCircle;
    }

    public void setExitCircle(boolean exitCircle) {
        this.exitCircle = exitCircle;
    }
}
