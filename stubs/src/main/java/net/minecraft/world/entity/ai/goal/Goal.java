// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK }

    public boolean m_8036_() { return false; }
    public boolean m_8045_() { return m_8036_(); }
    public void m_8037_() {}
    /**
     * Flags are dropped here; Minecraft keeps them for the goal selector.
     */
    public void m_7021_(EnumSet<Flag> flags) {}
}
