/*
 * Walks UTF-8 bytes one code point at a time and sums UTF-16 units until a target code-point index
 * is reached, next to a small buffer-writing helper and a lowercase hex digit table. Multi-byte
 * sequences are decoded by XOR-ing sign-extended bytes so the marker bits cancel out. Malformed,
 * overlong or surrogate sequences end the scan. A run of ASCII bytes is consumed by an inner loop
 * without going back through the lead-byte dispatch.
 */
package app.io

import okio.e_2
import okio.h_2

/**
 * Returns the number of UTF-16 chars that the first [utf8Index] code points of [bytes] take,
 * or -1 if a control or replacement character comes before that point.
 */
fun utf8IndexToUtf16(bytes: ByteArray, utf8Index: Int): Int {
    val size = bytes.size
    // j indexes bytes, i counts code points decoded so far, and charCount sums their UTF-16
    // lengths.
    var j = 0
    var charCount = 0
    var i = 0

    while (j < size) {
        val c0 = bytes[j].toInt()
        // Bytes are signed, so any lead byte of 0x80 or above reads as negative and takes the
        // multi-byte path.
        if (c0 < 0) {
            val nextIndex: Int
            when {
                // UTF8_2BYTE
                (c0 shr 5) == -2 -> {
                    // A truncated, malformed or overlong sequence stops the scan: if this code
                    // point is the target, charCount is returned, otherwise -1; the same rule
                    // repeats in every branch.
                    if (size <= j + 1) return if (i == utf8Index) charCount else -1
                    val c1 = bytes[j + 1].toInt()
                    if ((c1 and 0xc0) != 0x80) return if (i == utf8Index) charCount else -1

                    // For C3 A9, c0 is -61 and c1 is -87, so c0 shl 6 is 0xFFFFF0C0, XOR with c1
                    // gives 0x0F69, and XOR with 0x0F80 gives 0xE9 (é), which is one UTF-16 unit.
                    val codePoint = c1 xor 0x0f80 xor (c0 shl 6)
                    if (codePoint < 0x80) return if (i == utf8Index) charCount else -1

                    nextIndex = i + 1
                    // The index check comes before the control check, so a control character
                    // sitting at the target index does not turn the result into -1.
                    if (i == utf8Index) return charCount
                    if (codePoint != '\n'.code && codePoint != '\r'.code &&
                        (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xfffd
                    ) {
                        return -1
                    }
                    charCount += if (codePoint < 0x10000) 1 else 2
                    j += 2
                }

                // UTF8_3BYTE
                (c0 shr 4) == -2 -> {
                    if (size <= j + 2) return if (i == utf8Index) charCount else -1
                    val c1 = bytes[j + 1].toInt()
                    if ((c1 and 0xc0) != 0x80) return if (i == utf8Index) charCount else -1
                    val c2 = bytes[j + 2].toInt()
                    if ((c2 and 0xc0) != 0x80) return if (i == utf8Index) charCount else -1

                    val codePoint = c2 xor 0xfffe1f80.toInt() xor (c1 shl 6) xor (c0 shl 12)
                    if (codePoint < 0x800) return if (i == utf8Index) charCount else -1
                    // Encoded surrogate halves are handled like malformed input.
                    if (codePoint in 0xd800..0xdfff) return if (i == utf8Index) charCount else -1

                    nextIndex = i + 1
                    if (i == utf8Index) return charCount
                    if (codePoint != '\n'.code && codePoint != '\r'.code &&
                        (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xfffd
                    ) {
                        return -1
                    }
                    charCount += if (codePoint < 0x10000) 1 else 2
                    j += 3
                }

                // UTF8_4BYTE
                (c0 shr 3) == -2 -> {
                    if (size <= j + 3) return if (i == utf8Index) charCount else -1
                    val c1 = bytes[j + 1].toInt()
                    if ((c1 and 0xc0) != 0x80) return if (i == utf8Index) charCount else -1
                    val c2 = bytes[j + 2].toInt()
                    if ((c2 and 0xc0) != 0x80) return if (i == utf8Index) charCount else -1
                    val c3 = bytes[j + 3].toInt()
                    if ((c3 and 0xc0) != 0x80) return if (i == utf8Index) charCount else -1

                    val codePoint = c3 xor 0x381f80 xor (c2 shl 6) xor (c1 shl 12) xor (c0 shl 18)
                    if (codePoint > 0x10ffff) return if (i == utf8Index) charCount else -1
                    if (codePoint in 0xd800..0xdfff) return if (i == utf8Index) charCount else -1
                    // Below 0x10000 a 4-byte form is overlong, so every value accepted here adds
                    // two UTF-16 units.
                    if (codePoint < 0x10000) return if (i == utf8Index) charCount else -1

                    nextIndex = i + 1
                    if (i == utf8Index) return charCount
                    if (codePoint != '\n'.code && codePoint != '\r'.code &&
                        (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xfffd
                    ) {
                        return -1
                    }
                    charCount += if (codePoint < 0x10000) 1 else 2
                    j += 4
                }

                else -> return if (i == utf8Index) charCount else -1
            }
            i = nextIndex
            continue
        }

        // UTF8_1BYTE
        var nextIndex = i + 1
        // Breaking here leaves the outer loop and returns charCount from the final return.
        if (i == utf8Index) break
        if (c0 != '\n'.code && c0 != '\r'.code &&
            (c0 in 0..31 || c0 in 127..159) || c0 == 0xfffd
        ) {
            return -1
        }
        charCount += if (c0 < 0x10000) 1 else 2
        j++

        // Consume the following single-byte code points directly
        while (true) {
            // i advances before the checks, so when a non-ASCII byte or the end of the array stops
            // this loop, i already counts every ASCII byte consumed.
            i = nextIndex
            if (j >= size) break
            val c = bytes[j].toInt()
            if (c < 0) break
            j++
            nextIndex = i + 1
            if (i == utf8Index) return charCount
            if (c != '\n'.code && c != '\r'.code &&
                (c in 0..31 || c in 127..159) || c == 0xfffd
            ) {
                return -1
            }
            charCount += if (c < 0x10000) 1 else 2
        }
    }
    // Reached when utf8Index is at or past the number of code points, which gives the UTF-16
    // length of the whole array.
    return charCount
}

/**
 * Forwards p() to buffer.write with the same offset and count.
 */
internal fun h_2.writeBytesTo(buffer: e_2, pos: Int, byteCount: Int) {
    buffer.write(this.p(), pos, byteCount)
}

/**
 * Indexing with a value from 0 to 15 gives its lowercase hex digit.
 */
internal val hexDigits =
    charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'a',
        'b',
        'c',
        'd',
        'e',
        'f',
    )
