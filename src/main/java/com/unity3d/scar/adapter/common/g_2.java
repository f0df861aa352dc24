package com.unity3d.scar.adapter.common;

/**
 * The callback of e_2.e.
 */
public interface g_2 {
}
