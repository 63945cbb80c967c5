package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's app management details of a download.
 */
public class AppManageModel {
}
