/*
 * Presents a raw Java Class as a primitive type in Kotlin reflection's Java-structure model,
 * giving that class as its reflected type and reporting no annotations.
 */
package app.reflect;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType;

import java.lang.reflect.Type;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPrimitiveType;

public final class RawClassType extends ReflectJavaType implements JavaPrimitiveType {
    public final Class rawClass;

    public RawClassType(Class cls) {
        this.rawClass = cls;
    }

    @Override
    public final Type getReflectType() {
        return this.rawClass;
    }

    @Override
    public final Collection getAnnotations() {
        // This is always empty, even when the class itself carries annotations.
        return EmptyList.INSTANCE;
    }
}
