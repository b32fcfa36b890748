package nl.ixrivik.httpif.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation indicates whether a model should be cloneable to be saved to another account.<BR>
 * Without this annotation a model can't expect to be cloned so the developer has to explicitly indicate that a specific class can be cloned.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target(ElementType.TYPE)
public @interface IxrivikCloneable {
}
