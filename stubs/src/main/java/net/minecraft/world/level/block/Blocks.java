// Stand-in for Minecraft 1.20.1: the blocks that the mod and its tests name.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Unlike Minecraft, which registers its block constants in the built-in block registry, these are
 * plain instances that are never registered.
 */
public class Blocks {
    public static final Block f_50016_ = new Block(props(false, true, false));
    public static final Block f_49990_ = new Block(props(false, false, true));
    public static final Block f_50069_ = new Block(Properties.m_284310_());
    public static final Block f_50440_ = new Block(Properties.m_284310_());
    public static final Block f_50652_ = new Block(Properties.m_284310_());
    public static final Block f_50335_ = new Block(Properties.m_284310_());
    public static final Block f_50125_ = new Block(props(false, false, false));
    public static final Block f_50683_ = new CampfireBlock(Properties.m_284310_());
    public static final Block f_50005_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_49999_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_50000_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_50001_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_50002_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_50003_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_50004_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_220832_ = new RotatedPillarBlock(Properties.m_284310_());
    public static final Block f_50050_ = leaves(), f_50051_ = leaves(), f_50052_ = leaves(), f_50053_ = leaves(),
            f_50054_ = leaves(), f_50055_ = leaves(), f_220838_ = leaves();

    private static Properties props(boolean solid, boolean air, boolean water) {
        Properties p = Properties.m_284310_();
        p.solid = solid;
        p.air = air;
        p.water = water;
        return p;
    }

    private static Block leaves() {
        Properties p = Properties.m_284310_();
        p.tags = Set.of(BlockTags.f_13035_);
        return new Block(p);
    }
}
