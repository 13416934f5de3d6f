package com.zenrivio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ixsarix.exceptions.OverflowException;
import com.zenrivio.wsstorage.ConfigManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {
    @Test
    public void sequenceNumbersRoundTripAndOversizeTextIsRefused() throws Exception {
        ConfigManager.resetInstance(RuntimeEnvironment.getApplication());
        assertEquals("AABA", NumberUtils.GetBaseNumberStringfromLong(64, 4));
        assertEquals(64, NumberUtils.GetIntFromBaseNumberString("AABA"));
        assertEquals(Integer.MAX_VALUE, NumberUtils.GetIntFromBaseNumberString(
                NumberUtils.GetBaseNumberStringfromInt(Integer.MAX_VALUE, 0)));
        try {
            NumberUtils.GetIntFromBaseNumberString("CAAAAA");
            fail();
        } catch (OverflowException expected) {
        }
    }
}
