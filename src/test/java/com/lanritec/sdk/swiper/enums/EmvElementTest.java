package com.lanritec.sdk.swiper.enums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Looking an EMV element up by its tag.
 */
@RunWith(RobolectricTestRunner.class)
public class EmvElementTest {

    @Test
    public void eachTagFindsItsElementAndNoTagFindsNone() {
        assertEquals(EmvElement.CARDHOLDER_NAME, EmvElement.fromBytes(new byte[]{0x5F, 0x20}));
        assertEquals(EmvElement.APP_EXPIRATION_DATE, EmvElement.fromBytes(new byte[]{0x5F, 0x24}));
        assertEquals(EmvElement.AMOUNT_AUTHORIZED_NUMERIC, EmvElement.fromBytes(new byte[]{(byte) 0x9F, 0x02}));
        assertEquals(EmvElement.UNKNOWN, EmvElement.fromBytes(new byte[]{}));
    }
}
