/*
 * Checks that a DRLParam becomes a fixed 49-byte command and reads back from it, that a null
 * command or one of another length is ignored, and that every field survives a Parcel. filled and
 * assertFilled form a pair: the values one sets are exactly the values the other expects.
 */
package com.dralero.smartpos.aidl.pboc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DRLParamTest {

    /**
     * Returns length bytes counting up from first, so run(22, 6) gives 22 through 27.
     */
    private static byte[] run(int first, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (first + i);
        }
        return bytes;
    }

    /** Every field distinct; limit_active negative, with its high byte set. */
    private static DRLParam filled() {
        DRLParam param = new DRLParam();
        // Each field starts one past where the previous field ended, so in the command every
        // byte's value equals its index plus one.
        param.setAppProgramId(run(1, 16));
        param.setAppProgramIdLength((byte) 17);
        param.setStausCheck((byte) 18);
        param.setZeroAmountCheck((byte) 19);
        param.setZeroAmountOption((byte) 20);
        param.setContactlessTransLimitCheck((byte) 21);
        param.setContactlessTransLimit(run(22, 6));
        param.setCVMRequireLimitCheck((byte) 28);
        param.setCVMRequiredLimit(run(29, 6));
        param.setContactlessFloorLimtiCheck((byte) 35);
        param.setReaderContactlessFloorLimit(run(36, 6));
        param.setTerminaFloorLimit(run(42, 6));
        // 0xFE31 does not fit a positive short, so the cast makes it negative; this checks that
        // the high byte is neither lost nor sign-extended.
        param.setLimit_active((short) 0xFE31);
        return param;
    }

    private static void assertFilled(DRLParam param) {
        assertArrayEquals(run(1, 16), param.getAppProgramId());
        assertEquals(17, param.getAppProgramIdLength());
        assertEquals(18, param.getStausCheck());
        assertEquals(19, param.getZeroAmountCheck());
        assertEquals(20, param.getZeroAmountOption());
        assertEquals(21, param.getContactlessTransLimitCheck());
        assertArrayEquals(run(22, 6), param.getContactlessTransLimit());
        assertEquals(28, param.getCVMRequireLimitCheck());
        assertArrayEquals(run(29, 6), param.getCVMRequiredLimit());
        assertEquals(35, param.getContactlessFloorLimtiCheck());
        assertArrayEquals(run(36, 6), param.getReaderContactlessFloorLimit());
        assertArrayEquals(run(42, 6), param.getTerminaFloorLimit());
        assertEquals((short) 0xFE31, param.getLimit_active());
    }

    @Test
    public void commandHasTheDocumentedLayoutAndReadsBack() {
        byte[] cmd = filled().getCmd();
        byte[] expected = run(1, 49);
        // Only the last two bytes break the count: limit_active goes high byte first, 0xFE then
        // 0x31.
        expected[47] = (byte) 0xFE;
        expected[48] = 0x31;
        assertArrayEquals(expected, cmd);
        assertFilled(new DRLParam(cmd));
    }

    @Test
    public void nullOrWrongLengthCommandLeavesDefaults() {
        byte[] defaults = new DRLParam().getCmd();
        assertArrayEquals(defaults, new DRLParam(null).getCmd());
        // 48 bytes is one short of the command length, so the constructor keeps the defaults.
        assertArrayEquals(defaults, new DRLParam(run(1, 48)).getCmd());
    }

    @Test
    public void everyFieldComesBackAcrossAParcel() {
        Parcel parcel = Parcel.obtain();
        filled().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertFilled(DRLParam.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
