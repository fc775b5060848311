// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public record AdvancementProgress(Advancement advancement, Set<String> done) {
    public AdvancementProgress(Advancement advancement) { this(advancement, new HashSet<>()); }

    /**
     * Empty criteria count as done here, while Minecraft reports them as not done.
     */
    public boolean m_8193_() { return done.containsAll(advancement.criteria()); }
}
