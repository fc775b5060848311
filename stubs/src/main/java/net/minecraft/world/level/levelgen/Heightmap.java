// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        /**
         * Any fluid counts in Minecraft's predicate; here only water does.
         */
        MOTION_BLOCKING_NO_LEAVES(s -> (s.m_280296_() || s.m_60819_().water()) && !s.m_204336_(BlockTags.f_13035_));

        public final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }
    }
}
