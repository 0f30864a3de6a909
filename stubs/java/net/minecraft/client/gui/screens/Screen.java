// Stand-in for the game's Screen: a titled page of widgets, laid out by init at the window's size.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int width;
    public int height;
    protected final Component title;
    protected final Font font = new Font();
    protected Minecraft minecraft;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** The game calls this when the screen opens and on each resize. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.clearWidgets();
        this.init();
    }

    protected abstract void init();

    protected void clearWidgets() {
        this.widgets.clear();
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    /** Presses the first active widget under the point. */
    public void mouseClicked(double x, double y) {
        this.widgets.stream().filter(widget -> widget.active && widget.isMouseOver(x, y)).findFirst().ifPresent(Button::onPress);
    }

    public void onClose() {
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** The stand-in renderer draws no pixels. */
    public void renderTransparentBackground(GuiGraphics graphics) {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.widgets.forEach(widget -> widget.render(graphics));
    }
}
