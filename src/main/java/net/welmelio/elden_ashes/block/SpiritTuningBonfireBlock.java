package net.welmelio.elden_ashes.block;

import net.welmelio.elden_ashes.menu.SpiritTuningMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class SpiritTuningBonfireBlock extends Block {
    public SpiritTuningBonfireBlock(Properties properties) {
        super(properties);
    }

    /**
     * Opens the tuning menu on the server. Both sides report the use as done, so the held bell
     * is not rung as well.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (player instanceof ServerPlayer serverPlayer) {
            SpiritTuningMenu.open(serverPlayer);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
