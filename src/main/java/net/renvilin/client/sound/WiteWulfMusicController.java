/*
 * Keeps looping music playing while a hostile, living WiteWulfEntity is near the local player, and
 * the static music field is the only record of whether it plays. Each call acts only when that
 * record disagrees with the current check, so the method must be called repeatedly. A missing
 * player counts as no boss nearby and stops the music.
 */
package net.renvilin.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.renvilin.ModSounds;
import net.renvilin.entity.WiteWulfEntity;

public class WiteWulfMusicController {

    // The boss bar's range
    private static final double MUSIC_RANGE = 32.0;

    private static SoundInstance music;

    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // The entity query covers a cube, and the distance test trims it to a sphere: a wulf 30
        // blocks off on both x and z is inside the cube but about 42.4 away, so it does not count.
        boolean bossNear = player != null && player.m_9236_().m_45976_(WiteWulfEntity.class, player.m_20191_().m_82400_(MUSIC_RANGE)).stream()
                .anyMatch(wulf -> !wulf.isPassive() && !wulf.isDying() && wulf.m_20270_(player) <= MUSIC_RANGE);
        if (bossNear && music == null) {
            music = new SimpleSoundInstance(ModSounds.WULF_MUSIC.get().m_11660_(), SoundSource.MUSIC, 1.0F, 1.0F,
                    RandomSource.m_216327_(), true, 0, SoundInstance.Attenuation.NONE, 0.0D, 0.0D, 0.0D, true);
            mc.m_91106_().m_120367_(music);
        } else if (!bossNear && music != null) {
            mc.m_91106_().m_120399_(music);
            music = null;
        }
    }
}
