/*
 * Maps one hexadecimal character, in either case, to its value from 0 to 15.
 */
package app.io;

public abstract class HexCodec {
    public static final int hexValue(char c) {
        return decodeHexDigit(c);
    }

    private static final int decodeHexDigit(char digit) {
        // ':' and 'g'/'G' are the characters just past '9', 'f' and 'F', so each range ends on its
        // last digit; 'c' gives 2 + 10 = 12, and any other character throws.
        if (digit >= '0' && digit < ':') {
            return digit - '0';
        }
        if (digit >= 'a' && digit < 'g') {
            return digit - 'a' + 10;
        }
        if (digit >= 'A' && digit < 'G') {
            return digit - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + digit);
    }
}
