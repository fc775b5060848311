/*
 * Places a small camp at the surface in biomes carrying either of two tags: a campfire on a base
 * block, with a row of three X-axis pillar blocks two blocks north and south of it. All checks run
 * before any block is set, so a rejected site is left untouched and the method returns false.
 * Candidates fail if a column is at or below m_141937_, if any of fourteen listed blocks lies
 * within a radius-5 disc, or if the 3-by-7 footprint lacks m_280296_ ground or m_60795_ space
 * above it.
 */
package net.renvilin.world.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CampfireFeature extends Feature<NoneFeatureConfiguration> {

    public CampfireFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * Matches the fourteen block types that the clearance scan treats as trees; any one of them
     * near the site rejects it.
     */
    private static boolean isTreeBlock(BlockState state) {
        return state.m_60713_(Blocks.f_49999_) || state.m_60713_(Blocks.f_50000_)
                || state.m_60713_(Blocks.f_50001_) || state.m_60713_(Blocks.f_50004_)
                || state.m_60713_(Blocks.f_50002_) || state.m_60713_(Blocks.f_50003_)
                || state.m_60713_(Blocks.f_220832_) || state.m_60713_(Blocks.f_50050_)
                || state.m_60713_(Blocks.f_50051_) || state.m_60713_(Blocks.f_50052_)
                || state.m_60713_(Blocks.f_50055_) || state.m_60713_(Blocks.f_50053_)
                || state.m_60713_(Blocks.f_50054_) || state.m_60713_(Blocks.f_220838_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        Holder<Biome> biome = level.m_204166_(origin);
        if (!biome.m_203656_(BiomeTags.f_207611_) && !biome.m_203656_(BiomeTags.f_207609_)) return false;

        BlockPos.MutableBlockPos grassPos = origin.m_122032_();
        // Moves only Y, to the column's worldgen surface height, so the campfire sits at the first
        // position above the surface.
        grassPos.m_142448_(level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, grassPos.m_123341_(), grassPos.m_123343_()));

        if (grassPos.m_123342_() <= level.m_141937_()) return false;
        if (!level.m_8055_(grassPos.m_7495_()).m_280296_()) return false;
        if (!level.m_8055_(grassPos).m_60795_()) return false;
        if (!level.m_8055_(grassPos.m_7494_()).m_60795_()) return false;

        // Keep the camp clear of nearby trees
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                // Limits the 9-by-9 square to a disc of radius 5, so x=4, z=3 (16+9=25) is scanned
                // but the corner x=4, z=4 (32) is not. Six layers, from one below to four above,
                // are checked.
                if (x * x + z * z <= 25) {
                    for (int y = -1; y <= 4; y++) {
                        BlockState s = level.m_8055_(grassPos.m_7918_(x, y, z));
                        if (isTreeBlock(s)) return false;
                    }
                }
            }
        }

        for (int x = -1; x <= 1; x++) {
            for (int z = -4; z <= 4; z++) {
                // The centre column was already checked before the tree scan.
                if (x == 0 && z == 0) continue;
                // Only rows z from -2 to 2 are checked here; rows at z=±3 are checked by the next
                // loop, and rows at z=±4 are never checked.
                if (Math.abs(z) < 3) {
                    BlockPos groundPos = grassPos.m_7918_(x, -1, z);
                    if (!level.m_8055_(groundPos).m_280296_()) return false;
                    BlockPos airPos = grassPos.m_7918_(x, 0, z);
                    if (!level.m_8055_(airPos).m_60795_()) return false;
                }
            }
        }

        for (int x = -1; x <= 1; x++) {
            for (int z : new int[]{-3, 3}) {
                BlockPos groundPos = grassPos.m_7918_(x, -1, z);
                if (!level.m_8055_(groundPos).m_280296_()) return false;
                BlockPos airPos = grassPos.m_7918_(x, 0, z);
                if (!level.m_8055_(airPos).m_60795_()) return false;
            }
        }

        // Flag 3 both notifies neighbours and sends the change to clients; every placement here
        // uses it.
        level.m_7731_(grassPos.m_7495_(), Blocks.f_50335_.m_49966_(), 3);
        // The campfire state is placed with its f_51227_ property set to false instead of its
        // default value.
        level.m_7731_(grassPos, Blocks.f_50683_.m_49966_()
                .m_61124_(CampfireBlock.f_51227_, false), 3);

        for (int x = -1; x <= 1; x++) {
            level.m_7731_(grassPos.m_7918_(x, 0, -3),
                    Blocks.f_50005_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X), 3);
            level.m_7731_(grassPos.m_7918_(x, 0, 3),
                    Blocks.f_50005_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X), 3);
        }

        return true;
    }
}
