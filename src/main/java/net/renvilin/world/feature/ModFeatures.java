/*
 * Registers this mod's two world-generation features, under the "renvilin" namespace, in a
 * deferred register. Each RegistryObject holds an id and a constructor reference, so no feature
 * object exists until register is called with the mod event bus and registration runs. Calling get
 * on either field works only after that has happened.
 */
package net.renvilin.world.feature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.f_256833_, "renvilin");

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WULF_MOUNTAIN =
            FEATURES.register("wulf_mountain", WulfMountainFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CAMPFIRE_CAMP =
            FEATURES.register("campfire_camp", CampfireFeature::new);

    public static void register(IEventBus bus) {
        FEATURES.register(bus);
    }
}
