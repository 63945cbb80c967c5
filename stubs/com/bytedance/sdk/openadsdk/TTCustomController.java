package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK's privacy controller that an app may hand in.
 */
public abstract class TTCustomController {
}
