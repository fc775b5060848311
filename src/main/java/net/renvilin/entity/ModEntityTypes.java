/*
 * Registers the boss entity type in the monster category and the star projectile in the misc
 * category, each from a constructor reference with fixed dimensions passed to m_20699_. The
 * builders run lazily inside suppliers, only after register(bus) hooks the register to the mod
 * event bus. Calling get() on either object before then fails, and StarProjectile's shooter
 * constructor depends on STAR_PROJECTILE in this way.
 */
package net.renvilin.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renvilin.entity.projectile.StarProjectile;

public class ModEntityTypes {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "renvilin");

    public static final RegistryObject<EntityType<WiteWulfEntity>> WITE_WULF =
            ENTITY_TYPES.register("wite_wulf", () -> EntityType.Builder.m_20704_(WiteWulfEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 1.7F).m_20712_("wite_wulf"));

    public static final RegistryObject<EntityType<StarProjectile>> STAR_PROJECTILE =
            ENTITY_TYPES.register("star_projectile", () -> EntityType.Builder.<StarProjectile>m_20704_(StarProjectile::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("star_projectile"));

    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
