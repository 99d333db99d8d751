/*
 * Copies a byte array and renders it as a string of letters, one letter per byte, chosen from four
 * bits of that byte.
 */
package com.solririx.utils.random;

import java.io.Serializable;

public class UUID
    implements Serializable {
    private final static String kHexChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private byte[] mId = null;

    /**
     * Copies element by element, so later changes to the caller's array do not affect this id.
     */
    public UUID(byte[] pId) {
        mId = new byte[pId.length];
        for (int i = 0; i < pId.length; i++) {
            mId[i] = pId[i];
        }
    }

    public String toString() {
        if (mId == null || mId.length == 0) {
            return null;
        }
        StringBuffer b = new StringBuffer();
        int hex = 0;
        for (int i = 0; i < mId.length; i++) {
            hex = (mId[i] & 0xff);
            // The array length picks the half for every byte: byte 0xAB gives index 10 ('K') in an
            // even-length array and 11 ('L') in an odd one, so only A to P appear.
            if (mId.length % 2 == 0) { //长度为偶数取高4位，否则取低4位
                b.append(kHexChars.charAt(hex >> 4));
            }
            else {
                b.append(kHexChars.charAt(hex & 0x0f));
            }
        }
        return b.toString();
    }

}
