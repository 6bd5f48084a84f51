/*
 * Console run of the mod: it lists each built-in registry's ids in the mod's namespace, then
 * places one player with a new bell in the overworld. It calls the bell's use once and prints each
 * Mob found in the level. It then ticks the server until the ticker reports no summons for that
 * owner, prints what the level and player recorded, and uses the bell once more.
 */
package net.welmelio.elden_ashes;

import net.welmelio.elden_ashes.item.ModItems;
import net.welmelio.elden_ashes.summon.SpiritSummonTicker;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

/**
 * Not a test: the host's part of a run. Loads the mod through the stand-in loader, makes a server
 * with one level and one player holding a new Spiritcalling Bell, rings it, ticks until the
 * spirits' time is up and prints what the host recorded.
 */
public final class Example {
    public static void main(String[] args) {
        // Loading must come first, because registry reads and ModItems.SPIRITCALLING_BELL.get()
        // need the registers filled.
        ModLoader.load();
        System.out.println("Loaded mod elden_ashes");
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES.values()) {
            var ids = registry.keySet().stream().filter(id -> id.getNamespace().equals("elden_ashes")).map(Object::toString).toList();
            // Registries with no ids in the namespace are skipped by the isEmpty check.
            if (!ids.isEmpty()) System.out.println("  " + registry.key().location() + ": " + ids);
        }

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, "Player");
        // Putting the player in the player list makes the server treat the bell's owner as online.
        server.getPlayerList().placeNewPlayer(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPIRITCALLING_BELL.get()));

        // Calls the item's use directly, the same call a right click ends in.
        var result = player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
        System.out.println("Rang the bell: " + result.getResult());
        for (var entity : level.getAllEntities()) {
            if (entity instanceof Mob mob) {
                System.out.println("  spawned " + EntityType.getKey(mob.getType()) + " #" + mob.getId() + " at " + mob.position());
            }
        }
        int ticks = 0;
        // Each pass runs one server tick, so ticks ends as the number of ticks between the ring
        // and the last summon going away.
        while (SpiritSummonTicker.hasActiveSummonsForOwner(player.getUUID())) {
            server.tickServer();
            ticks++;
        }
        System.out.println("Spirits despawned after " + ticks + " ticks; " + level.particles.size() + " particle bursts sent");
        level.sounds.forEach(sound -> System.out.println("  sound " + sound.sound().location() + " pitch " + sound.pitch()));
        player.receivedPayloads.forEach(payload -> System.out.println("  payload " + payload));
        player.messages.forEach(message -> System.out.println("  message: " + message.getString()));
        // The second use comes right after the despawn; reading the last message requires at least
        // one message to be recorded, or get throws.
        System.out.println("Ringing again: " + player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND).getResult()
                + " - " + player.messages.get(player.messages.size() - 1).getString());
    }
}
