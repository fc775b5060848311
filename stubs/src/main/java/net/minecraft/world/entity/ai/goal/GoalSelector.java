// Stand-in for Minecraft 1.20.1: ticks each goal that can run.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public Set<WrappedGoal> m_148105_() { return availableGoals; }

    /**
     * Goals here skip start, stop, priority and flag locks, all of which Minecraft runs.
     */
    public void m_25373_() {
        for (WrappedGoal wrapped : Set.copyOf(availableGoals)) {
            if (wrapped.goal().m_8036_()) wrapped.goal().m_8037_();
        }
    }
}
