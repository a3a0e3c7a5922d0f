/*
 * Stand-in for android-validation-komensky's FormValidator (not served): checks the @NotEmpty,
 * @MinLength and @MaxLength fields of the target (TextViews) in their order and reports the first
 * failure to the callback. validatePassword, which the old screens call, compares a password with its
 * repetition.
 */
package eu.inmite.android.lib.validations.form;

import android.content.Context;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.annotations.MaxLength;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.IValidationCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FormValidator {

    public static boolean validate(Object target, IValidationCallback callback) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : target.getClass().getDeclaredFields()) {
            if (TextView.class.isAssignableFrom(field.getType())) {
                fields.add(field);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field f1, Field f2) {
                return order(f1) - order(f2);
            }
        });
        Context context = target instanceof Context ? (Context) target : null;
        for (Field field : fields) {
            TextView view;
            try {
                field.setAccessible(true);
                view = (TextView) field.get(target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (view == null) {
                continue;
            }
            int length = view.getText().length();
            NotEmpty notEmpty = field.getAnnotation(NotEmpty.class);
            MinLength min = field.getAnnotation(MinLength.class);
            MaxLength max = field.getAnnotation(MaxLength.class);
            int messageId = 0;
            if (notEmpty != null && length == 0) {
                messageId = notEmpty.messageId() != 0 ? notEmpty.messageId() : min != null ? min.messageId() : -1;
            } else if (min != null && length < min.value()) {
                messageId = min.messageId();
            } else if (max != null && length > max.value()) {
                messageId = max.messageId();
            } else {
                continue;
            }
            callback.validationFailed(view, messageId > 0 && context != null ? context.getString(messageId) : "");
            return false;
        }
        return true;
    }

    public static boolean validatePassword(Context context, Object target, TextView password, TextView confirm,
            String message, IValidationCallback callback) {
        if (password.getText().toString().equals(confirm.getText().toString())) {
            return true;
        }
        callback.validationFailed(confirm, message);
        return false;
    }

    private static int order(Field field) {
        MinLength min = field.getAnnotation(MinLength.class);
        MaxLength max = field.getAnnotation(MaxLength.class);
        NotEmpty notEmpty = field.getAnnotation(NotEmpty.class);
        return min != null ? min.order() : max != null ? max.order() : notEmpty != null ? notEmpty.order() : 1000;
    }
}
