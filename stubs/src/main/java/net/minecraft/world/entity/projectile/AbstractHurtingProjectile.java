// Stand-in for Minecraft 1.20.1: flies along its power without gravity and hits the first living thing or solid block on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        m_5602_(shooter);
        Vec3 power = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1);
        f_36813_ = power.f_82479_;
        f_36814_ = power.f_82480_;
        f_36815_ = power.f_82481_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 d = m_20184_();
        Vec3 next = m_20182_().m_82520_(d.f_82479_, d.f_82480_, d.f_82481_);
        // Hits are found by overlap with living entities in the swept box and by the one block at
        // the next position, which is coarser than Minecraft's ray clip. Water does not slow the
        // projectile here.
        HitResult hit = m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82369_(d).m_82400_(0.3)).stream().filter(this::m_5603_)
                .findFirst().<HitResult>map(EntityHitResult::new).orElse(null);
        if (hit == null && m_9236_().m_8055_(new BlockPos(Mth.m_14107_(next.f_82479_), Mth.m_14107_(next.f_82480_), Mth.m_14107_(next.f_82481_))).m_280296_()) {
            hit = new BlockHitResult();
        }
        if (hit != null) m_6532_(hit);
        if (m_213877_()) return;
        m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        m_20256_(d.m_82490_(0.95).m_82520_(f_36813_, f_36814_, f_36815_));
    }
}
