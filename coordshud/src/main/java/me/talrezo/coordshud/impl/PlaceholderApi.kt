/*
 * Connects the mod's placeholder interface to the Placeholders library. parseText expands
 * placeholders in a text for one player. registerPlaceholder wraps each callback so that it
 * receives a Context around the library's PlaceholderContext, and so that failures come back as
 * invalid results instead of exceptions.
 */
package me.talrezo.coordshud.impl

import eu.pb4.placeholders.api.PlaceholderContext
import eu.pb4.placeholders.api.PlaceholderResult
import eu.pb4.placeholders.api.Placeholders
import me.talrezo.coordshud.api.IPlaceholderApi
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer
import org.slf4j.Logger

class PlaceholderApi(
    private val log: Logger,
) : IPlaceholderApi {

    class Context(private val ctx: PlaceholderContext): IPlaceholderApi.IPlaceholderContext {
        override val server: MinecraftServer
            get() = ctx.server()
        /**
         * The non-null assertion depends on registerPlaceholder creating a Context only after it
         * has checked that ctx.player() is not null.
         */
        override val player: class_3222
            get() = ctx.player()!!
    }

    override fun parseText(format: class_2561, player: class_3222): class_2561 =
        Placeholders.parseText(format, PlaceholderContext.of(player))

    override fun registerPlaceholder(id: class_2960, callback: IPlaceholderApi.IPlaceholderContext.() -> class_2561) {
        Placeholders.register(id) { ctx, _ ->
            if (ctx.player() == null)
                // Without a player the callback never runs, and the placeholder resolves as
                // invalid.
                PlaceholderResult.invalid()
            else
                try {
                    PlaceholderResult.value(callback(Context(ctx)))
                } catch (e: Exception) {
                    // Only Exception is caught here, so an Error still propagates. The id is
                    // logged so the failing placeholder can be found.
                    log.error("Error providing placeholder $id", e)
                    PlaceholderResult.invalid()
                }
        }
    }
}
