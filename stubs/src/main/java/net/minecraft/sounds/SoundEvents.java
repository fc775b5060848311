// Stand-in for Minecraft 1.20.1: vanilla sounds, named by their fields.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Each location here is just the field's own name, not the sound id that Minecraft gives this
     * field.
     */
    public static final SoundEvent f_11686_ = SoundEvent.m_262824_(new ResourceLocation("f_11686_"));
    public static final SoundEvent f_12317_ = SoundEvent.m_262824_(new ResourceLocation("f_12317_"));
    public static final SoundEvent f_12346_ = SoundEvent.m_262824_(new ResourceLocation("f_12346_"));
    public static final SoundEvent f_12514_ = SoundEvent.m_262824_(new ResourceLocation("f_12514_"));
    public static final SoundEvent f_12516_ = SoundEvent.m_262824_(new ResourceLocation("f_12516_"));
    public static final SoundEvent f_12618_ = SoundEvent.m_262824_(new ResourceLocation("f_12618_"));
    public static final SoundEvent f_12621_ = SoundEvent.m_262824_(new ResourceLocation("f_12621_"));
}
