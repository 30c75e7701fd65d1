// Stand-in for the vivo union SDK: the answer of its exit screen.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
