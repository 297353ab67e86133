/*
 * Registers three placeholders with the given API on construction, each keyed by an identifier in
 * the mod's namespace and returning one literal text built from the context's player or server.
 */
package me.talrezo.coordshud.common.hud

import kotlin.math.roundToInt

import me.talrezo.coordshud.api.IPlaceholderApi
import me.talrezo.coordshud.common.MOD_ID

import net.minecraft.class_2561
import net.minecraft.class_2960

class PlaceholderController(placeholderApi: IPlaceholderApi) {

    companion object {
        val COMPASS_ARROWS = arrayOf(
            "\uD83E\uDC83", "\uD83E\uDC86", "\uD83E\uDC82", "\uD83E\uDC85",
            "\uD83E\uDC81", "\uD83E\uDC84", "\uD83E\uDC80", "\uD83E\uDC87",
        )

        const val ICON_SUN = "\uD83C\uDF1E"
        const val ICON_SUNRISE = "\uD83C\uDF05"
        const val ICON_MOON = "\uD83C\uDF19"

        val COMPASS_ICON_ID: class_2960 = class_2960.method_43902(MOD_ID, "compass_icon")
        val COMPASS_FACING_ID: class_2960 = class_2960.method_43902(MOD_ID, "compass_facing")
        val TIME_ICON_ID: class_2960 = class_2960.method_43902(MOD_ID, "time_icon")
    }

    init {
        placeholderApi.registerPlaceholder(COMPASS_ICON_ID) {
            // Normalize the yaw into a non-negative angle
            val angle = it.player.method_36454()
                .let {
                    var yaw = it
                    while (yaw < 0f) yaw += 360
                    yaw
                }

            // Each arrow covers a 45-degree sector, and rounding plus the modulo wraps the top
            // end: yaw 350 gives 7.78, rounds to 8 and becomes index 0, while yaw -90 normalizes
            // to 270 for index 6.
            val i = (angle / 45).roundToInt() % 8
            class_2561.method_43470(COMPASS_ARROWS[i])
        }

        placeholderApi.registerPlaceholder(COMPASS_FACING_ID) {
            class_2561.method_43470(it.player.method_5735().name[0].toString().uppercase())
        }

        placeholderApi.registerPlaceholder(TIME_ICON_ID) {
            val time = it.server.method_30002().method_8532()
            // Shifts by 6 so that, for example, 6000 gives hour 12 and 23000 gives hour 5.
            val hour = ((time / 1000) + 6) % 24

            val icon = when {
                hour in 6..17 -> ICON_SUN
                // Only reached after the sun range fails, so this branch matches exactly hours 5
                // and 18.
                hour in 5..18 -> ICON_SUNRISE
                else -> ICON_MOON
            }

            class_2561.method_43470(icon)
        }
    }
}
