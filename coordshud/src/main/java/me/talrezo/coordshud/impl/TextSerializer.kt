/*
 * Converts texts to and from JSON strings, using the codec in class_8824.field_46597 for the tree
 * and Gson for the string form.
 */
package me.talrezo.coordshud.impl

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.mojang.serialization.JsonOps
import me.talrezo.coordshud.api.ITextSerializer
import net.minecraft.class_2561
import net.minecraft.class_8824

class TextSerializer : ITextSerializer {

    private val gson = GsonBuilder()
        .disableHtmlEscaping()
        .create()

    override fun toJson(text: class_2561): String {
        // getOrThrow throws on a codec error instead of returning a partial result.
        val element = class_8824.field_46597.encodeStart(JsonOps.INSTANCE, text).getOrThrow()
        return gson.toJson(element)
    }

    override fun fromJson(json: String): class_2561 {
        // Malformed JSON throws here. A JSON value that the codec rejects throws at getOrThrow
        // below.
        val element: JsonElement = JsonParser.parseString(json)
        return class_8824.field_46597.parse(JsonOps.INSTANCE, element).getOrThrow()
    }

}
