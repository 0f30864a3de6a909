// Stand-in for the game's renderer: each thing drawn becomes one printed line with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        this.lines.add(String.format("%s  @%d,%d #%06X", text.getString(), x, y, color));
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        this.lines.add(String.format("%s  @%d,%d centered #%06X", text.getString(), centerX, y, color));
    }
}
