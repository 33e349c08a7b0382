// Stand-in for Yandex Mobile Ads' Reward: the app reads nothing from it.
package com.yandex.mobile.ads.rewarded;

public class Reward {
}
