/*
 * Registers the mod's five attachment types under the elden_ashes namespace. Each type pairs a
 * default-value supplier with a codec, so the data is saved with its holder. The suppliers resolve
 * only after ATTACHMENT_TYPES has been registered to the mod event bus.
 */
package net.welmelio.elden_ashes.attachment;

import java.util.Set;
import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "elden_ashes");

    /**
     * No usable default exists, so this type is only meaningful once something has set the data
     * explicitly.
     */
    public static final Supplier<AttachmentType<SpiritSummonData>> SPIRIT_SUMMON =
            ATTACHMENT_TYPES.register("spirit_summon", () ->
                    AttachmentType.<SpiritSummonData>builder(() -> {
                        // The default supplier runs whenever data is read from a holder that has
                        // none, so reading without a prior hasData check throws here.
                        throw new IllegalStateException("No default spirit summon data - check hasData() first");
                    })
                            .serialize(SpiritSummonData.CODEC)
                            .build());

    /**
     * Defaults to zero for both ticks, so a holder without saved data reads as zeros rather than
     * failing.
     */
    public static final Supplier<AttachmentType<BellCooldownData>> BELL_COOLDOWN =
            ATTACHMENT_TYPES.register("bell_cooldown", () ->
                    AttachmentType.builder(() -> new BellCooldownData(0, 0))
                            .serialize(BellCooldownData.CODEC)
                            .build());

    /**
     * Defaults to an expiry tick of zero when nothing has been stored.
     */
    public static final Supplier<AttachmentType<PendingRecallData>> PENDING_RECALL =
            ATTACHMENT_TYPES.register("pending_recall", () ->
                    AttachmentType.builder(() -> new PendingRecallData(0))
                            .serialize(PendingRecallData.CODEC)
                            .build());

/**
 * Defaults to zero kills for holders that have no stored count.
 */
public static final Supplier<AttachmentType<SpiritKillCountData>> SPIRIT_KILL_COUNT =
        ATTACHMENT_TYPES.register("spirit_kill_count", () ->
                AttachmentType.builder(() -> new SpiritKillCountData(0))
                        .serialize(SpiritKillCountData.CODEC)
                        .build());

/**
 * Defaults to an empty immutable set.
 */
public static final Supplier<AttachmentType<KnownAshHistoryData>> KNOWN_ASH_HISTORY =
        ATTACHMENT_TYPES.register("known_ash_history", () ->
                AttachmentType.builder(() -> new KnownAshHistoryData(Set.of()))
                        .serialize(KnownAshHistoryData.CODEC)
                        .build());
}
