// Stand-in for NeoForge's LivingIncomingDamageEvent: cancelling it stops the damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Lacks NeoForge's readable, settable damage amount.
 */
public class LivingIncomingDamageEvent extends EntityEvent implements ICancellableEvent {
    private final DamageSource source;
    public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source) { super(entity); this.source = source; }
    public DamageSource getSource() { return source; }
}
