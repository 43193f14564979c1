/*
 * Encrypts a UTF-8 string under a password into a byte array and decrypts it back, using a
 * Rijndael block cipher in CBC mode with a 128-bit block and a 128-bit key. The public encrypt and
 * decrypt methods hash the password into a cached key and take a lazily hashed shared IV. They
 * then call encryptBlocks or decryptBlocks, which rebuild the lookup tables with initTables,
 * expand the key with expandKey and run encryptBlock or decryptBlock over each block in turn. The
 * tables, round keys and block geometry all live in static fields that the setup methods write and
 * the block routines read, so setup must run first on every call and calls must not overlap.
 * Ciphertext carries a four-byte little-endian length prefix and zero padding, which decryption
 * checks and strips.
 */
package com.evsario.crypt.cipher;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

class BlockCipher {
    /**
     * Maps each password string to its 32-byte SHA-256 key, so a repeated password is hashed only
     * once; entries are never removed.
     */
    private static final Map keyCache = new HashMap(2);
    /**
     * Computed on first use by getDefaultIv and then reused for every call; only the first
     * blockBytes bytes of the 32-byte digest are taken into the chain.
     */
    private static byte[] iv;
    private static int keyWords;
    private static int blockWords;
    private static int rounds;
    /**
     * Multipliers for the inverse column mix, packed by packWord with 11 in the lowest byte; both
     * mixWord and the decTable build read them.
     */
    private static int[] mixCoefficients = new int[]{11, 13, 9, 14};
    private static int[] sbox = new int[256];
    private static int[] invSbox = new int[256];
    private static int[] expTable = new int[256];
    private static int[] logTable = new int[256];
    /**
     * Each entry packs the S-box output multiplied by 2, 1, 1 and 3 from byte 0 up, so that one
     * lookup plus byte rotations performs substitution and column mixing together.
     */
    private static long[] encTable = new long[256];
    /**
     * Same idea for decryption: the inverse S-box output multiplied by 14, 9, 13 and 11 from byte
     * 0 up.
     */
    private static long[] decTable = new long[256];
    private static long[] roundConstants = new long[30];
    /**
     * Three source-column indices per state column (byte rows 1, 2 and 3), written by expandKey
     * for the current block width; 24 entries cover 8 columns.
     */
    private static int[] shiftForward = new int[24];
    private static int[] shiftInverse = new int[24];
    /**
     * Sized for the largest schedule, blockWords * (rounds + 1) = 8 * 15 = 120 words.
     */
    private static long[] encKeys = new long[120];
    private static long[] decKeys = new long[120];

    // Multiplicative inverse in GF(2^8) followed by the affine transform.
    private static int sboxEntry(int value) {
        // The inverse comes from the tables as 3^(255 - log v); value 0 has no inverse, which is
        // why initTables sets sbox[0] itself and starts this loop at 1.
        int inverse = expTable[255 - logTable[value]];
        int rotated1 = rotateByte(inverse, 1);
        int rotated2 = rotateByte(rotated1, 1);
        int rotated3 = rotateByte(rotated2, 1);
        int rotated4 = rotateByte(rotated3, 1);
        return (inverse ^ rotated1 ^ rotated2 ^ rotated3 ^ rotated4 ^ 99) & 255;
    }

    /**
     * Reverses encryptBlocks: it undoes CBC chaining per block, then reads and checks the length
     * prefix and copies out just the plaintext bytes.
     */
    private static byte[] decryptBlocks(byte[] data, byte[] key, byte[] ivBytes, BlockCipher.BlockSize blockSize, BlockCipher.KeySize keySize, BlockCipher.CipherMode mode) throws CryptException {
        int length = data.length;
        if (length <= 0) {
            return data;
        } else {
            int blockColumns;
            switch (blockSize) {
                case Block128:
                    blockColumns = 4;
                    break;
                case Block192:
                    blockColumns = 6;
                    break;
                default:
                    blockColumns = 8;
            }

            int blockBytes = blockColumns * 4;
            int[] chain = new int[blockBytes];
            int[] block = new int[blockBytes];

            for (int i = 0; i < blockBytes; ++i) {
                chain[i] = 0;
                block[i] = 0;
            }

            int keyColumns;
            switch (keySize) {
                case Key128:
                    keyColumns = 4;
                    break;
                case Key192:
                    keyColumns = 6;
                    break;
                default:
                    keyColumns = 8;
            }

            int keyBytes = keyColumns * 4;
            int[] keyData = new int[keyBytes];

            for (int i = 0; i < keyBytes; ++i) {
                keyData[i] = 0;
            }

            // Key bytes beyond keyBytes are ignored and a short key is zero-filled; with Key128
            // only the first 16 of the 32 hash bytes are used.
            for (int i = 0; i < key.length && i < keyBytes; ++i) {
                keyData[i] = key[i] & 255;
            }

            for (int i = 0; i < ivBytes.length && i < blockBytes; ++i) {
                chain[i] = ivBytes[i] & 255;
            }

            // Tables and round keys are static and rebuilt on every call, so the block geometry
            // set here is what decryptBlock reads.
            initTables();
            expandKey(blockColumns, keyColumns, keyData);
            // Ciphertext must be a whole number of blocks; for example, 20 bytes with 16-byte
            // blocks leaves 4 and throws with the length as code.
            if (length % blockBytes != 0) {
                throw new CryptException(length);
            }

            int[] buffer = new int[data.length];
            copyBytesToInts(data, 0, buffer, 0, data.length);

            for (int offset = 0; offset < length; offset += blockBytes) {
                System.arraycopy(buffer, offset, block, 0, blockBytes);
                decryptBlock(block);
                if (mode == BlockCipher.CipherMode.ModeCBC) {
                    for (int i = 0; i < blockBytes; ++i) {
                        block[i] ^= chain[i];
                    }

                    System.arraycopy(buffer, offset, chain, 0, blockBytes);
                }

                System.arraycopy(block, 0, buffer, offset, blockBytes);
            }

            // The first four bytes hold the plaintext length (little endian).
            int plainLength = buffer[0] | buffer[1] << 8 | buffer[2] << 16 | buffer[3] << 24;
            // The limit is 4194304 bytes (4 MiB), and the length must fit after the prefix: a
            // 32-byte ciphertext allows at most 28. A wrong key usually yields a random prefix
            // that fails here.
            if (plainLength > 4194304 || plainLength > length - 4) {
                throw new CryptException(plainLength);
            } else if (plainLength <= 0) {
                // A zero length is returned as null rather than as an empty array.
                return null;
            } else {
                byte[] result = new byte[plainLength];
                copyIntsToBytes(buffer, 4, result, 0, plainLength);
                return result;
            }
        }
    }

    /**
     * Builds a length-prefixed, zero-padded buffer and encrypts it block by block; an empty input
     * is returned as is without encryption.
     */
    private static byte[] encryptBlocks(byte[] data, byte[] key, byte[] ivBytes, BlockCipher.BlockSize blockSize, BlockCipher.KeySize keySize, BlockCipher.CipherMode mode) {
        int length = data.length;
        if (length <= 0) {
            return data;
        } else {
            int blockColumns;
            switch (blockSize) {
                case Block128:
                    blockColumns = 4;
                    break;
                case Block192:
                    blockColumns = 6;
                    break;
                default:
                    blockColumns = 8;
            }

            int blockBytes = blockColumns * 4;
            int[] chain = new int[blockBytes];
            int[] block = new int[blockBytes];

            for (int i = 0; i < blockBytes; ++i) {
                chain[i] = 0;
                block[i] = 0;
            }

            int keyColumns;
            switch (keySize) {
                case Key128:
                    keyColumns = 4;
                    break;
                case Key192:
                    keyColumns = 6;
                    break;
                default:
                    keyColumns = 8;
            }

            int keyBytes = keyColumns * 4;
            int[] keyData = new int[keyBytes];

            for (int i = 0; i < keyBytes; ++i) {
                keyData[i] = 0;
            }

            for (int i = 0; i < key.length && i < keyBytes; ++i) {
                keyData[i] = key[i] & 255;
            }

            for (int i = 0; i < ivBytes.length && i < blockBytes; ++i) {
                chain[i] = ivBytes[i] & 255;
            }

            initTables();
            expandKey(blockColumns, keyColumns, keyData);

            // Length prefix of four bytes, then the data, zero-padded to a whole block.
            int prefixedLength = length + 4;
            int remainder = prefixedLength % blockBytes;
            int paddedLength;
            // Examples with 16-byte blocks: 10 data bytes give 14, padded to 16; 12 give exactly
            // 16; 13 give 17, padded to 32.
            if (remainder != 0) {
                paddedLength = blockBytes - remainder + prefixedLength;
            } else {
                paddedLength = prefixedLength;
            }

            int[] buffer = new int[paddedLength];
            // The data length is stored little-endian in the first four bytes so that decryption
            // can drop the zero padding.
            buffer[0] = length & 255;
            buffer[1] = length >> 8 & 255;
            buffer[2] = length >> 16 & 255;
            buffer[3] = length >> 24 & 255;
            copyBytesToInts(data, 0, buffer, 4, length);

            for (int i = prefixedLength; i < paddedLength; ++i) {
                buffer[i] = 0;
            }

            for (int offset = 0; offset < paddedLength; offset += blockBytes) {
                System.arraycopy(buffer, offset, block, 0, blockBytes);
                // CBC mixes the previous ciphertext (or the IV for the first block) into the
                // plaintext before encrypting it.
                if (mode == BlockCipher.CipherMode.ModeCBC) {
                    for (int i = 0; i < blockBytes; ++i) {
                        block[i] ^= chain[i];
                    }
                }

                encryptBlock(block);
                if (mode == BlockCipher.CipherMode.ModeCBC) {
                    System.arraycopy(block, 0, chain, 0, blockBytes);
                }

                System.arraycopy(block, 0, buffer, offset, blockBytes);
            }

            byte[] result = new byte[paddedLength];
            copyIntsToBytes(buffer, 0, result, 0, paddedLength);
            return result;
        }
    }

    /**
     * Applies the inverse column mix to one packed column: each output byte is the GF(2^8) dot
     * product of the column with the coefficient word, which is rotated one byte between outputs,
     * so byte 0 = 14·w0 ^ 11·w1 ^ 13·w2 ^ 9·w3.
     */
    private static long mixWord(long word) {
        int[] bytes = new int[4];
        long coefficients = packWord(mixCoefficients);
        bytes[3] = columnDot(coefficients, word);
        coefficients = rotateWord(coefficients, 24);
        bytes[2] = columnDot(coefficients, word);
        coefficients = rotateWord(coefficients, 24);
        bytes[1] = columnDot(coefficients, word);
        coefficients = rotateWord(coefficients, 24);
        bytes[0] = columnDot(coefficients, word);
        return packWord(bytes);
    }

    /**
     * Packs four bytes little-endian into the low 32 bits of a long: bytes[0] becomes bits 0 to 7.
     */
    private static long packWord(int[] bytes) {
        long word = 0L;

        for (int i = 0; i <= 3; ++i) {
            word |= (bytes[i] & 255L) << i * 8;
        }

        return word;
    }

    private static long packWord(int[] bytes, int offset) {
        long word = 0L;

        for (int i = 0; i <= 3; ++i) {
            word |= (bytes[i + offset] & 255L) << i * 8;
        }

        return word;
    }

    /**
     * Circular left rotation within 8 bits; for example, 0x80 rotated by 1 gives 0x01.
     */
    private static int rotateByte(int value, int bits) {
        return value >> 8 - bits & 255 | value << bits & 255;
    }

    /**
     * Circular left rotation within the low 32 bits; by 8 it moves byte 0 to byte 1, and by 24 it
     * moves byte 1 to byte 0.
     */
    private static long rotateWord(long word, int bits) {
        return word >> 32 - bits & 4294967295L | word << bits & 4294967295L;
    }

    private static long subWord(long word) {
        int[] bytes = new int[4];
        unpackWord(word, bytes);
        bytes[0] = sbox[bytes[0]] & 255;
        bytes[1] = sbox[bytes[1]] & 255;
        bytes[2] = sbox[bytes[2]] & 255;
        bytes[3] = sbox[bytes[3]] & 255;
        return packWord(bytes);
    }

    private static void unpackWord(long word, int[] bytes) {
        bytes[0] = (int) word & 255;
        bytes[1] = (int) (word >> 8) & 255;
        bytes[2] = (int) (word >> 16) & 255;
        bytes[3] = (int) (word >> 24) & 255;
    }

    private static void unpackWord(long word, int[] bytes, int offset) {
        bytes[offset] = (int) word & 255;
        bytes[offset + 1] = (int) (word >> 8) & 255;
        bytes[offset + 2] = (int) (word >> 16) & 255;
        bytes[offset + 3] = (int) (word >> 24) & 255;
    }

    /**
     * Multiplies in GF(2^8) by adding logarithms modulo 255; a zero factor has no logarithm, so it
     * is handled separately.
     */
    private static int gfMultiply(int left, int right) {
        return left != 0 && right != 0 ? expTable[(logTable[left] + logTable[right]) % 255] : 0;
    }

    private static void copyBytesToInts(byte[] source, int sourceOffset, int[] target, int targetOffset, int count) {
        for (int i = 0; i < count; ++i) {
            target[i + targetOffset] = source[i + sourceOffset] & 255;
        }
    }

    private static void copyIntsToBytes(int[] source, int sourceOffset, byte[] target, int targetOffset, int count) {
        for (int i = 0; i < count; ++i) {
            target[i + targetOffset] = (byte) (source[i + sourceOffset] & 255);
        }
    }

    /**
     * Runs the inverse cipher on one block in place, using decKeys as a forward-ordered schedule
     * together with decTable, which merges the inverse substitution, inverse row shift and inverse
     * column mix.
     */
    private static void decryptBlock(int[] block) {
        long[] state = new long[8];
        long[] next = new long[8];

        for (int word = 0, offset = 0; word < blockWords; ++word, offset += 4) {
            state[word] = packWord(block, offset) ^ decKeys[word];
        }

        int keyIndex = blockWords;

        for (int round = 1; round < rounds; ++round) {
            for (int word = 0, shift = 0; word < blockWords; ++word, shift += 3) {
                // Byte row r of the result column is taken from the column listed in shiftInverse
                // and rotated into position r, which undoes the row shift.
                next[word] = decTable[(int) state[word] & 255] ^ decKeys[keyIndex] ^ rotateWord(decTable[(int) (state[shiftInverse[shift]] >> 8) & 255], 8) ^ rotateWord(decTable[(int) (state[shiftInverse[shift + 1]] >> 16 & 255L)], 16) ^ rotateWord(decTable[(int) state[shiftInverse[shift + 2]] >> 24 & 255], 24);
                ++keyIndex;
            }

            // Swapping the arrays reuses them between rounds; after the swap, state holds this
            // round's output.
            long[] swap = next;
            next = state;
            state = swap;
        }

        // The last round has no column mix, so plain inverse S-box bytes are used in place of
        // decTable, and the result ends up in next.
        for (int word = 0, shift = 0; word < blockWords; ++word, shift += 3) {
            next[word] = decKeys[keyIndex] ^ invSbox[(int) state[word] & 255] ^ rotateWord(invSbox[(int) (state[shiftInverse[shift]] >> 8) & 255], 8) ^ rotateWord(invSbox[(int) (state[shiftInverse[shift + 1]] >> 16 & 255L)], 16) ^ rotateWord(invSbox[(int) (state[shiftInverse[shift + 2]] >> 24 & 255L)], 24);
            ++keyIndex;
        }

        for (int word = 0, offset = 0; word < blockWords; ++word, offset += 4) {
            unpackWord(next[word], block, offset);
            // Both working arrays are zeroed before returning so that intermediate state is not
            // left in them.
            next[word] = 0L;
            state[word] = 0L;
        }
    }

    // Synchronized: the key schedule and tables are static and shared by every call.
    public static synchronized byte[] decrypt(byte[] data, String password) throws CryptException {
        try {
            return decryptBlocks(data, deriveKey(password), getDefaultIv(), BlockCipher.BlockSize.Block128, BlockCipher.KeySize.Key128, BlockCipher.CipherMode.ModeCBC);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Runs the forward cipher on one block in place: an initial key addition, rounds - 1
     * table-driven rounds, then a final round of substitution and row shift only.
     */
    private static void encryptBlock(int[] block) {
        long[] state = new long[8];
        long[] next = new long[8];

        for (int word = 0, offset = 0; word < blockWords; ++word, offset += 4) {
            state[word] = packWord(block, offset) ^ encKeys[word];
        }

        int keyIndex = blockWords;

        for (int round = 1; round < rounds; ++round) {
            for (int word = 0, shift = 0; word < blockWords; ++word, shift += 3) {
                next[word] = encTable[(int) (state[word] & 255L)] ^ encKeys[keyIndex] ^ rotateWord(encTable[(int) (state[shiftForward[shift]] >> 8 & 255L)], 8) ^ rotateWord(encTable[(int) (state[shiftForward[shift + 1]] >> 16 & 255L)], 16) ^ rotateWord(encTable[(int) (state[shiftForward[shift + 2]] >> 24 & 255L)], 24);
                ++keyIndex;
            }

            long[] swap = next;
            next = state;
            state = swap;
        }

        // The final round substitutes through sbox and rotates each byte into its row, with no
        // column mix; decryption starts from this round's key.
        for (int word = 0, shift = 0; word < blockWords; ++word, shift += 3) {
            next[word] = encKeys[keyIndex] ^ sbox[(int) state[word] & 255];
            next[word] ^= rotateWord(sbox[(int) (state[shiftForward[shift]] >> 8) & 255], 8);
            next[word] ^= rotateWord(sbox[(int) (state[shiftForward[shift + 1]] >> 16) & 255], 16);
            next[word] ^= rotateWord(sbox[(int) state[shiftForward[shift + 2]] >> 24 & 255], 24);
            ++keyIndex;
        }

        for (int word = 0, offset = 0; word < blockWords; ++word, offset += 4) {
            unpackWord(next[word], block, offset);
            next[word] = 0L;
            state[word] = 0L;
        }
    }

    public static synchronized byte[] encrypt(String text, String password) {
        try {
            // Plaintext is encoded as UTF-8 bytes; the result has length 4 plus the data length,
            // rounded up to a multiple of 16.
            return encryptBlocks(text.getBytes("UTF-8"), deriveKey(password), getDefaultIv(), BlockCipher.BlockSize.Block128, BlockCipher.KeySize.Key128, BlockCipher.CipherMode.ModeCBC);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Builds the log and antilog tables with generator 3, then from them the S-box and its
     * inverse, the round constants and the two combined round tables.
     */
    private static void initTables() {
        int[] bytes = new int[4];
        logTable[0] = 0;
        expTable[0] = 1;
        logTable[1] = 0;
        expTable[1] = 3;
        logTable[3] = 1;

        // Each step multiplies by 3 as x ^ xtime(x). At i = 255 the value wraps back to 1, so
        // logTable[1] becomes 255, which the modulo-255 arithmetic treats the same as 0.
        for (int i = 2; i <= 255; ++i) {
            int previous = expTable[i - 1];
            expTable[i] = 255 & (previous ^ xtime(previous));
            logTable[expTable[i]] = i & 255;
        }

        // Set by hand because sboxEntry cannot invert 0.
        sbox[0] = 99;
        invSbox[99] = 0;

        for (int i = 1; i <= 255; ++i) {
            int value = i & 255;
            int entry = sboxEntry(value);
            sbox[i] = entry;
            invSbox[entry] = value;
        }

        int constant = 1;

        // Successive doublings 1, 2, 4, … in the field; a 128-bit key uses the first 10 of the 30
        // entries.
        for (int i = 0; i <= 29; ++i) {
            roundConstants[i] = constant;
            constant = xtime(constant);
        }

        for (int i = 0; i <= 255; ++i) {
            int value = sbox[i];
            bytes[3] = (xtime(value) ^ value) & 255;
            bytes[2] = value;
            bytes[1] = value;
            bytes[0] = xtime(value);
            encTable[i] = packWord(bytes);
            int inverse = invSbox[i];
            // Same multipliers as mixWord, applied to the inverse S-box value and placed from the
            // top byte down, giving 14, 9, 13, 11 from byte 0 up.
            bytes[3] = gfMultiply(mixCoefficients[0], inverse);
            bytes[2] = gfMultiply(mixCoefficients[1], inverse);
            bytes[1] = gfMultiply(mixCoefficients[2], inverse);
            bytes[0] = gfMultiply(mixCoefficients[3], inverse);
            decTable[i] = packWord(bytes);
        }
    }

    private static byte[] getDefaultIv() throws UnsupportedEncodingException {
        if (iv == null) {
            iv = sha256("IV_SEED_PLACEHOLDER".getBytes("UTF-8"));
        }

        return iv;
    }

    /**
     * The key is the SHA-256 digest of a fixed prefix plus the password, so equal passwords always
     * give equal keys.
     */
    private static byte[] deriveKey(String password) throws UnsupportedEncodingException {
        Map cache = keyCache;
        byte[] key = (byte[]) cache.get(password);
        if (key == null) {
            key = sha256(("KEY_PREFIX_PLACEHOLDER" + password).getBytes("UTF-8"));
            cache.put(password, key);
        }

        return key;
    }

    /**
     * Returns the 32-byte SHA-256 digest of the input.
     */
    private static byte[] sha256(byte[] data) {
        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
        }

        digest.reset();
        return digest.digest(data);
    }

    /**
     * Sets the block geometry and round count, builds the row-shift index tables, expands the key
     * into encKeys, and then derives decKeys for the equivalent inverse cipher.
     */
    private static void expandKey(int blockColumns, int keyColumns, int[] key) {
        long[] initialWords = new long[8];
        blockWords = blockColumns;
        keyWords = keyColumns;
        // Rounds = max(block columns, key columns) + 6; for example, 4 and 4 give 10 rounds and 44
        // schedule words, and 4 and 8 give 14 rounds.
        if (blockColumns >= keyColumns) {
            rounds = blockColumns + 6;
        } else {
            rounds = keyColumns + 6;
        }

        int shift2;
        int shift3;
        // Row offsets are 1, 2, 3 for blocks of up to 192 bits and 1, 3, 4 for 256-bit blocks. For
        // 4 columns, column 0 reads columns 1, 2, 3 going forward and 3, 2, 1 going back.
        if (blockColumns < 8) {
            shift2 = 2;
            shift3 = 3;
        } else {
            shift2 = 3;
            shift3 = 4;
        }

        int index = 0;

        for (int column = 0; column < blockColumns; ++column) {
            shiftForward[index] = (column + 1) % blockColumns & 255;
            shiftForward[index + 1] = (column + shift2) % blockColumns & 255;
            shiftForward[index + 2] = (column + shift3) % blockColumns & 255;
            shiftInverse[index] = (column + blockColumns - 1) % blockColumns & 255;
            shiftInverse[index + 1] = (column + blockColumns - shift2) % blockColumns & 255;
            shiftInverse[index + 2] = (column + blockColumns - shift3) % blockColumns & 255;
            index += 3;
        }

        int totalWords = blockWords * (rounds + 1);

        for (int i = 0, offset = 0; i < keyWords; ++i, offset += 4) {
            initialWords[i] = packWord(key, offset);
        }

        for (int i = 0; i < keyWords; ++i) {
            encKeys[i] = initialWords[i];
        }

        int constantIndex = 0;

        // Each pass fills one group of keyWords words: the first is the word keyWords back XOR the
        // rotated and substituted previous word XOR a round constant, and the rest chain by XOR;
        // the break stops at totalWords when the last group is partial.
        for (int position = keyWords; position < totalWords; position += keyWords) {
            int previous = position - 1;
            // Rotating by 24 moves byte 1 down to byte 0, which is the standard one-byte word
            // rotation under this little-endian packing.
            rotateWord(encKeys[previous], 24);
            subWord(rotateWord(encKeys[previous], 24));
            encKeys[position] = encKeys[position - keyWords] ^ subWord(rotateWord(encKeys[previous], 24)) ^ roundConstants[constantIndex];
            if (keyWords <= 6) {
                for (int i = 1; i < keyWords; ++i) {
                    int target = i + position;
                    if (target >= totalWords) {
                        break;
                    }

                    encKeys[target] = encKeys[target - keyWords] ^ encKeys[target - 1];
                }
            } else {
                for (int i = 1; i < 4; ++i) {
                    int target = i + position;
                    if (target >= totalWords) {
                        break;
                    }

                    encKeys[target] = encKeys[target - keyWords] ^ encKeys[target - 1];
                }

                // With 8 key words the fifth word of each group is also passed through the S-box
                // before the XOR.
                int substituted = position + 4;
                if (substituted < totalWords) {
                    encKeys[substituted] = encKeys[substituted - keyWords] ^ subWord(encKeys[position + 3]);
                }

                for (int i = 5; i < keyWords; ++i) {
                    int target = i + position;
                    if (target >= totalWords) {
                        break;
                    }

                    encKeys[target] = encKeys[target - keyWords] ^ encKeys[target - 1];
                }
            }

            ++constantIndex;
        }

        // Decryption keys: round keys in reverse order, inner ones passed through InvMixColumns.
        for (int i = 0; i < blockWords; ++i) {
            // The first encryption round key becomes the last decryption round key.
            decKeys[i + totalWords - blockWords] = encKeys[i];
        }

        // Inner round keys are stored in reverse order and passed through mixWord so that they
        // line up with decTable rounds; with 44 words, words 4 to 7 go to slot 36 and words 36 to
        // 39 go to slot 4.
        int position = blockWords;

        while (position < totalWords - blockWords) {
            int target = totalWords - blockWords - position;

            for (int i = 0; i < blockWords; ++i) {
                decKeys[target + i] = mixWord(encKeys[position + i]);
            }

            position += blockWords;
        }

        for (int i = totalWords - blockWords; i < totalWords; ++i) {
            decKeys[i - totalWords + blockWords] = encKeys[i];
        }
    }

    /**
     * GF(2^8) dot product of the four packed bytes of two words, used by mixWord.
     */
    private static int columnDot(long left, long right) {
        int[] leftBytes = new int[4];
        int[] rightBytes = new int[4];
        unpackWord(left, leftBytes);
        unpackWord(right, rightBytes);
        return (gfMultiply(leftBytes[0], rightBytes[0]) ^ gfMultiply(leftBytes[1], rightBytes[1]) ^ gfMultiply(leftBytes[2], rightBytes[2]) ^ gfMultiply(leftBytes[3], rightBytes[3])) & 255;
    }

    /**
     * Doubles a byte in GF(2^8); when the top bit is set, it reduces by XOR with 27.
     */
    private static int xtime(int value) {
        return (value << 1 ^ ((value & 128) != 0 ? 27 : 0)) & 255;
    }

    /**
     * Only ModeCBC is requested by the public methods; any other mode skips chaining.
     */
    private static enum CipherMode {
        ModeECB,
        ModeCBC
    }

    private static enum KeySize {
        Key128,
        Key192,
        Key256
    }

    private static enum BlockSize {
        Block128,
        Block192,
        Block256
    }
}
