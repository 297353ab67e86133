// Stand-in for DataFixerUpper's codec: encodes a value into, and parses it from, the form of some ops.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
