/*
 * Stand-in for the APICloud engine's marker annotation: the engine maps each annotated
 * jsmethod_<name>(UZModuleContext) to the JS method <name> by reflection.
 */
package com.uzmap.pkg.uzcore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UzJavascriptMethod {
}
