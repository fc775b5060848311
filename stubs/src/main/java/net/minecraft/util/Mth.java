// Stand-in for Minecraft 1.20.1.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /**
     * Exact here; Minecraft's atan2, sin and cos use lookup-table approximations.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14189_(float delta, float a, float b) { return a + delta * (b - a); }
    public static final float DEG_TO_RAD = (float) Math.PI / 180F;

    public static int m_14107_(double v) { return (int) Math.floor(v); }
}
