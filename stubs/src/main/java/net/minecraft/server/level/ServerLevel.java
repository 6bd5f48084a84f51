// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import java.util.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    public final List<SentParticles> particles = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    public ServerLevel(MinecraftServer server) { this.server = server; }
    public boolean isClientSide() { return false; }
    public MinecraftServer getServer() { return server; }
    public Scoreboard getScoreboard() { return server.getScoreboard(); }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty); }
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }
    public void removeEntity(Entity entity) { entities.remove(entity); }
    public List<Entity> getAllEntities() { return entities.stream().filter(entity -> !entity.isRemoved()).toList(); }
    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id && !entity.isRemoved()).findFirst().orElse(null);
    }
    public Player getPlayerByUUID(UUID uuid) {
        return (Player) entities.stream().filter(entity -> entity instanceof Player && entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }
    /** True when the entity's box overlaps no block placed in this level. */
    public boolean noCollision(Entity entity) {
        AABB box = entity.getBoundingBox();
        // Each block position counts as a full cube, whatever its shape; Minecraft uses real
        // collision shapes and also checks colliding entities and the world border.
        return blocks.keySet().stream().noneMatch(pos -> box.intersects(new AABB(pos.getX(), pos.getY(), pos.getZ(),
                pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)));
    }
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                          double xDist, double yDist, double zDist, double speed) {
        // Particles are only recorded here; Minecraft sends them to nearby players and returns how
        // many players received them, not the count.
        particles.add(new SentParticles(type, x, y, z, count));
        return count;
    }
    /** Advances game time and ticks every living non-player entity; removed ones leave the level. */
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!(entity instanceof Player) && !entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {}
}
