// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;

import java.util.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final Map<Block, Item> BY_ITEM = new HashMap<>();
    /**
     * One state per block with no properties; Minecraft builds a state definition.
     */
    private final BlockState defaultState = new BlockState(this);
    public Block(Properties properties) { super(properties); }
    public BlockState defaultBlockState() { return defaultState; }
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
    public Item asItem() { return BY_ITEM.getOrDefault(this, Items.AIR); }
}
