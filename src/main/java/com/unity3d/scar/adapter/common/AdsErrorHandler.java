/*
 * Where ScarAdapterBase.show sends a NO_AD_ERROR instead of showing anything.
 */
package com.unity3d.scar.adapter.common;

/**
 * Receives the errors that ScarAdapterBase raises.
 */
public interface AdsErrorHandler {
    void handleError(AdsError error);
}
