// Stand-in for Minecraft 1.20.1: turns the head straight at what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        mob.f_20885_ = (float) (Mth.m_14136_(entity.m_20189_() - mob.m_20189_(), entity.m_20185_() - mob.m_20185_()) / Mth.DEG_TO_RAD) - 90.0F;
    }
}
