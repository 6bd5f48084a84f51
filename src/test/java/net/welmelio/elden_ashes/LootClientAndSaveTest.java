/*
 * JUnit tests for four areas: the ash loot modifier, the client visual sync and colour tint, the
 * mixins merged into game classes, and attachment save and load. The loot helpers decode a
 * modifier for a vex ash bound to the simple dungeon table, then apply it with a random fixed at
 * one value. The mixin test bootstraps Mixin, registers each config named in the mod metadata, and
 * transforms each target class. It checks that every handler landed, then defines the merged Witch
 * in its own class loader and runs its attack.
 */
package net.welmelio.elden_ashes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.attachment.BellCooldownData;
import net.welmelio.elden_ashes.attachment.KnownAshHistoryData;
import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.attachment.PendingRecallData;
import net.welmelio.elden_ashes.attachment.SpiritKillCountData;
import net.welmelio.elden_ashes.attachment.SpiritSummonData;
import net.welmelio.elden_ashes.client.ClientSpiritVisuals;
import net.welmelio.elden_ashes.client.TintedBufferSource;
import net.welmelio.elden_ashes.client.mixin.AbstractPiglinMixin;
import net.welmelio.elden_ashes.item.SpiritAshItem;
import net.welmelio.elden_ashes.mixin.BreezeMixin;
import net.welmelio.elden_ashes.mixin.WitchMixin;
import net.welmelio.elden_ashes.mixin.client.LivingEntityRendererMixin;
import net.welmelio.elden_ashes.network.SpiritVisualSyncPayload;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

class LootClientAndSaveTest {
    /**
     * The only table the decoded modifiers accept, through their loot_table_id condition.
     */
    private static final ResourceLocation DUNGEON = ResourceLocation.parse("minecraft:chests/simple_dungeon");
    /**
     * A fresh host per test instance, so loot, client and entity state do not carry over between
     * tests.
     */
    private final TestHost host = new TestHost();

    private static IGlobalLootModifier modifier(String chance) {
        // chance is spliced in right after ash_id, so it must be empty or start with a comma;
        // getOrThrow fails the test on any decode error.
        return IGlobalLootModifier.DIRECT_CODEC.parse(JsonParser.parseString("{\"type\": \"elden_ashes:ash_loot\", \"ash_id\": \"elden_ashes:vex\""
                + chance + ", \"conditions\": [{\"condition\": \"neoforge:loot_table_id\", \"loot_table_id\": \"" + DUNGEON + "\"}]}")).getOrThrow();
    }

    private static List<ResourceLocation> roll(IGlobalLootModifier modifier, float roll, ResourceLocation table) {
        // Applies the modifier to an empty loot list in a context with a random fixed at roll and
        // the given table id, and returns the ash id of each stack it produced.
        return modifier.apply(new ObjectArrayList<>(), new LootContext(TestHost.rolling(roll), table)).stream().map(SpiritAshItem::getAshId).toList();
    }

    @Test
    void ashLootModifierDecodesAndAddsOneAshFromItsLootTable() {
        // With no chance field, even a roll of 0.999 adds one vex ash from the dungeon table.
        assertEquals(List.of(AshRegistry.VEX), roll(modifier(""), 0.999f, DUNGEON));
        // The igloo table fails the condition, so even roll 0 adds nothing.
        assertEquals(List.of(), roll(modifier(""), 0f, ResourceLocation.parse("minecraft:chests/igloo")));
    }

    @Test
    void chanceZeroNeverAddsOneAlwaysDoesAndOutsideZeroToOneFailsToDecode() {
        assertEquals(List.of(), roll(modifier(", \"chance\": 0"), 0f, DUNGEON));
        assertEquals(List.of(AshRegistry.VEX), roll(modifier(", \"chance\": 1"), 0.999f, DUNGEON));
        // A roll equal to the chance adds nothing, so a roll must fall strictly below the chance;
        // chance 1 with roll 0.999 adds.
        assertEquals(List.of(), roll(modifier(", \"chance\": 0.25"), 0.25f, DUNGEON));
        // Values outside 0..1 are rejected when decoding, not clamped.
        for (String chance : List.of("1.5", "-0.1")) {
            assertTrue(IGlobalLootModifier.DIRECT_CODEC.parse(JsonParser.parseString(
                    "{\"type\": \"elden_ashes:ash_loot\", \"ash_id\": \"elden_ashes:vex\", \"chance\": " + chance + ", \"conditions\": []}")).isError());
        }
    }

    @Test
    void visualSyncMarksAndClearsSpiritsAndTintMultipliesVertexColours() {
        // A player joins first, so the broadcast has someone to reach.
        host.join("Viewer");
        // true marks entity id 4242 as a spirit on the client; the false packet for the same id
        // clears it again.
        PacketDistributor.sendToAllPlayers(new SpiritVisualSyncPayload(4242, true));
        assertTrue(ClientSpiritVisuals.isSpiritSummon(4242));
        PacketDistributor.sendToAllPlayers(new SpiritVisualSyncPayload(4242, false));
        assertFalse(ClientSpiritVisuals.isSpiritSummon(4242));

        List<String> calls = new ArrayList<>();
        // Records each forwarded call as text, so both the order and the values that reach the
        // inner consumer can be compared.
        VertexConsumer recorder = new VertexConsumer() {
            public VertexConsumer addVertex(float x, float y, float z) { calls.add("vertex " + x + " " + y + " " + z); return this; }
            public VertexConsumer setColor(int r, int g, int b, int a) { calls.add("color " + r + " " + g + " " + b + " " + a); return this; }
            public VertexConsumer setUv(float u, float v) { calls.add("uv " + u + " " + v); return this; }
            public VertexConsumer setUv1(int u, int v) { calls.add("uv1 " + u + " " + v); return this; }
            public VertexConsumer setUv2(int u, int v) { calls.add("uv2 " + u + " " + v); return this; }
            public VertexConsumer setNormal(float x, float y, float z) { calls.add("normal " + x + " " + y + " " + z); return this; }
        };
        RenderType type = RenderType.entityTranslucent(ResourceLocation.parse("minecraft:textures/entity/wolf.png"));
        List<RenderType> asked = new ArrayList<>();
        // The tint keeps red, zeroes green and blue, and scales alpha by 0.2; the delegate lambda
        // records each render type it is asked for.
        new TintedBufferSource(renderType -> { asked.add(renderType); return recorder; }, 1.0f, 0.0f, 0.0f, 0.2f)
                .getBuffer(type).addVertex(1, 2, 3, 0xFF80C040, 0.5f, 0.25f, 10, 15728880, 0, 1, 0);
        assertEquals(List.of(type), asked);
        // Colour 0xFF80C040 splits as alpha 255, red 128, green 192 and blue 64; tinted, this
        // gives 128, 0, 0 and (int)(255 * 0.2) = 51. Overlay 10 arrives as 10 and 0, and light
        // 15728880 as its low and high 16 bits, 240 and 240.
        assertEquals(List.of("vertex 1.0 2.0 3.0", "color 128 0 0 51", "uv 0.5 0.25", "uv1 10 0", "uv2 240 240", "normal 0.0 1.0 0.0"), calls);
    }

    @Test
    void everyMixinTheConfigsListIsMergedIntoItsTarget() throws Exception {
        // The configs ask for JAVA_21, the host's Java; Mixin reads the version once, so it is told 21 here.
        String javaVersion = System.setProperty("java.version", "21");
        // Mixin is bootstrapped before the transformer is made; MixinExtras follows, and the side
        // is set to client so that client mixins apply as well.
        MixinBootstrap.init();
        IMixinTransformer transformer = TestMixinService.transformerFactory.createTransformer();
        MixinExtrasBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        ClassLoader loader = getClass().getClassLoader();
        // Each config="..." value in the mod metadata names one mixin config, and every match
        // found is registered.
        Matcher config = Pattern.compile("config=\"([^\"]+)\"").matcher(
                new String(loader.getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes(), StandardCharsets.UTF_8));
        while (config.find()) Mixins.addConfiguration(config.group(1));
        // Puts the saved version back once the configs are read.
        System.setProperty("java.version", javaVersion);
        // Maps each mixin class to the game class it targets; each eldenAshes$ handler must show
        // up in that target's merged bytes.
        Map<Class<?>, String> targets = Map.of(BreezeMixin.class, "net.minecraft.world.entity.monster.breeze.Breeze",
                WitchMixin.class, "net.minecraft.world.entity.monster.Witch",
                LivingEntityRendererMixin.class, "net.minecraft.client.renderer.entity.LivingEntityRenderer",
                AbstractPiglinMixin.class, "net.minecraft.world.entity.monster.piglin.AbstractPiglin");
        Map<String, byte[]> mergedBytes = new HashMap<>();
        for (Map.Entry<Class<?>, String> target : targets.entrySet()) {
            byte[] bytes = loader.getResourceAsStream(target.getValue().replace('.', '/') + ".class").readAllBytes();
            // The merged bytes are kept by class name so the Witch can later be defined from them.
            mergedBytes.put(target.getValue(), transformer.transformClassBytes(target.getValue(), target.getValue(), bytes));
            ClassNode merged = new ClassNode();
            new ClassReader(mergedBytes.get(target.getValue())).accept(merged, 0);
            for (Method handler : target.getKey().getDeclaredMethods()) {
                // Methods without the eldenAshes$ prefix are skipped.
                if (!handler.getName().startsWith("eldenAshes$")) continue;
                // Merged handler names can gain a prefix, so endsWith is used instead of equality.
                assertTrue(merged.methods.stream().anyMatch(method -> method.name.endsWith(handler.getName())),
                        target.getKey().getSimpleName() + " -> " + handler.getName());
            }
        }
        // With WitchMixin merged in, a spirit witch's throw at its owner carries a support potion.
        byte[] witchBytes = mergedBytes.get("net.minecraft.world.entity.monster.Witch");
        // A child loader defines the merged Witch under the same name without clashing with the
        // Witch already loaded; the game classes it refers to still resolve through the parent.
        Class<?> mergedWitch = new ClassLoader(loader) {
            Class<?> define() { return defineClass("net.minecraft.world.entity.monster.Witch", witchBytes, 0, witchBytes.length); }
        }.define();
        ServerPlayer owner = host.join("Owner");
        // Built by reflection, because the merged class is not the Witch type this test code links
        // against.
        Mob witch = (Mob) mergedWitch.getConstructor(EntityType.class, Level.class).newInstance(EntityType.WITCH, owner.level());
        // The summon data ties this witch to the online owner's UUID.
        witch.setData(ModAttachments.SPIRIT_SUMMON.get(), new SpiritSummonData(owner.getUUID(), 900));
        mergedWitch.getMethod("performRangedAttack", LivingEntity.class, float.class).invoke(witch, owner, 1.0F);
        // The thrown potion is found among all overworld entities; get throws if the attack
        // spawned none.
        ThrownPotion potion = (ThrownPotion) host.server.overworld().getAllEntities().stream().filter(e -> e instanceof ThrownPotion).findFirst().get();
        // Either regeneration or healing passes, so the test does not fix which one is picked.
        assertTrue(List.of(Potions.REGENERATION, Potions.HEALING).contains(potion.getItem().get(DataComponents.POTION_CONTENTS).potion()));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyAttachmentSavesAndLoadsWithItsHolderAndBadDataFailsToLoad() {
        // Each attachment is set on one wolf, written out, and read into a second wolf; the two
        // values must compare equal.
        Mob saved = EntityType.WOLF.create(host.server.overworld());
        saved.setData(ModAttachments.SPIRIT_SUMMON.get(), new SpiritSummonData(UUID.randomUUID(), 900));
        saved.setData(ModAttachments.BELL_COOLDOWN.get(), new BellCooldownData(1800, 900));
        saved.setData(ModAttachments.PENDING_RECALL.get(), new PendingRecallData(60));
        saved.setData(ModAttachments.SPIRIT_KILL_COUNT.get(), new SpiritKillCountData(3));
        saved.setData(ModAttachments.KNOWN_ASH_HISTORY.get(), new KnownAshHistoryData(Set.of(AshRegistry.VEX, AshRegistry.WOLVES)));
        Mob loaded = EntityType.WOLF.create(host.server.overworld());
        // Going through toString and parse checks that the saved form survives as text, not only
        // as an in-memory object.
        loaded.deserializeAttachments(JsonParser.parseString(saved.serializeAttachments().toString()).getAsJsonObject());
        // The raw AttachmentType casts let one loop compare attachments whose value types differ.
        for (var type : List.of(ModAttachments.SPIRIT_SUMMON, ModAttachments.BELL_COOLDOWN, ModAttachments.PENDING_RECALL,
                ModAttachments.SPIRIT_KILL_COUNT, ModAttachments.KNOWN_ASH_HISTORY)) {
            assertEquals(saved.getData((AttachmentType) type.get()), loaded.getData((AttachmentType) type.get()));
        }
        Mob broken = EntityType.WOLF.create(host.server.overworld());
        // A bell cooldown holding only ready_at_tick does not load, so the wolf ends up with no
        // cooldown attachment.
        broken.deserializeAttachments(JsonParser.parseString("{\"elden_ashes:bell_cooldown\": {\"ready_at_tick\": 5}}").getAsJsonObject());
        assertFalse(broken.hasData(ModAttachments.BELL_COOLDOWN.get()));
    }
}
