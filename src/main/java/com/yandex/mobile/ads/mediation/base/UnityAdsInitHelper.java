package com.yandex.mobile.ads.mediation.base;

/**
 * UnityAdsInitializer creates one and calls nothing on it.
 */
final class UnityAdsInitHelper {
}
