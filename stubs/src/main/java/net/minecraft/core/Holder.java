// Stand-in for Minecraft 1.20.1: a holder answers which tags its value has.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    boolean m_203656_(TagKey<T> tag);
}
