// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private static final EntityType<Arrow> TYPE = new EntityType<>(null, 0.5F, 0.5F);

    /**
     * Carries no potion effects or color, unlike Minecraft's arrow.
     */
    public Arrow(Level level, LivingEntity shooter) { super(TYPE, shooter, level); }
}
