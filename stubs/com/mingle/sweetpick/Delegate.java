/*
 * Stand-in for the SweetSheet popup delegate (com.mingle.sweetpick.Delegate), which no package
 * registry serves. Only the background-click switch is kept.
 */
package com.mingle.sweetpick;

public class Delegate {

    private boolean mBackgroundClickEnable;

    public void setBackgroundClickEnable(boolean enable) {
        mBackgroundClickEnable = enable;
    }
}
