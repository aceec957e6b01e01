/*
 * A FileProvider subclass that adds no behavior of its own.
 */
package com.evterio.usercenter;

import androidx.core.content.FileProvider;

public class UserHeadFileProvider extends FileProvider {
}
