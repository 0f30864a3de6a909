/*
 * Holds the mod's structure settings: a global generation switch, a global spawn multiplier, and an
 * enabled flag and weight for each of the mod's structures. They live in one JSON file in the game's
 * config folder, which every read parses again, so a save, a restart or an edit by hand is seen at the
 * next read. A missing file, or a structure missing from it, means the defaults.
 */
package zensania.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

public final class ZensaNiaServerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<ResourceLocation, StructureConfig> DEFAULTS = Map.of(
        id("andesite_quarry"), new StructureConfig(true, 12),
        id("brass_workshop"), new StructureConfig(true, 8),
        id("copper_mine"), new StructureConfig(true, 10),
        id("mechanical_farm"), new StructureConfig(true, 10),
        id("ruined_windmill"), new StructureConfig(true, 14),
        id("sawmill"), new StructureConfig(true, 10),
        id("steam_engine_house"), new StructureConfig(true, 6),
        id("train_station"), new StructureConfig(true, 5),
        id("water_wheel_mill"), new StructureConfig(true, 12),
        id("zinc_mine"), new StructureConfig(false, 4)
    );

    public record StructureConfig(boolean enabled, int weight) {
    }

    /** The file's content; structures are keyed by id string, as JSON keys are strings. */
    private record Settings(boolean globalGenerationEnabled, double globalSpawnMultiplier, Map<String, StructureConfig> structures) {
    }

    /** The mod's structures, the only ids the screen lists, with their default flag and weight. */
    public static Map<ResourceLocation, StructureConfig> defaults() {
        return DEFAULTS;
    }

    public static boolean globalGenerationEnabled() {
        return read().globalGenerationEnabled();
    }

    public static double configuredGlobalSpawnMultiplier() {
        return read().globalSpawnMultiplier();
    }

    public static StructureConfig structure(ResourceLocation id) {
        return read().structures().getOrDefault(id.toString(), DEFAULTS.get(id));
    }

    /** Returns false, leaving the file and so the values as they were, when the file cannot be written. */
    public static boolean saveFromConfigScreen(boolean globalEnabled, double globalSpawnMultiplier,
                                               Map<ResourceLocation, Boolean> enabledById, Map<ResourceLocation, Integer> weightById) {
        // Sorted, so the file lists the structures in the same order as the screen.
        Map<String, StructureConfig> structures = new TreeMap<>();
        enabledById.forEach((id, enabled) -> structures.put(id.toString(), new StructureConfig(enabled, weightById.get(id))));
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(new Settings(globalEnabled, globalSpawnMultiplier, structures)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static Settings read() {
        Path file = file();
        if (!Files.exists(file)) {
            return new Settings(true, 1.0D, Map.of());
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            return GSON.fromJson(reader, Settings.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("create_structures_arise-server.json");
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("create_structures_arise", path);
    }
}
