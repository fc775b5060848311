// Stand-in for Minecraft 1.20.1: water or no fluid.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public record FluidState(boolean water) {
    public boolean m_205070_(TagKey<Fluid> tag) { return water && tag.equals(FluidTags.f_13131_); }
}
