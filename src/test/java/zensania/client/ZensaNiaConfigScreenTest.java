/*
 * Drives the structure settings screen as the game opens it, from the mods list's Config button,
 * at 640x300 (5 rows, 2 pages), clicking at the coordinates the screen lays its controls out at.
 */
package zensania.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZensaNiaConfigScreenTest {
    /**
     * The path ZensaNiaServerConfig reads and writes, under the config folder in the working
     * directory.
     */
    private final Path file = FMLPaths.CONFIGDIR.get().resolve("create_structures_arise-server.json");
    private Minecraft minecraft;

    @BeforeEach
    void deleteConfigAndOpen() throws Exception {
        // With no file, each read gives the defaults; this also removes the empty folder that the
        // failed-save test leaves here.
        Files.deleteIfExists(this.file);
        open();
    }

    /** Starts the game again, as a restart does. */
    private void open() throws Exception {
        this.minecraft = Minecraft.launch("zensania.client.ZensaNiaClient", 640, 300);
    }

    private void click(int x, int y, int times) {
        for (int i = 0; i < times; i++) {
            // A point on no active widget does nothing, so presses on a greyed button are ignored.
            this.minecraft.screen.mouseClicked(x, y);
        }
    }

    private void assertShows(String... lines) {
        List<String> drawn = this.minecraft.draw();
        assertTrue(drawn.containsAll(List.of(lines)), String.join("\n", drawn));
    }

    @Test
    void opensWithTranslatedDefaults() {
        assertShows("Structure Settings  @320,10 centered #FFFFFF", "Generate structures  @130,42 #E6C96A",
            "[ON]  @300,36 100x20 active", "1.0x  @328,68 #FFFFFF", "Structures (page 1 of 2)  @320,88 centered #E6C96A",
            "Weight  @412,101 #C8C8C8", "Andesite Quarry  @130,120 #FFFFFF", "12  @414,120 #FFFFFF",
            "Ruined Windmill  @130,224 #FFFFFF", "[Cancel]  @328,270 130x20 active",
            "Changes apply to newly generated chunks only.  @320,246 centered #C8C8C8");
        // Sawmill, sixth by id, is on page 2 when a page holds 5 rows.
        assertFalse(this.minecraft.draw().contains("Sawmill  @130,120 #FFFFFF"));
    }

    @Test
    void switchesFlipTheirOwnValueAlone() {
        click(300, 36, 1);
        click(300, 140, 1);
        assertShows("[OFF]  @300,36 100x20 active", "[ON]  @300,114 78x20 active", "[OFF]  @300,140 78x20 active");
    }

    @Test
    void multiplierStepsRoundsAndStaysWithinZeroAndTen() {
        // Three steps of 0.1 take 1.0 to 1.3x.
        click(376, 62, 3);
        assertShows("1.3x  @328,68 #FFFFFF");
        // After 13 presses the value is 0.0 and minus greys out, so the other 7 presses are
        // ignored.
        click(300, 62, 20);
        assertShows("0.0x  @328,68 #FFFFFF", "[-]  @300,62 20x20 inactive");
        click(376, 62, 101);
        assertShows("10.0x  @328,68 #FFFFFF", "[-]  @300,62 20x20 active");
    }

    @Test
    void weightStepsByOneAndStopsAtZero() {
        // Plus on the first row takes Andesite Quarry from 12 to 13.
        click(440, 114, 1);
        // Eight presses take the second row from its default of 8 to 0; the ninth finds minus
        // greyed out.
        click(388, 140, 9);
        assertShows("13  @414,120 #FFFFFF", "0  @414,146 #FFFFFF", "[-]  @388,140 20x20 inactive");
    }

    @Test
    void pagesFollowTheWindowHeight() {
        // Next page sits 30 above the bottom edge: at 270 for height 300 and at 170 for height
        // 200.
        click(464, 270, 1);
        assertShows("Structures (page 2 of 2)  @320,88 centered #E6C96A", "Sawmill  @130,120 #FFFFFF",
            "[<]  @156,270 20x20 active tooltip: Previous page", "[>]  @464,270 20x20 inactive tooltip: Next page");
        // At height 200, 3 rows a page make 4 pages, with Zinc Mine alone on the last; the spare
        // presses hit the greyed button.
        this.minecraft.resize(640, 200);
        click(464, 170, 5);
        assertShows("Structures (page 4 of 4)  @320,88 centered #E6C96A", "Zinc Mine  @130,120 #FFFFFF");
        // At 400, 7 rows make 2 pages; the page drops to the new last one, which starts with Train
        // Station, eighth by id.
        this.minecraft.resize(640, 400);
        assertShows("Structures (page 2 of 2)  @320,88 centered #E6C96A", "Train Station  @130,120 #FFFFFF");
    }

    @Test
    void savedValuesShowOnReopenAndAfterRestart() throws Exception {
        click(300, 36, 1);
        click(376, 62, 1);
        click(388, 114, 1);
        // Save, at 182,270, writes the file and returns to the mods list, whose Config button
        // reopens the screen.
        click(182, 270, 1);
        assertShows("[Config]  @270,40 100x20 active");
        click(270, 40, 1);
        String[] saved = {"[OFF]  @300,36 100x20 active", "1.1x  @328,68 #FFFFFF", "11  @414,120 #FFFFFF"};
        assertShows(saved);
        open();
        assertShows(saved);
    }

    @Test
    void cancelWritesNothing() {
        click(300, 36, 1);
        click(328, 270, 1);
        click(270, 40, 1);
        assertShows("[ON]  @300,36 100x20 active");
        assertFalse(Files.exists(this.file));
    }

    @Test
    void failedSaveKeepsTheScreenAndItsEdits() throws Exception {
        // A folder at this path makes the write throw IOException, so saving returns false and the
        // screen keeps its edits.
        Files.createDirectories(this.file);
        click(376, 62, 1);
        click(182, 270, 1);
        assertShows("1.1x  @328,68 #FFFFFF", "[Save]  @182,270 130x20 active");
    }

    @Test
    void aRemoteServerLocksEditingButNotPaging() {
        this.minecraft.connect(new ServerData("localhost"), false);
        click(464, 270, 1);
        // The switch at 300,218 is page 2's fifth row, Zinc Mine, which is off by default; editing
        // greys out, but paging stays active.
        assertShows("[OFF]  @300,218 78x20 inactive", "[+]  @376,62 20x20 inactive", "[Save]  @182,270 130x20 inactive",
            "Connected to a server: its settings can't be edited here.  @320,234 centered #FF7777",
            "Structures (page 2 of 2)  @320,88 centered #E6C96A");
        // With no server but this game's own world, editing turns active again.
        this.minecraft.connect(null, true);
        assertShows("[OFF]  @300,218 78x20 active", "[+]  @376,62 20x20 active");
        click(328, 270, 1);
        assertShows("[Config]  @270,40 100x20 active");
    }
}
