// Stand-in for NeoForge's PacketDistributor: encodes, decodes and hands payloads on.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import java.util.concurrent.CompletableFuture;

/**
 * Hands payloads straight to their registered handlers in the same process, sending each through
 * its codec's encode and decode instead of over a network.
 */
@SuppressWarnings("unchecked")
public final class PacketDistributor {
    private PacketDistributor() {}
    /** Sent by the integrated client's local player. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player sender = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(Minecraft.getInstance().player.getUUID());
        deliver(payload, sender, true);
        for (CustomPacketPayload extra : payloads) deliver(extra, sender, true);
    }
    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) {
            deliver(payload, player, false);
            for (CustomPacketPayload extra : payloads) deliver(extra, player, false);
        }
    }
    private static <T> void deliver(CustomPacketPayload payload, Player receiver, boolean toServer) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.get(payload.type());
        if (registration == null || registration.toServer() != toServer) {
            throw new IllegalStateException("No " + (toServer ? "server" : "client") + "bound handler for " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, (T) payload);
        T decoded = registration.codec().decode(buffer);
        if (!toServer) receiver.receivedPayloads.add((CustomPacketPayload) decoded);
        registration.handler().handle(decoded, new IPayloadContext() {
            public Player player() { return receiver; }
            // Runs the task at once on the calling thread, unlike NeoForge, which queues it for
            // the main thread.
            public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
        });
    }
}
