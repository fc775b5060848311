// Stand-in for Minecraft 1.20.1: records each vertex as its transformed position and texture coordinates.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private float[] vertex;

    public BufferBuilder(int capacity) {}

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
        vertex = new float[] { p.x, p.y, p.z, 0, 0 };
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    /**
     * Colour, overlay, light and normal are dropped here, unlike Minecraft's BufferBuilder, which
     * writes them into the vertex data.
     */
    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { return this; }
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    public void m_5752_() { vertices.add(vertex); }
}
