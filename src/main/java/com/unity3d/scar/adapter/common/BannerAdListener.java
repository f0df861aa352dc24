package com.unity3d.scar.adapter.common;

/**
 * The callback of ScarAdapter.loadBannerAd.
 */
public interface BannerAdListener {
}
