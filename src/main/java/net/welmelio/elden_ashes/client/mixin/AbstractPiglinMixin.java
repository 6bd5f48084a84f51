/*
 * Keeps any piglin that carries the spirit-summon attachment from reporting a conversion, by
 * returning false from isConverting at its start; other piglins run the normal method.
 */
package net.welmelio.elden_ashes.client.mixin;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents spirit-summoned piglins from zombifying.
 */
@Mixin(AbstractPiglin.class)
public abstract class AbstractPiglinMixin {

    @Inject(method = "isConverting", at = @At("HEAD"), cancellable = true)
    private void eldenAshes$preventSpiritConversion(CallbackInfoReturnable<Boolean> cir) {
        // The double cast reaches the piglin that the mixin is applied to.
        AbstractPiglin self = (AbstractPiglin) (Object) this;
        if (self.hasData(ModAttachments.SPIRIT_SUMMON.get())) {
            cir.setReturnValue(false);
            cir.cancel();
        }
    }
}
