// Stand-in for the game's Component: a literal or translated text, looked up in the lang files that the host loads.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    /** A literal text, or the key of a translated one. */
    private final String text;
    /** Null for a literal text. */
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** Adds assets/NAMESPACE/lang/en_us.json from the class path to the game's one language table. */
    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) throws IOException {
        try (Reader reader = new InputStreamReader(
            Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            LANGUAGE.putAll(new Gson().fromJson(reader, Map.class));
        }
    }

    /** As in the game, a key with no entry shows the key itself. */
    public String getString() {
        return this.args == null ? this.text : String.format(LANGUAGE.getOrDefault(this.text, this.text), this.args);
    }
}
