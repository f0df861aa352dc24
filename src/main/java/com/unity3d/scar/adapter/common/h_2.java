package com.unity3d.scar.adapter.common;

/**
 * The callback of e_2.d.
 */
public interface h_2 {
}
