// Stand-in for the vendor cast wrapper (com.cdvlcoud.xy.miracast.IInitListener).
package com.cdvlcoud.xy.miracast;

/** Whether the cast service could be bound. */
public interface IInitListener {
    void onBindCallback(boolean isBinded);
}
