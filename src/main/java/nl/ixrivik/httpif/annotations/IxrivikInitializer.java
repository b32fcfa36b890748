package nl.ixrivik.httpif.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that is initialized automatically, with its name and position.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IxrivikInitializer {

	/**
	 * Both values are ints, so a name is given here as a number and not as a string.
	 */
	public int name();

	/**
	 * Position of the field, read at runtime together with name.
	 */
	public int position();
}
