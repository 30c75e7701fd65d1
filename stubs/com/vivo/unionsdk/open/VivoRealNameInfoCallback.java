// Stand-in for the vivo union SDK: the answer of its real-name check.
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isAdult, int remainTime);

    void onGetRealNameInfoFailed();
}
