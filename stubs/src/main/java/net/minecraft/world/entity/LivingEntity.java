// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] handItems = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); this.health = getMaxHealth(); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    /**
     * The maximum is read from the entity type here, while Minecraft reads the entity's max-health
     * attribute.
     */
    public float getMaxHealth() { return getType().getMaxHealth(); }
    public boolean isAlive() { return super.isAlive() && health > 0; }
    public ItemStack getItemInHand(InteractionHand hand) { return handItems[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { handItems[hand.ordinal()] = stack; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    /** Cancelling LivingIncomingDamageEvent stops the damage; reaching zero health posts LivingDeathEvent. */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
            attacker.lastHurtMob = this;
            attacker.lastHurtMobTimestamp = attacker.tickCount;
        }
        // The full amount comes off at once, with none of the armour, enchantment or
        // invulnerability-tick reduction Minecraft applies.
        setHealth(health - amount);
        if (health <= 0) NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public LivingEntity getLastHurtMob() { return lastHurtMob; }
    public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }
    public boolean canAttack(LivingEntity target) { return target.isAlive(); }
}
