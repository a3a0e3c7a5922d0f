/*
 * Stand-in for android-validation-komensky's @NotEmpty (not served), read by the stand-in FormValidator.
 */
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    int order() default 1000;

    int messageId() default 0;
}
