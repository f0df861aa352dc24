package com.unity3d.scar.adapter.common;

/**
 * The callback of ScarAdapter.d.
 */
public interface h_2 {
}
