/*
 * Stand-in for Google Mobile Ads' reward item; the app only receives it.
 */
package com.google.android.gms.ads.reward;

/**
 * Has no getAmount or getType, unlike the real interface.
 */
public interface RewardItem {
}
