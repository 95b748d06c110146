package com.dralero.smartpos.util;

/**
 * Converts between a short and its two bytes, high byte first, as the DRL command and its Parcel
 * carry it.
 */
public class HexUtil {

    public static byte[] shortToBytesHigh(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static short bytes2shortHigh(byte[] bytes) {
        // Masking with 0xFF stops sign extension: bytes {0xFE, 0x31} give (short) 0xFE31.
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }
}
