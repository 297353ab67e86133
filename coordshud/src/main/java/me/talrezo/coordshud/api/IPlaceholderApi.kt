/*
 * Placeholder contract: callbacks registered under a class_2960 id get the server and a class_3222
 * player, and parseText fills a class_2561 format for one player.
 */
package me.talrezo.coordshud.api

import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

interface IPlaceholderApi {
    interface IPlaceholderContext {
        val server: MinecraftServer
        val player: class_3222
    }

    fun registerPlaceholder(id: class_2960, callback: (IPlaceholderContext) -> class_2561)

    fun parseText(format: class_2561, player: class_3222): class_2561
}
