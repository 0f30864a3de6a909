// Stand-in for the game's Button: a box that runs its OnPress when clicked while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    Component message;
    int x;
    int y;
    /**
     * Width and height stay 0 unless bounds is called, so such a button is never hit; the game's
     * builder starts at 150 by 20.
     */
    int width;
    int height;
    private Tooltip tooltip;
    private final OnPress onPress;

    Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void onPress() {
        this.onPress.onPress(this);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public void render(GuiGraphics graphics) {
        graphics.lines.add(String.format("[%s]  @%d,%d %dx%d %s%s", this.message.getString(), this.x, this.y, this.width, this.height,
            this.active ? "active" : "inactive", this.tooltip == null ? "" : " tooltip: " + this.tooltip.message().getString()));
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder tooltip(Tooltip tooltip) {
            this.button.tooltip = tooltip;
            return this;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.button.x = x;
            this.button.y = y;
            this.button.width = width;
            this.button.height = height;
            return this;
        }

        public Button build() {
            return this.button;
        }
    }
}
