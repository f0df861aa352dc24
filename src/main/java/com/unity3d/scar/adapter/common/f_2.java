package com.unity3d.scar.adapter.common;

/**
 * The callback of e_2.f.
 */
public interface f_2 {
}
