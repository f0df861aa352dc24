package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Stand-in for the IronSource ad service's ad description; the stand-in shows no ads.
 */
public class AdInfo {
}
