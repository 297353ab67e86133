/*
 * Registers the "coordshud" command tree: the bare command flips the caller's stored enabled flag,
 * and the "format" branch stores either a serialized text or nothing. Every handler takes the
 * player from the command context with !!, so each branch expects to be run by a player. All state
 * is written through playerDao, and config only takes part when the current enabled state is
 * worked out.
 */
package me.talrezo.coordshud.common.commands

import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.api.commands.ICommandManager
import me.talrezo.coordshud.common.config.CoordsHudConfig
import me.talrezo.coordshud.common.db.PlayerDao

import net.minecraft.class_2561
import net.minecraft.class_3222

class CoordsHudCommand(
    private val playerDao: PlayerDao,
    private val textSerializer: ITextSerializer,
    private val config: CoordsHudConfig,
    commandManager: ICommandManager,
) {

    init {
        commandManager.register("coordshud") {
            // /coordshud
            executes {
                // Toggle for the running player; a source with no player ends in a
                // NullPointerException from the !! before any database access.
                toggleEnabled(player!!)
            }

            // /coordshud format
            literal("format") {
                // /coordshud format [text]
                text("text") { text ->
                    executes {
                        // The parsed text argument is handed over as a text object, and
                        // serialization happens in setPlayerFormat.
                        setPlayerFormat(player!!, getArgument(text))
                    }
                }

                // /coordshud format default
                literal("default") {
                    executes {
                        // Passing null stores no format for the player instead of a serialized
                        // text.
                        setPlayerFormat(player!!, null)
                    }
                }
            }
        }
    }

    internal fun toggleEnabled(player: class_3222) {
        val uuid = player.method_5667()
        val record = playerDao.getPlayer(uuid)

        // The current state is resolved with the config, then inverted and written back, so two
        // calls in a row restore the original value.
        val isEnabled = !record.isEnabled(config)
        playerDao.setEnabled(uuid, isEnabled)

        if (!isEnabled) {
            // Clear the action bar right away
            player.method_7353(class_2561.method_43473(), true)
        }
    }

    internal fun setPlayerFormat(player: class_3222, text: class_2561?) {
        // A null text clears the stored format
        val json = text?.let(textSerializer::toJson)
        playerDao.setFormat(player.method_5667(), json)
    }

}
