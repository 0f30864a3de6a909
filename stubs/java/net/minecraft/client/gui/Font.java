// Stand-in for the game's Font: the stand-in renderer draws text as printed lines, so it has no glyphs.
package net.minecraft.client.gui;

public class Font {
}
