// Stand-in for the loader's IConfigScreenFactory: the mods list's Config button opens the screen it makes.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public interface IConfigScreenFactory {
    Screen createScreen(Minecraft minecraft, Screen parent);
}
