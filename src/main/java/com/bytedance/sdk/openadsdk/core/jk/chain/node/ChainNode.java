/*
 * A singly linked node; setNext links it to the node that follows.
 */
package com.bytedance.sdk.openadsdk.core.jk.chain.node;

public class ChainNode {
    public ChainNode next;

    public void setNext(ChainNode next) {
        this.next = next;
    }
}
