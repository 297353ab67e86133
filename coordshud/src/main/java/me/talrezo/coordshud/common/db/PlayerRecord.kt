/*
 * Holds one player's stored settings and resolves them: a null isEnabled defers to config, and
 * format is parsed lazily.
 */
package me.talrezo.coordshud.common.db

import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.common.config.CoordsHudConfig
import net.minecraft.class_2561
import org.slf4j.Logger
import java.util.UUID

data class PlayerRecord(
    val uuid: UUID,
    val isEnabled: Boolean?,
    val format: String?,
) {

    private var formatText: class_2561? = null

    /**
     * A parse failure is logged and yields null; formatText stays unset, so later calls retry the
     * parse.
     */
    fun getFormatText(textSerializer: ITextSerializer, logger: Logger): class_2561? {
        if (formatText == null) {
            try {
                format?.let { textSerializer.fromJson(it) }?.let { formatText = it }
            } catch (t: Throwable) {
                logger.error("Error parsing custom hud format:", t)
            }
        }
        return formatText
    }

    fun isEnabled(config: CoordsHudConfig) = isEnabled ?: config.isEnabledByDefault

}
