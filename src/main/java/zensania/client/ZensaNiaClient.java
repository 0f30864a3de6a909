/*
 * Registers a client-only config screen factory, so the mod's configuration button opens the
 * structure settings screen and hands it the screen to return to.
 */
package zensania.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "create_structures_arise", dist = Dist.CLIENT)
public final class ZensaNiaClient {
    public ZensaNiaClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, (minecraft, parent) -> new ZensaNiaConfigScreen(parent));
    }
}
