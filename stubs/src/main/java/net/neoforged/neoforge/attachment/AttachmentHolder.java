// Stand-in for NeoForge's AttachmentHolder.
package net.neoforged.neoforge.attachment;

import com.google.gson.*;
import com.mojang.serialization.DataResult;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.slf4j.*;

import java.util.*;

@SuppressWarnings("unchecked")
public class AttachmentHolder {
    private static final Logger LOGGER = LoggerFactory.getLogger(AttachmentHolder.class);
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
    /** Reading an absent attachment stores its default and returns it. */
    public <T> T getData(AttachmentType<T> type) {
        T value = (T) attachments.get(type);
        if (value == null) {
            value = type.createDefault();
            attachments.put(type, value);
        }
        return value;
    }
    /**
     * Null is stored here, and the next getData swaps in the default; NeoForge rejects a null
     * value.
     */
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }
    /**
     * JSON here, where NeoForge writes an NBT tag.
     */
    public JsonObject serializeAttachments() {
        JsonObject saved = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.codec() == null) return;
            saved.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), ((AttachmentType<Object>) type).codec().encodeStart(value).getOrThrow());
        });
        return saved;
    }
    /** An entry that fails its codec is logged and left out, as NeoForge does. */
    public void deserializeAttachments(JsonObject saved) {
        for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
            AttachmentType<Object> type = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(entry.getKey()));
            if (type == null || type.codec() == null) continue;
            DataResult<Object> result = type.codec().parse(entry.getValue());
            if (result.isError()) {
                LOGGER.error("Failed to deserialize attachment {}: {}", entry.getKey(), result.error().get());
            } else {
                attachments.put(type, result.getOrThrow());
            }
        }
    }
}
