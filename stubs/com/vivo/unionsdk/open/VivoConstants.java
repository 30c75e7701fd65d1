// Stand-in for the vivo union SDK: the places the SDK can jump to.
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType {
        FORUM
    }
}
