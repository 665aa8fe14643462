/*
 * Models an annotation used as another annotation's argument value, keeping the nested Annotation
 * object next to its argument name.
 */
package app.reflect;

import java.lang.annotation.Annotation;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationArgument;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationAsAnnotationArgument;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Pairs an annotation with the member name passed to the superclass.
 */
public final class AnnotationHolder extends ReflectJavaAnnotationArgument implements JavaAnnotationAsAnnotationArgument {
    public final Annotation annotation;

    public AnnotationHolder(Name member, Annotation annotation) {
        // The superclass keeps the name; only the annotation is stored here.
        super(member);
        this.annotation = annotation;
    }
}
