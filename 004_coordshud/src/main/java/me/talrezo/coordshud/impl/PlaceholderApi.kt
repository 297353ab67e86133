/*
 * Adapts the Placeholders API to player-based callbacks. parseText expands placeholders in a
 * class_2561 using a context built from the player. registerPlaceholder wraps a callback in a
 * handler that turns failures into invalid results.
 */
package me.talrezo.coordshud.impl

import eu.pb4.placeholders.api.PlaceholderContext
import eu.pb4.placeholders.api.PlaceholderResult
import eu.pb4.placeholders.api.Placeholders
import me.talrezo.coordshud.api.IPlaceholderApi
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3222
import org.slf4j.Logger

class PlaceholderApi(
    private val log: Logger,
) : IPlaceholderApi {

    override fun parseText(format: class_2561, player: class_3222): class_2561 {
        return Placeholders.parseText(format, PlaceholderContext.of(player))
    }

    override fun registerPlaceholder(id: class_2960, callback: (class_3222) -> class_2561) {
        // The handler ignores its second argument. It returns invalid when the context has no
        // player, or when the callback throws an Exception, which is logged with the placeholder
        // id instead of propagating.
        Placeholders.register(id) { ctx, _ ->
            val player = ctx.player()
                ?: return@register PlaceholderResult.invalid()

            val text = try {
                callback(player)
            } catch (e: Exception) {
                log.error("Error providing placeholder $id", e)
                return@register PlaceholderResult.invalid()
            }

            PlaceholderResult.value(text)
        }
    }
}
