// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207611_ = new TagKey<>("worldgen/biome", new ResourceLocation("is_forest"));
    public static final TagKey<Biome> f_207609_ = new TagKey<>("worldgen/biome", new ResourceLocation("is_taiga"));
}
