/*
 * Checks IdCardValidator on its own: the check character, the date and the length of an
 * 18-character ID, and the adult cut-off against today's date.
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrotra.cjmgamesdk.utils.IdCardValidator;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The ID card rules the real-name form rests on. */
public class IdCardValidatorTest {

    @Test
    public void idCardNeedsItsCheckCharacterAndARealPastDate() {
        assertTrue(IdCardValidator.isValidIdCard("110105199003071239"));
        // Same as the line above except for the last character, so only the check character fails.
        assertFalse(IdCardValidator.isValidIdCard("110105199003071238"));
        assertTrue(IdCardValidator.isValidIdCard("11010519900307101x"));
        assertFalse(IdCardValidator.isValidIdCard("11010519900307101"));
        // Month 02, day 30 is not a real date.
        assertFalse(IdCardValidator.isValidIdCard("110105202302300016"));
        assertFalse(IdCardValidator.isValidIdCard("110105209901010012"));
    }

    /**
     * Today's date moved back by years and then forward by days, as yyyyMMdd inside an ID; for
     * example, (18, 1) gives tomorrow's date 18 years ago, one day short of adulthood.
     */
    private static String bornYearsAgo(int years, int days) {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -years);
        birthday.add(Calendar.DAY_OF_MONTH, days);
        return "110105" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(birthday.getTime()) + "0000";
    }

    @Test
    public void adulthoodStartsOnTheEighteenthBirthday() {
        assertTrue(IdCardValidator.isAdult(bornYearsAgo(18, 0)));
        assertFalse(IdCardValidator.isAdult(bornYearsAgo(18, 1)));
    }
}
