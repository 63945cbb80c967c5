package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for the Pangle SDK's bridge type, the form its cached ads take.
 */
public interface Bridge {
}
