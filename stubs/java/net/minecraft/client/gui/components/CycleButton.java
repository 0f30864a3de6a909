// Stand-in for the game's CycleButton, as the on/off switch that the mod builds: a press flips, shows and reports the value.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends Button {
    private final Component label;
    private final boolean onlyValue;
    private final OnValueChange<T> onValueChange;
    /**
     * Only a boolean is kept, whatever T is, so only the on/off form works; the game's CycleButton
     * steps through a list of values of any type.
     */
    private boolean value;

    private CycleButton(Component label, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(null, null);
        this.label = label;
        this.onlyValue = builder.onlyValue;
        this.onValueChange = onValueChange;
        this.value = builder.initialValue;
        this.showValue();
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<>(initialValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPress() {
        this.value = !this.value;
        this.showValue();
        this.onValueChange.onValueChange(this, (T) Boolean.valueOf(this.value));
    }

    private void showValue() {
        Component text = Component.translatable(this.value ? "options.on" : "options.off");
        this.message = this.onlyValue ? text : Component.literal(this.label.getString() + ": " + text.getString());
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final boolean initialValue;
        private boolean onlyValue;

        private Builder(boolean initialValue) {
            this.initialValue = initialValue;
        }

        public Builder<T> displayOnlyValue() {
            this.onlyValue = true;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            CycleButton<T> button = new CycleButton<>(label, this, onValueChange);
            new Button.Builder(button).bounds(x, y, width, height);
            return button;
        }
    }
}
