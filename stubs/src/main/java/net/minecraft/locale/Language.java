// Stand-in for Minecraft's Language: reads assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> strings = new HashMap<>();
    public static Language getInstance() { return INSTANCE; }
    public void load(ClassLoader loader, String namespace) {
        try {
            // Only en_us.json files are read here, later ones overwriting earlier keys, whereas
            // Minecraft follows the selected language.
            for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        strings.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public String getOrDefault(String key) { return strings.getOrDefault(key, key); }
}
