/*
 * Stand-in for android-validation-komensky's @MinLength (not served), read by the stand-in FormValidator.
 */
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MinLength {
    int value();

    int order() default 1000;

    int messageId() default 0;
}
