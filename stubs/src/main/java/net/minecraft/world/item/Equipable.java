// Stand-in for Minecraft 1.20.1: an item worn in an equipment slot, put on by using it.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface Equipable {
    EquipmentSlot m_40402_();

    default InteractionResultHolder<ItemStack> m_269277_(Item item, Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        player.m_21008_(hand, player.m_6844_(m_40402_()));
        player.m_8061_(m_40402_(), held);
        return InteractionResultHolder.m_19092_(held, level.f_46443_);
    }
}
