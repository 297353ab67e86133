/*
 * Converts class_2561 to and from a String through static methods on class_2561.class_2562.
 */
package me.talrezo.coordshud.impl

import me.talrezo.coordshud.api.ITextSerializer
import net.minecraft.class_2561

class TextSerializer : ITextSerializer {
    override fun toJson(text: class_2561): String = class_2561.class_2562.method_10867(text)
    /**
     * The !! turns a null parse result into a NullPointerException.
     */
    override fun fromJson(json: String): class_2561 = class_2561.class_2562.method_10877(json)!!
}
