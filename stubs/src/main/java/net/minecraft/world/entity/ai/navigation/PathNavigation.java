// Stand-in for Minecraft 1.20.1: walks straight at the target position.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always succeeds and walks straight with no pathfinding, unlike Minecraft, where finding a
     * path can fail.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void m_7638_() {
        if (target == null) return;
        Vec3 d = new Vec3(target.f_82479_ - mob.m_20185_(), 0, target.f_82481_ - mob.m_20189_());
        if (d.m_82553_() < 0.5) { target = null; return; }
        d = d.m_82541_().m_82490_(speed * mob.m_21133_(Attributes.f_22279_));
        mob.m_20334_(d.f_82479_, mob.m_20184_().f_82480_, d.f_82481_);
    }
}
