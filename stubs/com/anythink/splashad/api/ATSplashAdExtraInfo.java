package com.anythink.splashad.api;

/**
 * Stand-in for the TopOn SDK's splash dismiss details.
 */
public class ATSplashAdExtraInfo {
}
