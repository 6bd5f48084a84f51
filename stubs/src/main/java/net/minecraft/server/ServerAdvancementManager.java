// Stand-in for Minecraft's ServerAdvancementManager: loads the mods' advancement files.
package net.minecraft.server;

import com.google.gson.*;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new LinkedHashMap<>();
    public ServerAdvancementManager() {
        for (ModContainer mod : ModList.get().getMods()) {
            Path data = mod.getRoot().resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String[] parts = data.relativize(file).toString().replace('\\', '/').split("/", 3);
                    if (parts.length < 3 || !parts[1].equals("advancement") || !parts[2].endsWith(".json")) continue;
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[0], parts[2].substring(0, parts[2].length() - 5));
                    add(id, JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
    /** Adds one advancement from its JSON, decoding each criterion through its trigger's codec. */
    public void add(ResourceLocation id, JsonObject json) {
        Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = entry.getValue().getAsJsonObject();
            CriterionTrigger<?> trigger = BuiltInRegistries.TRIGGER_TYPES.get(ResourceLocation.parse(criterion.get("trigger").getAsString()));
            // Minecraft logs a bad advancement and skips it, but here any parse failure throws and
            // stops the whole load.
            if (trigger == null) throw new IllegalArgumentException("Unknown trigger in " + id + ": " + criterion.get("trigger"));
            criteria.put(entry.getKey(), decode(trigger, criterion.has("conditions") ? criterion.get("conditions") : new JsonObject()));
        }
        // Only criteria are kept, and the JSON's parent, display, rewards and requirements are
        // ignored.
        advancements.put(id, new AdvancementHolder(id, criteria));
    }
    private static <T> Criterion<T> decode(CriterionTrigger<T> trigger, JsonElement conditions) {
        return new Criterion<>(trigger, trigger.codec().parse(conditions).getOrThrow());
    }
    public Iterable<AdvancementHolder> getAllAdvancements() { return advancements.values(); }
}
