// Stand-in for Minecraft 1.20.1.
package net.minecraft.stats;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class RecipeBook {
    public final Set<ResourceLocation> known = new HashSet<>();

    public boolean m_12711_(ResourceLocation id) { return known.contains(id); }
}
