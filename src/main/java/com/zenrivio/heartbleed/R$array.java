/*
 * Holds the int identifier of the menubar_cfg array resource.
 */
package com.zenrivio.heartbleed;

public final class R$array {
    public static final int menubar_cfg = 2131361792;
}
