package me.talrezo.coordshud.mixin;

import me.talrezo.coordshud.common.mixinhelper.NetworkMixinHelper;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tells NetworkMixinHelper of every action-bar message a player is sent, so that the HUD holds back
 * for a while instead of overwriting one that came from elsewhere.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    /**
     * Fires at HEAD for every overlay message, including the HUD's own, so the helper itself must
     * tell those apart.
     */
    @Inject(method = "method_7353", at = @At("HEAD"))
    private void coordsHud$onSendMessage(class_2561 message, boolean overlay, CallbackInfo ci) {
        // Chat messages, where overlay is false, are skipped. Only action-bar messages compete
        // with the HUD.
        if (overlay) {
            class_3222 player = (class_3222) (Object) this;
            NetworkMixinHelper.INSTANCE.onSendMessagePacket(player.method_5682(), player, message);
        }
    }
}
