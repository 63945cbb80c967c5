package com.anythink.nativead.api;

/**
 * Stand-in for the TopOn SDK's description of the views a native ad is bound to.
 */
public class ATNativePrepareInfo {
}
