/*
 * Converts class_2561 values to JSON strings and back again.
 */
package me.talrezo.coordshud.api

import net.minecraft.class_2561

interface ITextSerializer {
    fun toJson(text: class_2561): String
    fun fromJson(json: String): class_2561
}
