/*
 * Maps each QuaveVexIntents constant's ordinal to a switch case number; only SEND_CMDS_TO_SERVER
 * gets case 1, and every other slot stays 0.
 */
package com.zenrivio.commandService;

import com.ixsarix.utils.QuaveVexIntents;

final class SendCmdsSwitchMap {
    static final int[] $SwitchMap$com$ixsarix$utils$QuaveVexIntents = new int[QuaveVexIntents.values().length];

    static {
        try {
            $SwitchMap$com$ixsarix$utils$QuaveVexIntents[QuaveVexIntents.SEND_CMDS_TO_SERVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
