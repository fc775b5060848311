// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

public class AnimationState {
    private long startTick = Long.MAX_VALUE;

    public void m_246184_(boolean running, int tickCount) {
        if (!running) startTick = Long.MAX_VALUE;
        else if (startTick == Long.MAX_VALUE) startTick = tickCount;
    }
}
