/*
 * The codes an AdsError carries; each GMAAdsError factory uses exactly one of them.
 */
package com.unity3d.scar.adapter.common;

/**
 * The error codes that GMAAdsError's factories raise.
 */
public enum AdsErrorCode {
    AD_NOT_LOADED_ERROR,
    SCAR_UNSUPPORTED,
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR,
    INTERNAL_SIGNALS_ERROR,
    NO_AD_ERROR,
    QUERY_NOT_FOUND_ERROR
}
