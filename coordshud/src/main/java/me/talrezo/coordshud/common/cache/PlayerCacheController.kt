/*
 * Keeps PlayerCache in step with connections: on join it clears the player's cached entries and
 * calls playerDao.getPlayer, and on disconnect it clears them again, with both handlers registered
 * once in init.
 */
package me.talrezo.coordshud.common.cache

import me.talrezo.coordshud.common.db.PlayerDao

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents

class PlayerCacheController(
    private val playerCache: PlayerCache,
    private val playerDao: PlayerDao,
) {
    init {
        // Drop stale cached data on join, then reload the player's record
        ServerPlayConnectionEvents.JOIN.register { handler, sender, server ->
            playerCache.remove(handler.field_14140.method_5667())
            playerDao.getPlayer(handler.field_14140.method_5667())
        }

        ServerPlayConnectionEvents.DISCONNECT.register { handler, server ->
            playerCache.remove(handler.field_14140.method_5667())
        }
    }
}
