/*
 * Assembles little-endian values from separate bytes. Each byte is masked so that sign extension
 * of a negative byte cannot spill into the higher bits.
 */
package com.Solnora.uni_audio_record;

public class TypeConverter {
    TypeConverter(){}

    public int getInt(byte b1, byte b2, byte b3, byte b4) {
        return b1 & 0xff | b2 << 8 & 0xff00 | b3 << 16 & 0xff0000 | b4 << 24 & 0xff000000;
    }

    public short getShort(byte b1, byte b2) {
        return (short) (b1 & 0xff | b2 << 8 & 0xff00);
    }
}
