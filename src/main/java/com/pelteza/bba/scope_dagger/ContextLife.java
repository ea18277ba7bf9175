/*
 * Qualifier that tells apart bindings of the same type by a string value, with "Application" used
 * when none is given.
 */
package com.pelteza.bba.scope_dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 用于标注不同的ApplicationContext和ActivityContext
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
