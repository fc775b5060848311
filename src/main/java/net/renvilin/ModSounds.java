/*
 * Declares the mod's sound events through a Forge deferred register in the renvilin namespace.
 * Each field holds a registry object that resolves only after register has attached SOUND_EVENTS
 * to the mod event bus and registration has run.
 */
package net.renvilin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay declared above the sound fields, because their static initializers call
     * registerSound, which uses it.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "renvilin");

    public static final RegistryObject<SoundEvent> WULF_AMBIENT = registerSound("wulf_ambient");
    public static final RegistryObject<SoundEvent> WULF_DASH = registerSound("wulf_dash");
    public static final RegistryObject<SoundEvent> WULF_BLOCK = registerSound("wulf_block");
    public static final RegistryObject<SoundEvent> WULF_PROJECTILE = registerSound("wulf_projectile");
    public static final RegistryObject<SoundEvent> WULF_MUSIC = registerSound("wulf_music");

    private static RegistryObject<SoundEvent> registerSound(String name) {
        // The registry id and the ResourceLocation path share the name, e.g. wulf_dash becomes
        // renvilin:wulf_dash.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("renvilin", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
