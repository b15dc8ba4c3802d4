// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayerFactory: makes players.
package com.aliyun.player;

import android.content.Context;

/**
 * Makes players.
 */
public class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
