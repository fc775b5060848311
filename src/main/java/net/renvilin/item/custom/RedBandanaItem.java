/*
 * A chest-slot wearable whose static helpers let other code check for it on a player and apply a
 * mid-air jump. Nothing here counts jumps or checks the ground, so the caller decides when
 * performDoubleJump may run.
 */
package net.renvilin.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RedBandanaItem extends Item implements Equipable {

    private static final double JUMP_SPEED = 0.42D;
    private static final double BOOST = 0.6D;

    public RedBandanaItem(Item.Properties properties) {
        super(properties);
    }

    public static boolean isEquipped(Player player) {
        // Only the chest slot is checked, matching m_40402_, so a bandana held or stored elsewhere
        // does not count.
        return player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof RedBandanaItem;
    }

    public static void performDoubleJump(Player player, boolean boost) {
        Vec3 motion = player.m_20184_();
        if (boost) {
            Vec3 look = player.m_20154_();
            // Only the x and z parts of the look vector are used, so pitch shortens the push:
            // looking 60 degrees up along z gives a z part of 0.5 and a boost of 0.3.
            motion = motion.m_82520_(look.f_82479_ * BOOST, 0, look.f_82481_ * BOOST);
        }
        // Vertical speed is replaced, not added to, so the jump rises at 0.42 even while the
        // player is falling fast.
        player.m_20334_(motion.f_82479_, JUMP_SPEED, motion.f_82481_);
        player.f_19812_ = true;
    }

    @Override
    public EquipmentSlot m_40402_() {
        return EquipmentSlot.CHEST;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return this.m_269277_(this, level, player, hand);
    }
}
