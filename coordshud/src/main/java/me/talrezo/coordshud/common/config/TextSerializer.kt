/*
 * Stores class_2561 values as inline JSON by bridging kotlinx.serialization and an ITextSerializer
 * taken from the Koin root scope. Decoding re-encodes the JSON subtree to a string for fromJson,
 * and encoding parses toJson output back into a tree.
 */
package me.talrezo.coordshud.common.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.common.getKoinApp

import net.minecraft.class_2561

object TextSerializer : KSerializer<class_2561> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("Text", PolymorphicKind.OPEN)

    /**
     * Resolved on first use, so Koin must be started before any serialization runs.
     */
    private val textSerializer by lazy { getKoinApp().koin.scopeRegistry.rootScope.get<ITextSerializer>() }

    override fun deserialize(decoder: Decoder): class_2561 {
        // Any non-JSON format fails here with IllegalArgumentException.
        require(decoder is JsonDecoder)
        val element = decoder.decodeJsonElement()
        val elementStr = decoder.json.encodeToString(JsonElement.serializer(), element)
        return textSerializer.fromJson(elementStr)
    }

    override fun serialize(encoder: Encoder, value: class_2561) {
        require(encoder is JsonEncoder)
        val string = textSerializer.toJson(value)
        // Embedding the parsed tree, not the raw string, keeps the value as nested JSON instead of
        // a quoted string.
        val element = encoder.json.decodeFromString(JsonElement.serializer(), string)
        encoder.encodeJsonElement(element)
    }
}
