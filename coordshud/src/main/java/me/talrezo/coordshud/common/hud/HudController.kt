package me.talrezo.coordshud.common.hud

import kotlin.time.Duration.Companion.seconds

import kotlinx.serialization.json.JsonElement

import me.talrezo.coordshud.api.IPlaceholderApi
import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.common.cache.PlayerCache
import me.talrezo.coordshud.common.config.CoordsHudConfig
import me.talrezo.coordshud.common.config.json
import me.talrezo.coordshud.common.db.PlayerDao
import me.talrezo.coordshud.common.db.PlayerRecord
import me.talrezo.coordshud.common.mixinhelper.NetworkMixinHelper

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

import org.slf4j.Logger

class HudController(
    private val logger: Logger,
    private val playerDao: PlayerDao,
    private val cache: PlayerCache,
    private val placeholderApi: IPlaceholderApi,
    private val textSerializer: ITextSerializer,
    private val config: CoordsHudConfig,
    private val state: HudState,
) {

    /**
     * Built once at construction and shared by every player whose record yields no format text.
     */
    private val defaultFormat: class_2561 = textSerializer.fromJson(json.encodeToString(JsonElement.serializer(), config.defaultFormat))

    private fun getPlayerFormat(record: PlayerRecord): class_2561 {
        // Falls back to defaultFormat when the record gives no format, and lookups go through the
        // per-uuid cache first.
        return cache.playerFormats.get(record.uuid) {
            record.getFormatText(textSerializer, logger) ?: defaultFormat
        }
    }

    /**
     * Returns the action bar message to send to a given player, or null if the HUD is disabled for that player.
     */
    private fun getPlayerMessage(player: class_3222): class_2561? {
        val uuid = player.method_5667()
        val record = playerDao.getPlayer(uuid)

        // Skip players with the HUD disabled
        if (!record.isEnabled(config))
            return null

        val format = getPlayerFormat(record)

        // Parse placeholder variables within the text object
        return placeholderApi.parseText(format, player)
    }

    private fun shouldResendTitle(server: MinecraftServer, player: class_3222, messageJson: String): Boolean {
        // When the HUD hasn't been sent to a player yet, the title should definitely be sent!
        val (prevTicks, prevMessage) = state.titleTracker[player] ?: return true

        // Resend every 30 ticks to keep the message on-screen
        val overTimeout = server.method_3780() > prevTicks + 30
        // If the message has changed since last send, it's better to resend it ASAP (with minimum flickering)
        val messageChanged = prevMessage != messageJson

        val shouldSend = overTimeout || messageChanged

        // Prevent "flickering" by waiting at least 2 ticks after the previous send
        val minTimeout = server.method_3780() >= prevTicks + 2
        // The 2-tick floor holds even for changed messages. If it was sent at tick 100, a change
        // at tick 101 waits until tick 102, and an unchanged message is resent at tick 131.
        return shouldSend && minTimeout
    }

    private fun sendHuds(server: MinecraftServer) {
        for (player in server.method_3760().method_14571()) {
            // Skip players who have recently been sent a message (non-title) that could be overwritten
            if (NetworkMixinHelper.getLastMessage(server, player) < 3.seconds)
                // Skipping here also leaves the tracker untouched, so this player is checked again
                // on the next tick.
                continue

            val message = getPlayerMessage(player)
                ?: continue

            // The string form is only used to detect changes between ticks.
            val messageJson = message.toString()
            if (shouldResendTitle(server, player, messageJson)) {
                // Note the message having been send, so that recent-message sends can be prioritized
                NetworkMixinHelper.onSendingText(message)

                player.method_7353(message, true)
                // Stores the send tick and text that shouldResendTitle compares against on later
                // ticks.
                state.titleTracker[player] = Pair(server.method_3780(), messageJson)
            }
        }

        // Stop tracking the title for any players who have left
        val inverseKeys = state.titleTracker.keys - server.method_3760().method_14571().toSet()
        // inverseKeys is a new set, so removing from the tracker inside this loop does not disturb
        // the iteration.
        for (player in inverseKeys) {
            state.titleTracker.remove(player)
        }
    }

    /**
     * Each instance registers its own tick listener, so a second controller would send HUDs twice
     * per tick.
     */
    init {
        // on server tick: tick the previous-message tracker, and send HUDs to players
        ServerTickEvents.START_SERVER_TICK.register { server ->
            NetworkMixinHelper.tick()
            sendHuds(server)
        }
    }

}
