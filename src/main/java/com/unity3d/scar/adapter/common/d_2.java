package com.unity3d.scar.adapter.common;

/**
 * Receives the errors that j_2 raises.
 */
public interface d_2 {
    void handleError(l_2 error);
}
