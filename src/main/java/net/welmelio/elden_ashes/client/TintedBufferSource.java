/*
 * Client render helper that scales vertex colours. Each getBuffer call asks the delegate for the
 * real consumer and wraps it in a consumer that rewrites only setColor. Every other element is
 * forwarded unchanged, and each setter returns the wrapper so chained vertex calls stay tinted.
 */
package net.welmelio.elden_ashes.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

/**
 * Wraps another buffer source so every vertex colour drawn through it is multiplied by a fixed
 * (r, g, b, a) tint. Everything else passes through unchanged.
 */
public class TintedBufferSource implements MultiBufferSource {
    private final MultiBufferSource delegate;
    /**
     * Factors are plain multipliers with no clamping; with factors between 0 and 1, each scaled
     * channel stays within 0..255.
     */
    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public TintedBufferSource(MultiBufferSource delegate, float red, float green, float blue, float alpha) {
        this.delegate = delegate;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public VertexConsumer getBuffer(RenderType renderType) {
        // A new wrapper is made per call; the delegate still owns the real buffer and gets the
        // render type unchanged.
        return new TintedVertexConsumer(delegate.getBuffer(renderType));
    }

    private final class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer inner;

        private TintedVertexConsumer(VertexConsumer inner) {
            this.inner = inner;
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            inner.addVertex(x, y, z);
            // Returning the wrapper rather than inner's result keeps the next chained call tinted.
            return this;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            // The cast truncates: red 128 with factor 1.0 stays 128, and alpha 255 with factor 0.2
            // gives (int) 51.0 = 51.
            inner.setColor((int) (r * red), (int) (g * green), (int) (b * blue), (int) (a * alpha));
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            inner.setUv(u, v);
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            inner.setUv1(u, v);
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            inner.setUv2(u, v);
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            inner.setNormal(x, y, z);
            return this;
        }
    }
}
