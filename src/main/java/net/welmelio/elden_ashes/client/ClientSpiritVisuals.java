/*
 * Tracks on the client which entity ids belong to spirit summons. Sync payloads add or remove ids,
 * and isSpiritSummon answers lookups against that set.
 */
package net.welmelio.elden_ashes.client;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.welmelio.elden_ashes.network.SpiritVisualSyncPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side store of which entities are spirit summons, updated from sync payloads.
 */
public final class ClientSpiritVisuals {

    private static final Logger LOGGER = LoggerFactory.getLogger("EldenAshes/SpiritVisualDebug");

    /**
     * Holds numeric entity ids from the server. A concurrent set lets lookups run safely while the
     * main thread applies updates.
     */
    private static final Set<Integer> SPIRIT_ENTITY_IDS = ConcurrentHashMap.newKeySet();

    private ClientSpiritVisuals() {
    }

    public static boolean isSpiritSummon(int entityId) {
        return SPIRIT_ENTITY_IDS.contains(entityId);
    }

    public static void handle(final SpiritVisualSyncPayload payload, final IPayloadContext context) {
        // The update is deferred to the main client thread because payload handlers may be invoked
        // off it.
        context.enqueueWork(() -> {
            LOGGER.info("Client received spirit-visual sync: entity {}, isSpirit={}",
                    payload.entityId(),
                    payload.isSpiritSummon());

            // A true flag adds the id and a false flag removes it. Repeated payloads for the same
            // id therefore leave the set unchanged.
            if (payload.isSpiritSummon()) {
                SPIRIT_ENTITY_IDS.add(payload.entityId());
            } else {
                SPIRIT_ENTITY_IDS.remove(payload.entityId());
            }
        });
    }
}
