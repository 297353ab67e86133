/*
 * Holds the mod's two settings. Each one has a default, so a config.json without a key still
 * decodes to that key's value here. The default format is a text-component array of six parts that
 * alternate a gold label with a white value. Its text contains %...% placeholder tokens.
 */
package me.talrezo.coordshud.common.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import me.talrezo.coordshud.common.MOD_ID

@Serializable
data class CoordsHudConfig(
    val isEnabledByDefault: Boolean = true,
    val defaultFormat: JsonElement = DEFAULT_FORMAT,
) {
    companion object {
        /**
         * This is built once in the companion and shared by every default-constructed config.
         */
        val DEFAULT_FORMAT = buildJsonArray {
            add(buildJsonObject {
                put("text", "XYZ: ")
                put("color", "gold")
            })
            add(buildJsonObject {
                // The trailing spaces separate this segment from the next one in the joined line.
                put("text", "%player:pos_x 0% %player:pos_y 0% %player:pos_z 0%   ")
                put("color", "white")
            })
            add(buildJsonObject {
                // MOD_ID is interpolated so these placeholders use the mod's own namespace.
                put("text", "%$MOD_ID:compass_icon% ")
                put("color", "gold")
            })
            add(buildJsonObject {
                put("text", "%$MOD_ID:compass_facing%  ")
                put("color", "white")
            })
            add(buildJsonObject {
                put("text", "%$MOD_ID:time_icon% ")
                put("color", "gold")
            })
            add(buildJsonObject {
                put("text", "%world:time%")
                put("color", "white")
            })
        }
    }
}
