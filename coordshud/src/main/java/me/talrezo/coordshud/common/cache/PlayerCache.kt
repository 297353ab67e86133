/*
 * Holds two per-player caches keyed by UUID, one for records and one for class_2561 formats, each
 * capped at 1000 entries and expiring ten minutes after write; remove clears one player from both.
 */
package me.talrezo.coordshud.common.cache

import com.google.common.cache.CacheBuilder

import java.util.UUID
import java.util.concurrent.TimeUnit

import me.talrezo.coordshud.common.db.PlayerRecord

import net.minecraft.class_2561

class PlayerCache {
    val players = CacheBuilder.newBuilder()
        .maximumSize(1000)
        .expireAfterWrite(10, TimeUnit.MINUTES)
        .build<UUID, PlayerRecord>()!!

    val playerFormats = CacheBuilder.newBuilder()
        .maximumSize(1000)
        .expireAfterWrite(10, TimeUnit.MINUTES)
        .build<UUID, class_2561>()!!

    fun remove(playerId: UUID) {
        players.invalidate(playerId)
        playerFormats.invalidate(playerId)
    }
}
