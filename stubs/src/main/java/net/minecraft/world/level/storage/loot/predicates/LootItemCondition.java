// Stand-in for Minecraft's LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

import java.util.function.Predicate;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = Codec.of(json -> {
        String type = json.getAsJsonObject().get("condition").getAsString();
        // Only this one type decodes here; Minecraft dispatches any registered condition type by
        // registry.
        if (!type.equals("neoforge:loot_table_id")) throw new IllegalArgumentException("Unknown loot condition type: " + type);
        return LootTableIdCondition.CODEC.decode(json.getAsJsonObject());
    }, condition -> {
        JsonObject object = new JsonObject();
        object.addProperty("condition", "neoforge:loot_table_id");
        LootTableIdCondition.CODEC.encode((LootTableIdCondition) condition, object);
        return object;
    });
}
