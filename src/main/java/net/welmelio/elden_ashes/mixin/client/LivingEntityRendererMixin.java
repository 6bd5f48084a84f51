package net.welmelio.elden_ashes.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.blaze3d.vertex.PoseStack;

import net.welmelio.elden_ashes.client.ClientSpiritVisuals;
import net.welmelio.elden_ashes.client.TintedBufferSource;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Makes player-summoned spirits render translucent AND tinted red.
 *
 * Two things happen here:
 *   1. The RenderType for the body shell is swapped to entityTranslucent.
 *   2. The render buffer source is wrapped so every vertex drawn through it
 *      is multiplied by a red tint.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> {

    // Red tint with partial alpha.
    private static final float TINT_R = 1.0f;
    /**
     * Each vertex colour channel is scaled by these factors, per the class comment: green and blue
     * go to zero and alpha to 0.2 of its value.
     */
    private static final float TINT_G = 0.0f;
    private static final float TINT_B = 0.0f;
    private static final float TINT_A = 0.2f;

    /**
     * Present only to satisfy the superclass constructor so the mixin can extend
     * EntityRenderer, the target's superclass, and call getTextureLocation.
     */
    protected LivingEntityRendererMixin(EntityRendererProvider.Context context) {
        super(context);
    }

    /** Swap to entityTranslucent so the entity blends transparently. */
    @ModifyReturnValue(
            method = "getRenderType(Lnet/minecraft/world/entity/LivingEntity;ZZZ)Lnet/minecraft/client/renderer/RenderType;",
            at = @At("RETURN")
    )
    private RenderType eldenAshes$forceTranslucentForSpirits(
            RenderType original,
            LivingEntity entity,
            boolean bodyVisible,
            boolean translucent,
            boolean glowingEffect
    ) {
        // A null type means vanilla skips the body. A hidden body keeps vanilla's choice, so only
        // spirits whose body is drawn are changed.
        if (original == null || !bodyVisible) {
            return original;
        }
        // Spirit status is looked up by network entity ID, which the client only learns from
        // SpiritVisualSyncPayload.
        if (!ClientSpiritVisuals.isSpiritSummon(entity.getId())) {
            return original;
        }

        // Generics are erased, so the cast to T does no runtime check.
        return RenderType.entityTranslucent(this.getTextureLocation((T) entity));
    }

    /** Wrap the buffer source so every vertex in the entity render pass is tinted red. */
    @ModifyVariable(
            method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At("HEAD")
    )
    private MultiBufferSource eldenAshes$wrapBufferSourceForSpirits(
            MultiBufferSource bufferSource,
            LivingEntity entity,
            float entityYaw,
            float partialTick,
            PoseStack poseStack
    ) {
        if (!ClientSpiritVisuals.isSpiritSummon(entity.getId())) {
            return bufferSource;
        }
        // The wrapper replaces the parameter for this render call only, so other entities keep the
        // untinted source.
        return new TintedBufferSource(bufferSource, TINT_R, TINT_G, TINT_B, TINT_A);
    }
}
