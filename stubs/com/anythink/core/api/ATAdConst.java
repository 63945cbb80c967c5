package com.anythink.core.api;

/**
 * Stand-in for the TopOn SDK's constants: the currencies a price can be given in.
 */
public class ATAdConst {

    public enum CURRENCY {
        RMB, USD, RMB_CENT
    }
}
