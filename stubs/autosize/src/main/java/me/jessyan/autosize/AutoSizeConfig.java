// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): the global settings.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

/** The global settings; only the units manager is kept. */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
