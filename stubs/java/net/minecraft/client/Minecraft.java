// Stand-in for the game client: it starts the client mod as the loader does, opens screens at the window's size,
// and takes typed clicks, resizes and connections, printing the open screen after each.
package net.minecraft.client;

import java.io.IOException;
import java.util.List;
import java.util.Scanner;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Minecraft {
    public Screen screen;
    private int width;
    private int height;
    private ServerData currentServer;
    private boolean singleplayerServer;

    /** Loads the lang files and the mod, then opens the mods list and presses Config, for the mod's factory. */
    public static Minecraft launch(String modClassName, int width, int height) throws ReflectiveOperationException, IOException {
        Class<?> modClass = Class.forName(modClassName);
        String modId = modClass.getAnnotation(Mod.class).value();
        Component.loadLanguage("minecraft");
        Component.loadLanguage(modId);
        ModContainer container = new ModContainer();
        modClass.getConstructor(ModContainer.class).newInstance(container);
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        Minecraft minecraft = new Minecraft(width, height);
        minecraft.setScreen(new Screen(Component.literal("Mods")) {
            @Override
            protected void init() {
                this.addRenderableWidget(Button.builder(Component.literal("Config"), button -> this.minecraft.setScreen(factory.createScreen(this.minecraft, this)))
                    .bounds(this.width / 2 - 50, 40, 100, 20)
                    .build());
            }
        });
        minecraft.screen.mouseClicked(width / 2, 40);
        return minecraft;
    }

    private Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static void main(String[] args) throws Exception {
        Minecraft minecraft = launch(args[0], 640, 300);
        Scanner input = new Scanner(System.in);
        while (true) {
            minecraft.draw().forEach(System.out::println);
            System.out.println("> click X Y | resize W H | join ADDRESS | singleplayer | quit");
            switch (input.hasNext() ? input.next() : "quit") {
                case "click" -> minecraft.screen.mouseClicked(input.nextInt(), input.nextInt());
                case "resize" -> minecraft.resize(input.nextInt(), input.nextInt());
                case "join" -> minecraft.connect(new ServerData(input.next()), false);
                case "singleplayer" -> minecraft.connect(null, true);
                case "quit" -> {
                    return;
                }
                default -> System.out.println("unknown command");
            }
        }
    }

    /**
     * Swaps the screen in and lays it out, nothing more; the game's setScreen also takes null to
     * close the open screen and calls removed on the screen it replaces, and neither happens here.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        screen.init(this, this.width, this.height);
    }

    public ServerData getCurrentServer() {
        return this.currentServer;
    }

    public boolean hasSingleplayerServer() {
        return this.singleplayerServer;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.setScreen(this.screen);
    }

    /** Joins a remote server, or with no server enters this game's own world, and lays the open screen out again. */
    public void connect(ServerData server, boolean singleplayer) {
        this.currentServer = server;
        this.singleplayerServer = singleplayer;
        this.setScreen(this.screen);
    }

    public List<String> draw() {
        GuiGraphics graphics = new GuiGraphics();
        this.screen.renderBackground(graphics, 0, 0, 0);
        this.screen.render(graphics, 0, 0, 0);
        return graphics.lines;
    }
}
