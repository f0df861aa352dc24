package com.unity3d.scar.adapter.common;

/**
 * The callback of ScarAdapter.e.
 */
public interface g_2 {
}
