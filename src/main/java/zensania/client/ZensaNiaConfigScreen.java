/*
 * Shows an editor for the mod's structure settings: a global on/off switch, a global spawn
 * multiplier, and an enabled flag and weight for each structure. The constructor copies the
 * current config values into local fields and maps, one entry per id sorted by its string form.
 * Each control edits only these copies. Any change to a value or page calls rebuildControls, which
 * recreates every widget so active states and the visible page match the data. Render draws the
 * labels at the same coordinates the widgets use. Nothing is stored until Save passes copies of
 * the maps to the server config, and the screen closes only if that call returns true.
 */
package zensania.client;

import zensania.config.ZensaNiaServerConfig;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class ZensaNiaConfigScreen extends Screen {
    /**
     * Rebuild and render both place row n at 114 + n * ROW_HEIGHT, so widgets and their labels
     * line up.
     */
    private static final int ROW_HEIGHT = 26;
    private static final int MAX_ROWS = 7;

    private final Screen parent;
    private final List<ResourceLocation> structureIds;
    /**
     * Working copies that the constructor fills for every listed id, so lookups by a listed id
     * always find an entry.
     */
    private final Map<ResourceLocation, Boolean> structureEnabled = new HashMap<>();
    private final Map<ResourceLocation, Integer> structureWeights = new HashMap<>();
    private boolean globalEnabled;
    private double globalSpawnMultiplier;
    /**
     * Zero-based, and clamped on every rebuild because a resize can change the page count.
     */
    private int page;

    public ZensaNiaConfigScreen(Screen parent) {
        super(Component.translatable("create_structures_arise.config.title"));
        this.parent = parent;
        this.globalEnabled = ZensaNiaServerConfig.globalGenerationEnabled();
        this.globalSpawnMultiplier = ZensaNiaServerConfig.configuredGlobalSpawnMultiplier();
        // Only ids in the defaults map get rows, and sorting by full string keeps the row order
        // the same each time the screen opens.
        this.structureIds = ZensaNiaServerConfig.defaults().keySet().stream()
            .sorted(Comparator.comparing(ResourceLocation::toString))
            .toList();
        for (ResourceLocation id : this.structureIds) {
            ZensaNiaServerConfig.StructureConfig structure = ZensaNiaServerConfig.structure(id);
            this.structureEnabled.put(id, structure.enabled());
            this.structureWeights.put(id, structure.weight());
        }
    }

    @Override
    protected void init() {
        // Screen calls init when the screen opens and again on each resize, so the layout is
        // rebuilt for the new size.
        this.rebuildControls();
    }

    private void rebuildControls() {
        // Clearing first lets every handler just change state and call this method again without
        // stacking duplicate widgets.
        this.clearWidgets();
        int center = this.width / 2;
        boolean editable = this.isEditable();

        CycleButton<Boolean> globalToggle = CycleButton.onOffBuilder(this.globalEnabled)
            .displayOnlyValue()
            .create(
                this.panelLeft() + 170,
                36,
                100,
                20,
                Component.translatable("create_structures_arise.config.global_enabled"),
                (button, value) -> this.globalEnabled = value
            );
        globalToggle.active = editable;
        this.addRenderableWidget(globalToggle);

        Button decreaseMultiplier = Button.builder(Component.literal("-"), button -> {
                // Rounding after each step stops floating-point drift: 0.2 plus 0.1 is
                // 0.30000000000000004 as a double, which rounds back to 0.3.
                this.globalSpawnMultiplier = roundMultiplier(this.globalSpawnMultiplier - 0.1);
                this.rebuildControls();
            })
            .bounds(this.panelLeft() + 170, 62, 20, 20)
            .build();
        // Disabled at zero. The + button has no matching check, but roundMultiplier caps the value
        // at 10.0, so pressing + at 10.0 changes nothing.
        decreaseMultiplier.active = editable && this.globalSpawnMultiplier > 0.0D;
        this.addRenderableWidget(decreaseMultiplier);

        Button increaseMultiplier = Button.builder(Component.literal("+"), button -> {
                this.globalSpawnMultiplier = roundMultiplier(this.globalSpawnMultiplier + 0.1);
                this.rebuildControls();
            })
            .bounds(this.panelLeft() + 246, 62, 20, 20)
            .build();
        increaseMultiplier.active = editable;
        this.addRenderableWidget(increaseMultiplier);

        int rows = this.rowsPerPage();
        int pages = this.totalPages(rows);
        // Pulls the page back when the page count drops. For example, 20 structures on page 6 at 3
        // rows per page become 3 pages at 7 rows, so the page drops to 2.
        this.page = Math.min(this.page, pages - 1);
        int first = this.page * rows;
        // Exclusive end, so the last page may hold fewer rows.
        int last = Math.min(first + rows, this.structureIds.size());
        int left = this.panelLeft();
        for (int index = first; index < last; index++) {
            ResourceLocation id = this.structureIds.get(index);
            int y = 114 + (index - first) * ROW_HEIGHT;
            // The label is empty because render draws the structure name at the left edge of this
            // row.
            CycleButton<Boolean> enabled = CycleButton.onOffBuilder(this.structureEnabled.get(id))
                .displayOnlyValue()
                .create(
                    left + 170,
                    y,
                    78,
                    20,
                    Component.empty(),
                    (button, value) -> this.structureEnabled.put(id, value)
                );
            enabled.active = editable;
            this.addRenderableWidget(enabled);

            Button decreaseWeight = Button.builder(Component.literal("-"), button -> {
                    // Weights stop at zero but have no upper limit.
                    this.structureWeights.put(id, Math.max(0, this.structureWeights.get(id) - 1));
                    this.rebuildControls();
                })
                .bounds(left + 258, y, 20, 20)
                .build();
            decreaseWeight.active = editable && this.structureWeights.get(id) > 0;
            this.addRenderableWidget(decreaseWeight);

            Button increaseWeight = Button.builder(Component.literal("+"), button -> {
                    this.structureWeights.put(id, this.structureWeights.get(id) + 1);
                    this.rebuildControls();
                })
                .bounds(left + 310, y, 20, 20)
                .build();
            increaseWeight.active = editable;
            this.addRenderableWidget(increaseWeight);
        }

        Button previous = Button.builder(Component.literal("<"), button -> {
                this.page = Math.max(0, this.page - 1);
                this.rebuildControls();
            })
            .tooltip(Tooltip.create(Component.translatable("create_structures_arise.config.previous_page")))
            .bounds(center - 164, this.height - 30, 20, 20)
            .build();
        // The paging buttons ignore isEditable, so a locked screen can still be browsed.
        previous.active = this.page > 0;
        this.addRenderableWidget(previous);

        Button next = Button.builder(Component.literal(">"), button -> {
                // Uses the page count from this rebuild. A resize triggers a new rebuild and
                // therefore a new count.
                this.page = Math.min(pages - 1, this.page + 1);
                this.rebuildControls();
            })
            .tooltip(Tooltip.create(Component.translatable("create_structures_arise.config.next_page")))
            .bounds(center + 144, this.height - 30, 20, 20)
            .build();
        next.active = this.page < pages - 1;
        this.addRenderableWidget(next);

        Button save = Button.builder(Component.translatable("create_structures_arise.config.save"), button -> this.saveAndClose())
            .bounds(center - 138, this.height - 30, 130, 20)
            .build();
        save.active = editable;
        this.addRenderableWidget(save);

        // Cancel just closes the screen, which drops every local edit.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> this.onClose())
            .bounds(center + 8, this.height - 30, 130, 20)
            .build());
    }

    private int rowsPerPage() {
        // Fits the rows that the space below the header allows, between 3 and MAX_ROWS. A height
        // of 300 gives (300-150)/26 = 5 rows, and a height of 200 gives 1, which is raised to 3.
        return Math.max(3, Math.min(MAX_ROWS, (this.height - 150) / ROW_HEIGHT));
    }

    private int totalPages(int rows) {
        // Rounds up, and returns at least 1 so the page clamp never goes negative even with no
        // structures. For example, 20 ids at 7 rows gives (20+6)/7 = 3 pages.
        return Math.max(1, (this.structureIds.size() + rows - 1) / rows);
    }

    private int panelLeft() {
        // Centers a 380-pixel panel but keeps it at least 8 pixels from the left edge. A width of
        // 640 gives 130.
        return Math.max(8, (this.width - 380) / 2);
    }

    private boolean isEditable() {
        // Editing is allowed when there is no client instance, no current server entry, or a
        // running integrated singleplayer server. On other connections every edit and Save control
        // is disabled.
        return this.minecraft == null || this.minecraft.getCurrentServer() == null || this.minecraft.hasSingleplayerServer();
    }

    private static double roundMultiplier(double value) {
        // Rounds to one decimal and then clamps to the range 0.0 to 10.0. For example, 10.04
        // becomes 10.0 and -0.1 becomes 0.0.
        return Math.max(0.0D, Math.min(10.0D, Math.round(value * 10.0D) / 10.0D));
    }

    private void saveAndClose() {
        // If saving returns false, the screen stays open and keeps the pending edits.
        if (ZensaNiaServerConfig.saveFromConfigScreen(
            this.globalEnabled,
            this.globalSpawnMultiplier,
            Map.copyOf(this.structureEnabled),
            Map.copyOf(this.structureWeights)
        )) {
            this.onClose();
        }
    }

    @Override
    public void onClose() {
        // Returns to the screen given by the config factory without writing anything.
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the translucent overlay instead of the default background.
        this.renderTransparentBackground(graphics);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int center = this.width / 2;
        int left = this.panelLeft();
        graphics.drawCenteredString(this.font, this.title, center, 10, 0xFFFFFF);
        graphics.drawCenteredString(this.font, Component.translatable("create_structures_arise.config.global_help"), center, 25, 0xC8C8C8);
        graphics.drawString(this.font, Component.translatable("create_structures_arise.config.global_enabled"), left, 42, 0xE6C96A, false);
        graphics.drawString(this.font, Component.translatable("create_structures_arise.config.global_rate"), left, 68, 0xE6C96A, false);
        // Locale.ROOT keeps the decimal separator a dot for every locale. The value sits between
        // the - and + buttons at left+170 and left+246.
        graphics.drawString(this.font, Component.literal(String.format(Locale.ROOT, "%.1fx", this.globalSpawnMultiplier)), left + 198, 68, 0xFFFFFF, false);

        int rows = this.rowsPerPage();
        int pages = this.totalPages(rows);
        // The page number shown is one-based, while the page field is zero-based.
        graphics.drawCenteredString(this.font, Component.translatable("create_structures_arise.config.structures", this.page + 1, pages), center, 88, 0xE6C96A);
        graphics.drawString(this.font, Component.translatable("create_structures_arise.config.structure_column"), left, 101, 0xC8C8C8, false);
        graphics.drawString(this.font, Component.translatable("create_structures_arise.config.generation_column"), left + 170, 101, 0xC8C8C8, false);
        graphics.drawString(this.font, Component.translatable("create_structures_arise.config.weight_column"), left + 282, 101, 0xC8C8C8, false);

        int first = this.page * rows;
        int last = Math.min(first + rows, this.structureIds.size());
        for (int index = first; index < last; index++) {
            ResourceLocation id = this.structureIds.get(index);
            int y = 114 + (index - first) * ROW_HEIGHT;
            // The translation key uses only the id's path, so ids in different namespaces with the
            // same path share a label.
            graphics.drawString(this.font, Component.translatable("create_structures_arise.configuration.structures." + id.getPath()), left, y + 6, 0xFFFFFF, false);
            // Drawn in the gap between the weight's - and + buttons.
            graphics.drawString(this.font, Component.literal(String.valueOf(this.structureWeights.get(id))), left + 284, y + 6, 0xFFFFFF, false);
        }

        graphics.drawCenteredString(this.font, Component.translatable("create_structures_arise.config.new_chunks_only"), center, this.height - 54, 0xC8C8C8);
        if (!this.isEditable()) {
            // Sits above the new-chunks note and explains why the controls are disabled.
            graphics.drawCenteredString(this.font, Component.translatable("create_structures_arise.config.server_locked"), center, this.height - 66, 0xFF7777);
        }
        // super.render draws the registered widgets after this text.
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
