package app.reflect;

import kotlin.collections.EmptyList;

import java.lang.reflect.Type;
import java.util.Collection;

import javamodel.ClassTypeElement;

/**
 * Wraps a raw Class, and the class itself serves as its Type.
 */
public final class RawClassType extends ReflectType implements ClassTypeElement {
    public final Class rawClass;

    public RawClassType(Class cls) {
        this.rawClass = cls;
    }

    @Override
    public final Type getType() {
        return this.rawClass;
    }

    @Override
    public final Collection getAnnotations() {
        // Always empty, whatever annotations rawClass carries.
        return EmptyList.INSTANCE;
    }
}
