package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's feed ad type, which SkinInfo only holds a reference to.
 */
public interface KsFeedAd {
}
