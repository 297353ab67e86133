// Stand-in for DataFixerUpper's dynamic ops: names the form (here only JSON) that a codec works on.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
