/*
 * Handles a message that carries no data and, on the receiving side's work queue, gives the
 * sending player a double jump when a chain of checks passes. The player must be present, have the
 * red bandana equipped, fail m_20096_, have no m_41519_ entry for the bandana item, and not be in
 * the m_20069_ state unless m_6047_ holds. The jump then syncs the new motion to the client, plays
 * a sound and shows particles. It also damages the chest item by 1 and registers the bandana item
 * with 40 through m_41524_, which the m_41519_ guard reads on the next request.
 */
package net.renvilin.network.packet;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.network.NetworkEvent;
import net.renvilin.ModSounds;
import net.renvilin.item.ModItems;
import net.renvilin.item.custom.RedBandanaItem;

public class DashPacket {

    public DashPacket() {}

    public DashPacket(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The checks and effects run inside the queued task rather than directly in the handler.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            if (!RedBandanaItem.isEquipped(player)) return;
            if (player.m_20096_()) return;
            if (player.m_36335_().m_41519_(ModItems.RED_BANDANA.get())) return;
            if (player.m_20069_() && !player.m_6047_()) return;

            RedBandanaItem.performDoubleJump(player, player.m_6047_());
            player.f_19789_ = 0;
            // The packet is built after performDoubleJump, so it carries the motion the jump
            // produced.
            player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    ModSounds.WULF_DASH.get(), SoundSource.PLAYERS, 0.6f, 1.0f);
            player.m_284548_().m_8767_(ParticleTypes.f_123796_,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    8, 0.25, 0.05, 0.25, 0.02);
            player.m_6844_(EquipmentSlot.CHEST).m_41622_(1, player,
                    p -> p.m_21166_(EquipmentSlot.CHEST));
            player.m_36335_().m_41524_(ModItems.RED_BANDANA.get(), 40);
        });
        // Returns true even when a guard stops the jump, because the guards only run later inside
        // the queued task.
        return true;
    }
}
