// Stand-in for Mojang's DataFixerUpper: a feature configuration's codec (nothing is decoded here).
package com.mojang.serialization;

public interface Codec<A> {
}
