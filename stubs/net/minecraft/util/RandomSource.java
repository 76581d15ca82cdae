// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        return create(System.nanoTime());
    }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public float nextFloat() { return r.nextFloat(); }
            public double nextGaussian() { return r.nextGaussian(); }
        };
    }

    float nextFloat();
    double nextGaussian();
}
