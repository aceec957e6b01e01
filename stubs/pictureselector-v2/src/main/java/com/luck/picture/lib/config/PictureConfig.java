// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): the constants
// app B uses.
package com.luck.picture.lib.config;

/** The picker's request code and selection modes. */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
}
