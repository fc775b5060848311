/*
 * Builds a roughly conical stone mountain at the origin column, topped with a 3-by-3 cap, and
 * places one WiteWulfEntity there unless one is already found within 512 blocks. The base starts
 * at the lowest surface found under a disc of radius baseRadius+2, so uneven ground is filled from
 * below. The loop adds the depth of that dip to the layer count, keeping the summit height
 * relative to the origin. Layers shrink by one radius every four levels, with a random allowance
 * that roughens each edge, and upper layers may gain a block above stone where m_46859_ holds.
 */
package net.renvilin.world.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;
import net.renvilin.entity.ModEntityTypes;
import net.renvilin.entity.WiteWulfEntity;

public class WulfMountainFeature extends Feature<NoneFeatureConfiguration> {

    public WulfMountainFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        int height = 35 + random.m_188503_(25);
        int baseRadius = 6 + random.m_188503_(4);

        // Find the lowest surface under the footprint so the mountain has no floating base
        int minY = origin.m_123342_();
        for (int x = -(baseRadius + 2); x <= baseRadius + 2; x++) {
            for (int z = -(baseRadius + 2); z <= baseRadius + 2; z++) {
                if (x * x + z * z <= (baseRadius + 2) * (baseRadius + 2)) {
                    int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG,
                            origin.m_123341_() + x, origin.m_123343_() + z);
                    if (surfaceY < minY) minY = surfaceY;
                }
            }
        }
        BlockPos baseOrigin = new BlockPos(origin.m_123341_(), minY, origin.m_123343_());

        // The loop runs height layers plus the dip depth. For origin Y 70, minY 64 and height 40,
        // it places 46 layers from Y 64 to 109, putting the top at 110.
        for (int y = 0; y < height + (origin.m_123342_() - minY); y++) {
            // With baseRadius 8, layers 0-3 have radius 8 and layers 4-7 have radius 7. From layer
            // 28 on the radius is clamped at 1, so the column never vanishes.
            int radiusAtHeight = Math.max(1, baseRadius - (y / 4));
            for (int x = -radiusAtHeight; x <= radiusAtHeight; x++) {
                for (int z = -radiusAtHeight; z <= radiusAtHeight; z++) {
                    // The random term widens the circle test per block, so the edge is ragged
                    // rather than a clean disc.
                    if (x * x + z * z <= radiusAtHeight * radiusAtHeight + random.m_188503_(3)) {
                        BlockPos pos = baseOrigin.m_7918_(x, y, z);
                        // Blocks at or above m_151558_ are skipped, so a mountain near that limit
                        // is cut off instead of being placed out of range.
                        if (pos.m_123342_() < level.m_151558_()) {
                            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
                            // y counts from the lowered base while height does not, so on dipped
                            // ground this band ends up lower than the top five layers. The next
                            // layer's stone can also overwrite a block placed here wherever its
                            // disc still covers that position.
                            if (y > height - 5 && random.m_188499_()) {
                                BlockPos above = pos.m_7494_();
                                if (level.m_46859_(above)) {
                                    level.m_7731_(above, Blocks.f_50125_.m_49966_(), 3);
                                }
                            }
                        }
                    }
                }
            }
        }

        BlockPos top = baseOrigin.m_6630_(height + (origin.m_123342_() - minY));
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.m_7731_(top.m_7918_(x, 0, z), Blocks.f_50652_.m_49966_(), 3);
            }
        }

        if (!level.m_5776_()) {
            // The search uses the level from m_6018_ around the cap, so a wulf found there
            // prevents a second spawn from a nearby mountain.
            AABB searchBox = new AABB(top).m_82400_(512.0);
            boolean alreadyExists = !level.m_6018_().m_45976_(
                    WiteWulfEntity.class, searchBox).isEmpty();

            if (!alreadyExists) {
                WiteWulfEntity wulf =
                        ModEntityTypes.WITE_WULF.get().m_20615_(level.m_6018_());
                if (wulf != null) {
                    // Centres the entity on the cap block one level above it and gives it a random
                    // yaw between 0 and 360.
                    wulf.m_7678_(top.m_123341_() + 0.5, top.m_123342_() + 1, top.m_123343_() + 0.5,
                            random.m_188501_() * 360f, 0f);
                    wulf.m_21530_();
                    level.m_7967_(wulf);
                }
            }
        }

        return true;
    }
}
