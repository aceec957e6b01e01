// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): the marker an Activity
// implements to keep the system density. Nothing adapts densities here.
package me.jessyan.autosize.internal;

/** Marks a screen that keeps the system's density. */
public interface CancelAdapt {
}
