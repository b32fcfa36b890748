package nl.ixrivik.httpif.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation type is used to indicate that an element should be kept private and not be included in any generated classes.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IxrivikPrivate {

}
