// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit.UnitsManager): which units are adapted.
package me.jessyan.autosize.unit;

/** Which units the adaptation covers. */
public class UnitsManager {

    private boolean supportDP = true;
    private boolean supportSP = true;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }
}
