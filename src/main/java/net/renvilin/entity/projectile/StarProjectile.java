/*
 * A projectile that damages a living entity it hits, other than its shooter, by the shooter's
 * current value of attribute f_22281_. It discards itself after any hit unless the level's
 * f_46443_ flag is set. The two-argument constructor matches the factory that ModEntityTypes
 * registers, and the five-argument one fires it from a shooter with a direction.
 */
package net.renvilin.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.renvilin.entity.ModEntityTypes;

public class StarProjectile extends AbstractHurtingProjectile {

    public StarProjectile(EntityType<? extends StarProjectile> type, Level level) {
        super(type, level);
    }

    public StarProjectile(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(ModEntityTypes.STAR_PROJECTILE.get(), shooter, dx, dy, dz, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // A shooter that is missing or not living means no damage, and the owner comparison stops
        // the shooter from hurting itself.
        if (result.m_82443_() instanceof LivingEntity target && this.m_37282_() instanceof LivingEntity owner && target != owner) {
            target.m_6469_(this.m_269291_().m_269299_(this, owner), (float) owner.m_21133_(Attributes.f_22281_));
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }
}
