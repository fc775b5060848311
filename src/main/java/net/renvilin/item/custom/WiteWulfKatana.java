/*
 * A sword that keeps two boolean flags in its stack tag. Unsheathed is set when the sword hits and
 * is cleared during inventory ticks once neither hand holds it. Blocking is rewritten on every
 * inventory tick from whether the holder is using this exact stack. Using the item starts a use
 * with the block animation and a very long duration, and the static getters let other code read
 * both flags.
 */
package net.renvilin.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class WiteWulfKatana extends SwordItem {

    public WiteWulfKatana(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    public static boolean isUnsheathed(ItemStack stack) {
        // This getter may return null, so a stack that never got a tag reads as false without
        // gaining one, while setUnsheathed writes through m_41784_ instead.
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Unsheathed");
    }

    public static void setUnsheathed(ItemStack stack, boolean unsheathed) {
        stack.m_41784_().m_128379_("Unsheathed", unsheathed);
    }

    public static boolean isBlocking(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Blocking");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 ticks is one hour at 20 ticks per second.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        setUnsheathed(stack, true);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (entity instanceof LivingEntity holder) {
            // The stacks are compared by reference, so an equal copy of this stack does not count
            // as the one in use.
            stack.m_41784_().m_128379_("Blocking", holder.m_6117_() && holder.m_21211_() == stack);
            if (holder.m_21205_() != stack && holder.m_21206_() != stack) {
                setUnsheathed(stack, false);
            }
        }
    }
}
