// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean consumed, T m_19095_) {
    public static <T> InteractionResultHolder<T> m_19096_(T value) { return new InteractionResultHolder<>(true, value); }
    public static <T> InteractionResultHolder<T> m_19098_(T value) { return new InteractionResultHolder<>(false, value); }
    /**
     * clientSide is ignored here, while Minecraft picks success or consume from it.
     */
    public static <T> InteractionResultHolder<T> m_19092_(T value, boolean clientSide) { return new InteractionResultHolder<>(true, value); }
}
