package me.talrezo.coordshud.common.hud

import java.util.WeakHashMap

import net.minecraft.class_3222

/**
 * Players are held weakly, so a stale entry does not keep a player object alive.
 */
class HudState {

    // A map of recent messages sent to each player, formatted as (player => (ticks, messageJson)),
    // where ticks is the server tick at which the message was sent.
    val titleTracker = WeakHashMap<class_3222, Pair<Int, String>>()

}
