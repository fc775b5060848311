// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.item;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    float m_142187_(ItemStack stack, Level level, LivingEntity entity, int seed);

    default float m_141951_(ItemStack stack, Level level, LivingEntity entity, int seed) { return Mth.m_14036_(m_142187_(stack, level, entity, seed), 0, 1); }
}
