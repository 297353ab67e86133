// Stand-in for Minecraft's command registry access; the text argument needs nothing from it here.
package net.minecraft;

public class class_7157 {
}
