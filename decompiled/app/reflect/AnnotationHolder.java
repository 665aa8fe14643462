package app.reflect;

import java.lang.annotation.Annotation;

import javamodel.AnnotationAsArgument;

import names.Name;

/**
 * Pairs an annotation with the member name passed to the superclass.
 */
public final class AnnotationHolder extends AnnotationArgument implements AnnotationAsArgument {
    public final Annotation annotation;

    public AnnotationHolder(Name member, Annotation annotation) {
        super(member);
        this.annotation = annotation;
    }
}
