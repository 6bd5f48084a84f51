/*
 * Kill count saved as a bare integer, not as a named field.
 */
package net.welmelio.elden_ashes.attachment;

import com.mojang.serialization.Codec;

public record SpiritKillCountData(int kills) {
    public static final Codec<SpiritKillCountData> CODEC =
            Codec.INT.xmap(SpiritKillCountData::new, SpiritKillCountData::kills);
}
