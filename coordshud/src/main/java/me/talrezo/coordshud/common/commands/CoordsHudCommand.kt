/*
 * Registers a coordshud command whose bare form flips the calling player's stored HUD switch, and
 * whose format subcommands either set that player's format or clear it with "default". All
 * per-player settings go through PlayerDao, keyed by method_5667(). The current switch value is
 * read with isEnabled(config). When the switch goes back on, the player's entry in HudState's
 * titleTracker is removed.
 */
package me.talrezo.coordshud.common.commands

import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.api.commands.ICommandManager
import me.talrezo.coordshud.common.config.CoordsHudConfig
import me.talrezo.coordshud.common.db.PlayerDao
import me.talrezo.coordshud.common.hud.HudState

import net.minecraft.class_2561
import net.minecraft.class_3222

class CoordsHudCommand(
    private val playerDao: PlayerDao,
    private val textSerializer: ITextSerializer,
    private val config: CoordsHudConfig,
    private val state: HudState,
    commandManager: ICommandManager
) {

    init {
        commandManager.register("coordshud") {
            executes {
                // A source with no player throws here, so the DAO is never touched.
                val player = player ?: throw IllegalArgumentException()
                toggleEnabled(player)
            }

            literal("format") {
                text("text") { textArg ->
                    executes {
                        val player = player ?: throw IllegalArgumentException()
                        // The argument arrives as parsed text, not a raw string, and is serialized
                        // to JSON before it is stored.
                        val text = getArgument(textArg)
                        setPlayerFormat(player, text)
                    }
                }
                literal("default") {
                    executes {
                        val player = player ?: throw IllegalArgumentException()
                        // Passing null stores a null format rather than a copy of
                        // config.defaultFormat.
                        setPlayerFormat(player, null)
                    }
                }
            }
        }
    }

    private fun toggleEnabled(player: class_3222) {
        // The new value is the negation of what isEnabled reports now, so each bare run flips it.
        val isEnabled = !playerDao.getPlayer(player.method_5667()).isEnabled(config)
        playerDao.setEnabled(player.method_5667(), isEnabled)

        if (!isEnabled) {
            // clear the action bar once the HUD is switched off
            player.method_7353(class_2561.method_43473(), true)
        } else {
            // Only the path that turns the HUD on drops the player from titleTracker.
            state.titleTracker.remove(player)
        }
    }

    private fun setPlayerFormat(player: class_3222, text: class_2561?) {
        // Only the serialized JSON string is persisted, and null passes through as null.
        playerDao.setFormat(player.method_5667(), text?.let { textSerializer.toJson(it) })
    }

}
