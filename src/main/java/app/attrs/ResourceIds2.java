/*
 * Keeps shared, process-wide data and no behaviour: int fields holding small zero-based positions,
 * and int arrays holding the larger values those positions select. A lookup reads one array at an
 * index field, so a result is right only while each index stays below the length of the array it
 * is read with; nothing here checks that pairing. All members are static and filled in by the
 * class initializer on first use, so there is no instance, no setup call and no required order of
 * access. None is final, so each read fetches the current value rather than a constant copied into
 * callers at compile time.
 */
package app.attrs;

/**
 * Styleable attribute arrays and the attribute indices into them.
 */
public final class ResourceIds2 {
  /**
   * Private and empty so that code outside the class cannot create an instance; every member is
   * static, so an instance would carry no state of its own.
   */
  private ResourceIds2() {
  }

  /**
   * Index fields begin here. A value means something only as a position in some array, and it is
   * valid only if that array has more entries than the value. For example, attrA = 10 fits an
   * 11-entry array such as styleableL0, where it reaches the last slot, but against the 9-entry
   * styleableA it throws ArrayIndexOutOfBoundsException instead of yielding a default.
   */
  public static int attrA = 10;
  public static int attrA0 = 13;
  public static int attrA1 = 40;
  /**
   * attrA2 and attrA3 both hold 1. Equal values are not duplicates to merge, because one position
   * picks different values in different arrays: position 1 is 16843919 in styleableA but
   * 2130969867 in styleableK.
   */
  public static int attrA2 = 1;
  public static int attrA3 = 1;
  public static int attrA4 = 10;
  public static int attrA5 = 15;
  public static int attrA6 = 9;
  public static int attrA7 = 6;
  /**
   * attrA8 opens a run that rises by one per field through attrZ8 = 53 and carries on from
   * attrLowerA9 = 54 up to attrLowerS9 = 74. The one jump is from 62 at attrLowerI9 to 65 at
   * attrLowerJ9, and no index field anywhere in the class holds 63 or 64.
   */
  public static int attrA8 = 28;
  public static int attrB = 11;
  public static int attrB0 = 14;
  public static int attrB1 = 41;
  public static int attrB3 = 2;
  public static int attrB5 = 16;
  public static int attrB6 = 10;
  public static int attrB7 = 7;
  public static int attrB8 = 29;
  public static int attrC = 12;
  public static int attrC0 = 15;
  public static int attrC2 = 0;
  public static int attrC3 = 3;
  public static int attrC5 = 17;
  public static int attrC6 = 11;
  public static int attrC7 = 8;
  public static int attrC8 = 30;
  public static int attrD = 13;
  public static int attrD0 = 16;
  public static int attrD1 = 0;
  public static int attrD2 = 1;
  public static int attrD3 = 4;
  public static int attrD4 = 0;
  public static int attrD5 = 18;
  public static int attrD6 = 16;
  public static int attrD7 = 9;
  public static int attrD8 = 31;
  public static int attrE = 14;
  public static int attrE0 = 17;
  public static int attrE1 = 1;
  public static int attrE2 = 2;
  public static int attrE3 = 5;
  public static int attrE4 = 1;
  public static int attrE5 = 19;
  public static int attrE6 = 17;
  public static int attrE7 = 10;
  public static int attrE8 = 32;
  public static int attrF = 15;
  public static int attrF0 = 18;
  public static int attrF1 = 2;
  public static int attrF4 = 2;
  public static int attrF5 = 20;
  public static int attrF6 = 24;
  public static int attrF7 = 11;
  public static int attrF8 = 33;
  public static int attrG = 16;
  public static int attrG0 = 19;
  public static int attrG1 = 3;
  public static int attrG2 = 4;
  public static int attrG3 = 0;
  public static int attrG4 = 3;
  public static int attrG5 = 21;
  public static int attrG6 = 27;
  public static int attrG7 = 12;
  public static int attrG8 = 34;
  public static int attrH = 17;
  public static int attrH0 = 20;
  public static int attrH1 = 4;
  public static int attrH2 = 5;
  public static int attrH3 = 2;
  public static int attrH5 = 22;
  public static int attrH7 = 13;
  public static int attrH8 = 35;
  public static int attrI = 18;
  public static int attrI0 = 21;
  public static int attrI1 = 5;
  public static int attrI2 = 6;
  public static int attrI3 = 4;
  public static int attrI4 = 0;
  public static int attrI5 = 23;
  public static int attrI6 = 0;
  public static int attrI7 = 14;
  public static int attrI8 = 36;
  public static int attrJ = 19;
  public static int attrJ0 = 22;
  public static int attrJ1 = 6;
  public static int attrJ3 = 7;
  public static int attrJ4 = 1;
  public static int attrJ5 = 24;
  public static int attrJ6 = 1;
  public static int attrJ7 = 15;
  public static int attrJ8 = 37;
  public static int attrK = 20;
  public static int attrK0 = 24;
  public static int attrK5 = 25;
  public static int attrK6 = 2;
  public static int attrK7 = 16;
  public static int attrK8 = 38;
  public static int attrL = 21;
  public static int attrL3 = 1;
  public static int attrL4 = 0;
  public static int attrL5 = 26;
  public static int attrL6 = 3;
  public static int attrL7 = 17;
  public static int attrL8 = 39;
  public static int attrM = 22;
  public static int attrM0 = 0;
  public static int attrM1 = 0;
  public static int attrM2 = 0;
  public static int attrM3 = 2;
  public static int attrM4 = 1;
  public static int attrM5 = 27;
  public static int attrM6 = 4;
  public static int attrM7 = 18;
  public static int attrM8 = 40;
  public static int attrN = 23;
  public static int attrN1 = 1;
  public static int attrN2 = 1;
  public static int attrN3 = 3;
  public static int attrN5 = 28;
  public static int attrN6 = 5;
  public static int attrN7 = 19;
  public static int attrN8 = 41;
  public static int attrO = 24;
  public static int attrO0 = 0;
  public static int attrO2 = 2;
  public static int attrO3 = 4;
  public static int attrO4 = 0;
  public static int attrO5 = 29;
  public static int attrO6 = 6;
  public static int attrO7 = 20;
  /**
   * At 42, attrO8 is the first value in that run to lie past the last position of every array
   * except styleableX7. Each index from here to attrLowerS9 = 74 is in range in that array alone,
   * since styleableX7 has 75 entries and the next longest, styleableN0, has 42.
   */
  public static int attrO8 = 42;
  public static int attrP = 25;
  public static int attrP0 = 1;
  public static int attrP1 = 0;
  public static int attrP2 = 3;
  public static int attrP3 = 5;
  public static int attrP4 = 1;
  public static int attrP5 = 32;
  public static int attrP6 = 7;
  public static int attrP7 = 21;
  public static int attrP8 = 43;
  public static int attrQ = 26;
  public static int attrQ0 = 3;
  public static int attrQ1 = 1;
  public static int attrQ2 = 4;
  public static int attrQ3 = 7;
  public static int attrQ5 = 33;
  public static int attrQ6 = 8;
  public static int attrQ7 = 22;
  public static int attrQ8 = 44;
  public static int attrR = 27;
  public static int attrR0 = 4;
  public static int attrR1 = 2;
  public static int attrR3 = 8;
  public static int attrR5 = 34;
  public static int attrR6 = 9;
  public static int attrR7 = 23;
  public static int attrR8 = 45;
  public static int attrS0 = 5;
  public static int attrS3 = 9;
  public static int attrS4 = 0;
  public static int attrS5 = 35;
  public static int attrS7 = 24;
  public static int attrS8 = 46;
  public static int attrT0 = 6;
  public static int attrT2 = 0;
  public static int attrT3 = 10;
  public static int attrT4 = 1;
  public static int attrT5 = 36;
  public static int attrT7 = 25;
  public static int attrT8 = 47;
  /**
   * Values drop back to 0 here after climbing to 27 at attrR, and they restart again at
   * attrLowerB, attrLowerM and attrLowerQ. Declaration order therefore says nothing about which
   * array a field is read with, and neighbouring fields need not share one.
   */
  public static int attrU = 0;
  public static int attrU0 = 7;
  public static int attrU2 = 1;
  public static int attrU4 = 2;
  public static int attrU5 = 37;
  public static int attrU6 = 2;
  public static int attrU7 = 26;
  public static int attrU8 = 48;
  public static int attrV = 1;
  public static int attrV0 = 8;
  public static int attrV2 = 2;
  public static int attrV3 = 0;
  public static int attrV4 = 3;
  public static int attrV6 = 3;
  public static int attrV8 = 49;
  public static int attrW = 2;
  public static int attrW0 = 9;
  public static int attrW1 = 0;
  public static int attrW2 = 3;
  public static int attrW3 = 1;
  public static int attrW4 = 4;
  public static int attrW5 = 0;
  public static int attrW6 = 4;
  public static int attrW7 = 0;
  public static int attrW8 = 50;
  public static int attrX = 3;
  public static int attrX0 = 10;
  public static int attrX1 = 2;
  public static int attrX2 = 4;
  public static int attrX3 = 2;
  public static int attrX6 = 5;
  public static int attrX8 = 51;
  public static int attrY = 4;
  public static int attrY0 = 11;
  public static int attrY1 = 3;
  public static int attrY2 = 5;
  public static int attrY3 = 3;
  public static int attrY4 = 0;
  public static int attrY6 = 6;
  public static int attrY7 = 0;
  public static int attrY8 = 52;
  public static int attrZ = 5;
  public static int attrZ0 = 12;
  public static int attrZ1 = 4;
  public static int attrZ2 = 6;
  public static int attrZ3 = 4;
  public static int attrZ4 = 1;
  public static int attrZ5 = 0;
  public static int attrZ7 = 1;
  public static int attrZ8 = 53;
  public static int attrLowerA0 = 6;
  public static int attrLowerA1 = 13;
  public static int attrLowerA2 = 5;
  public static int attrLowerA4 = 5;
  public static int attrLowerA5 = 2;
  public static int attrLowerA8 = 2;
  public static int attrLowerA9 = 54;
  public static int attrLowerB = 0;
  public static int attrLowerB0 = 7;
  public static int attrLowerB1 = 14;
  public static int attrLowerB2 = 6;
  public static int attrLowerB3 = 0;
  public static int attrLowerB4 = 6;
  public static int attrLowerB6 = 0;
  public static int attrLowerB8 = 3;
  public static int attrLowerB9 = 55;
  public static int attrLowerC = 1;
  public static int attrLowerC0 = 8;
  public static int attrLowerC1 = 15;
  public static int attrLowerC3 = 1;
  public static int attrLowerC4 = 7;
  public static int attrLowerC7 = 0;
  public static int attrLowerC8 = 4;
  public static int attrLowerC9 = 56;
  public static int attrLowerD = 2;
  public static int attrLowerD0 = 9;
  public static int attrLowerD1 = 16;
  public static int attrLowerD2 = 0;
  public static int attrLowerD3 = 2;
  public static int attrLowerD4 = 8;
  public static int attrLowerD5 = 0;
  public static int attrLowerD6 = 0;
  public static int attrLowerD7 = 1;
  public static int attrLowerD8 = 5;
  public static int attrLowerD9 = 57;
  public static int attrLowerE = 3;
  public static int attrLowerE0 = 10;
  public static int attrLowerE1 = 17;
  public static int attrLowerE2 = 1;
  public static int attrLowerE3 = 3;
  public static int attrLowerE4 = 9;
  public static int attrLowerE5 = 1;
  public static int attrLowerE6 = 1;
  public static int attrLowerE7 = 2;
  public static int attrLowerE8 = 6;
  public static int attrLowerE9 = 58;
  public static int attrLowerF = 4;
  public static int attrLowerF0 = 11;
  public static int attrLowerF1 = 18;
  public static int attrLowerF3 = 4;
  public static int attrLowerF5 = 2;
  public static int attrLowerF6 = 2;
  public static int attrLowerF7 = 3;
  public static int attrLowerF8 = 7;
  public static int attrLowerF9 = 59;
  public static int attrLowerG = 5;
  public static int attrLowerG0 = 12;
  public static int attrLowerG1 = 19;
  public static int attrLowerG2 = 0;
  public static int attrLowerG3 = 5;
  public static int attrLowerG4 = 0;
  public static int attrLowerG5 = 3;
  public static int attrLowerG6 = 3;
  public static int attrLowerG7 = 4;
  public static int attrLowerG8 = 8;
  public static int attrLowerG9 = 60;
  public static int attrLowerH = 6;
  public static int attrLowerH0 = 13;
  public static int attrLowerH1 = 20;
  public static int attrLowerH2 = 1;
  public static int attrLowerH3 = 6;
  public static int attrLowerH4 = 1;
  public static int attrLowerH5 = 4;
  public static int attrLowerH6 = 4;
  public static int attrLowerH7 = 5;
  public static int attrLowerH8 = 9;
  public static int attrLowerH9 = 61;
  public static int attrLowerI = 7;
  public static int attrLowerI0 = 14;
  public static int attrLowerI1 = 21;
  public static int attrLowerI2 = 2;
  public static int attrLowerI3 = 7;
  public static int attrLowerI4 = 2;
  public static int attrLowerI6 = 5;
  public static int attrLowerI7 = 6;
  public static int attrLowerI8 = 10;
  public static int attrLowerI9 = 62;
  public static int attrLowerJ = 8;
  public static int attrLowerJ0 = 15;
  public static int attrLowerJ1 = 22;
  public static int attrLowerJ2 = 3;
  public static int attrLowerJ3 = 8;
  public static int attrLowerJ4 = 3;
  public static int attrLowerJ6 = 6;
  public static int attrLowerJ7 = 7;
  public static int attrLowerJ8 = 11;
  public static int attrLowerJ9 = 65;
  public static int attrLowerK0 = 16;
  public static int attrLowerK1 = 23;
  public static int attrLowerK2 = 4;
  public static int attrLowerK3 = 9;
  public static int attrLowerK4 = 4;
  public static int attrLowerK6 = 7;
  public static int attrLowerK7 = 8;
  public static int attrLowerK8 = 12;
  public static int attrLowerK9 = 66;
  public static int attrLowerL1 = 24;
  public static int attrLowerL2 = 5;
  public static int attrLowerL3 = 10;
  public static int attrLowerL4 = 5;
  public static int attrLowerL6 = 8;
  public static int attrLowerL7 = 9;
  public static int attrLowerL8 = 13;
  public static int attrLowerL9 = 67;
  public static int attrLowerM = 0;
  public static int attrLowerM1 = 25;
  public static int attrLowerM2 = 6;
  public static int attrLowerM3 = 11;
  public static int attrLowerM4 = 6;
  public static int attrLowerM5 = 1;
  public static int attrLowerM6 = 9;
  public static int attrLowerM8 = 14;
  public static int attrLowerM9 = 68;
  public static int attrLowerN = 1;
  public static int attrLowerN0 = 0;
  public static int attrLowerN1 = 26;
  public static int attrLowerN2 = 7;
  public static int attrLowerN3 = 12;
  public static int attrLowerN4 = 7;
  public static int attrLowerN5 = 2;
  public static int attrLowerN6 = 10;
  public static int attrLowerN7 = 0;
  public static int attrLowerN8 = 15;
  public static int attrLowerN9 = 69;
  public static int attrLowerO = 2;
  public static int attrLowerO0 = 1;
  public static int attrLowerO1 = 27;
  public static int attrLowerO2 = 8;
  public static int attrLowerO3 = 13;
  public static int attrLowerO4 = 11;
  public static int attrLowerO5 = 3;
  public static int attrLowerO6 = 11;
  public static int attrLowerO8 = 16;
  public static int attrLowerO9 = 70;
  public static int attrLowerP0 = 2;
  public static int attrLowerP1 = 28;
  public static int attrLowerP2 = 9;
  public static int attrLowerP3 = 14;
  public static int attrLowerP4 = 12;
  public static int attrLowerP5 = 4;
  public static int attrLowerP6 = 12;
  public static int attrLowerP8 = 17;
  public static int attrLowerP9 = 71;
  public static int attrLowerQ = 0;
  public static int attrLowerQ0 = 3;
  public static int attrLowerQ1 = 29;
  public static int attrLowerQ2 = 10;
  public static int attrLowerQ3 = 15;
  public static int attrLowerQ5 = 5;
  public static int attrLowerQ6 = 13;
  public static int attrLowerQ7 = 0;
  public static int attrLowerQ8 = 18;
  public static int attrLowerQ9 = 72;
  public static int attrLowerR = 1;
  public static int attrLowerR0 = 4;
  public static int attrLowerR1 = 30;
  public static int attrLowerR2 = 11;
  public static int attrLowerR3 = 16;
  public static int attrLowerR4 = 0;
  public static int attrLowerR5 = 6;
  public static int attrLowerR6 = 14;
  public static int attrLowerR7 = 1;
  public static int attrLowerR8 = 19;
  public static int attrLowerR9 = 73;
  public static int attrLowerS = 2;
  public static int attrLowerS0 = 5;
  public static int attrLowerS1 = 31;
  public static int attrLowerS2 = 12;
  public static int attrLowerS3 = 17;
  public static int attrLowerS4 = 1;
  public static int attrLowerS5 = 7;
  public static int attrLowerS6 = 15;
  public static int attrLowerS7 = 2;
  public static int attrLowerS8 = 20;
  public static int attrLowerS9 = 74;
  public static int attrLowerT = 3;
  public static int attrLowerT0 = 6;
  public static int attrLowerT1 = 32;
  public static int attrLowerT2 = 15;
  public static int attrLowerT3 = 18;
  public static int attrLowerT4 = 2;
  public static int attrLowerT5 = 8;
  public static int attrLowerT6 = 16;
  public static int attrLowerT8 = 21;
  public static int attrLowerU = 4;
  public static int attrLowerU0 = 7;
  public static int attrLowerU1 = 33;
  public static int attrLowerU2 = 16;
  public static int attrLowerU3 = 19;
  public static int attrLowerU4 = 3;
  public static int attrLowerU5 = 9;
  public static int attrLowerU7 = 0;
  public static int attrLowerU8 = 22;
  /**
   * attrLowerU9 = 0, attrLowerV9 = 1 and attrLowerW9 = 2 do not continue the run that reached 74
   * at attrLowerS9, so a shared ending in two field names is no guide to their range or their
   * array.
   */
  public static int attrLowerU9 = 0;
  public static int attrLowerV = 5;
  public static int attrLowerV0 = 8;
  public static int attrLowerV1 = 34;
  public static int attrLowerV3 = 21;
  public static int attrLowerV4 = 4;
  public static int attrLowerV5 = 10;
  public static int attrLowerV6 = 0;
  public static int attrLowerV7 = 1;
  public static int attrLowerV8 = 23;
  public static int attrLowerV9 = 1;
  public static int attrLowerW = 6;
  public static int attrLowerW0 = 9;
  public static int attrLowerW1 = 35;
  public static int attrLowerW2 = 0;
  public static int attrLowerW3 = 22;
  public static int attrLowerW4 = 6;
  public static int attrLowerW5 = 11;
  public static int attrLowerW6 = 3;
  public static int attrLowerW7 = 2;
  public static int attrLowerW8 = 24;
  public static int attrLowerW9 = 2;
  public static int attrLowerX = 7;
  public static int attrLowerX0 = 10;
  public static int attrLowerX1 = 36;
  public static int attrLowerX3 = 23;
  public static int attrLowerX4 = 7;
  public static int attrLowerX5 = 12;
  public static int attrLowerX6 = 4;
  public static int attrLowerX7 = 3;
  public static int attrLowerX8 = 25;
  public static int attrLowerY = 8;
  public static int attrLowerY0 = 11;
  public static int attrLowerY1 = 37;
  public static int attrLowerY4 = 8;
  public static int attrLowerY5 = 13;
  public static int attrLowerY6 = 7;
  public static int attrLowerY7 = 4;
  public static int attrLowerY8 = 26;
  public static int attrLowerZ = 9;
  public static int attrLowerZ0 = 12;
  public static int attrLowerZ1 = 39;
  public static int attrLowerZ2 = 0;
  public static int attrLowerZ3 = 0;
  public static int attrLowerZ4 = 9;
  public static int attrLowerZ5 = 14;
  public static int attrLowerZ6 = 8;
  public static int attrLowerZ7 = 5;
  /**
   * Last index field. Every index value in the list lies between 0 and 74, so none is negative,
   * and only styleableX7 is long enough for the largest.
   */
  public static int attrLowerZ8 = 27;

  /**
   * Array fields begin here. In every array the values rise strictly from first to last, with no
   * repeats. Because the index fields store positions, inserting or deleting an element shifts
   * each later position, and every index that pointed at or past that element would then read a
   * neighbour's value. styleableA has 9 entries, at positions 0 to 8.
   */
  public static int[] styleableA = {
    16842964, 16843919, 16844096, 2130969083, 2130969118, 2130969450, 2130969451, 2130969452,
    2130969875
  };
  /**
   * Four entries, at positions 0 to 3. Index 3 reads 2130969872 here, while the same index against
   * the three-entry styleableL just below runs off the end and throws.
   */
  public static int[] styleableK = {
    2130969866, 2130969867, 2130969871, 2130969872
  };
  public static int[] styleableL = {
    2130969446, 2130969447, 2130969448
  };
  /**
   * 28 entries, at positions 0 to 27; position 27 reads 2130970142.
   */
  public static int[] styleableP = {
    2130968645, 2130968657, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
    2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681,
    2130968682, 2130968683, 2130968684, 2130969264, 2130969265, 2130969373, 2130969542, 2130969546, 2130969641,
    2130969643, 2130970141, 2130970142
  };
  public static int[] styleableS = {
    16843065, 2130969249, 2130969290, 2130969293, 2130969298, 2130969566, 2130969799,
    2130969801, 2130970084, 2130970087, 2130970104, 2130970151, 2130970157, 2130970159, 2130970160, 2130970161
  };
  /**
   * 17 entries. 2130969083 sits at position 2 here but at position 3 in styleableA, so the same
   * value does not keep one position across arrays.
   */
  public static int[] styleableT = {
    2130968619, 2130968665, 2130969083, 2130969152, 2130969153, 2130969154, 2130969155,
    2130969156, 2130969157, 2130969158, 2130969253, 2130969560, 2130969632, 2130969657, 2130969659, 2130969660,
    2130969742
  };
  public static int[] styleableLowerL0 = {
    16843072, 2130968928, 2130969313, 2130969774, 2130969785
  };
  /**
   * 25 entries. 2130969774 is at position 22 here but at position 0 in styleableK4. A position
   * learned for one array cannot be reused for another, even when both hold the wanted value.
   */
  public static int[] styleableLowerM0 = {
    16843039, 16843040, 16843840, 2130968665, 2130968694, 2130968695, 2130968696, 2130968697,
    2130968698, 2130968699, 2130968701, 2130968702, 2130968703, 2130968704, 2130969225, 2130969479, 2130969480,
    2130969481, 2130969657, 2130969659, 2130969660, 2130969664, 2130969774, 2130969785, 2130969798
  };
  /**
   * Eleven entries whose values run consecutively from 2130968755 to 2130968765, so here a
   * position equals the value minus 2130968755; position 4, for example, holds 2130968759. That
   * rule does not carry over to arrays with gaps.
   */
  public static int[] styleableL0 = {
    2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
    2130968762, 2130968763, 2130968764, 2130968765
  };

  /**
   * 42 entries, at positions 0 to 41, second in length only to styleableX7. An index of 41
   * therefore fits here and in styleableX7 but in no other array.
   */
  public static int[] styleableN0 = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968776,
    2130968777, 2130968781, 2130968782, 2130968785, 2130968786, 2130968787, 2130968789, 2130968790, 2130968791,
    2130968792, 2130968793, 2130968794, 2130968795, 2130968800, 2130968801, 2130968802, 2130968804, 2130968825,
    2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130969102, 2130969250, 2130969268,
    2130969274, 2130969745, 2130969774, 2130969785, 2130969804, 2130970004, 2130970019
  };
  public static int[] styleableC1 = {
    2130968775, 2130968796, 2130968797, 2130968798, 2130969771, 2130969817, 2130969819
  };
  public static int[] styleableK1 = {
    2130969289, 2130969292, 2130969294, 2130969296, 2130969297
  };
  public static int[] styleableL1 = {
    2130968821, 2130968824
  };
  public static int[] styleableO1 = {
    2130968822, 2130969514, 2130969772
  };
  /**
   * 33 entries, at positions 0 to 32. Values 2130969129 through 2130969139 fill positions 7 to 17
   * in one unbroken run.
   */
  public static int[] styleableS1 = {
    2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968969,
    2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
    2130969138, 2130969139, 2130969151, 2130969219, 2130969545, 2130969754, 2130969756, 2130969876, 2130969887,
    2130969889, 2130970054, 2130970056, 2130970057, 2130970064, 2130970065, 2130970068, 2130970071
  };
  public static int[] styleableT1 = {
    2130969384, 2130969385
  };
  public static int[] styleableU1 = {
    2130968665, 2130969657, 2130969664
  };
  public static int[] styleableV1 = {
    2130968836, 2130969083, 2130969141, 2130969142, 2130969250, 2130969804, 2130969809
  };
  public static int[] styleableC2 = {
    2130968692, 2130968693
  };
  public static int[] styleableF2 = {
    16842766, 2130968665, 2130968666, 2130968709, 2130969083, 2130969102, 2130969159,
    2130969160, 2130969250, 2130969266, 2130969544, 2130969713, 2130969745, 2130969774, 2130969785, 2130969804,
    2130970136
  };
  /**
   * One entry, so 0 is the only valid index and any other throws. The same holds for styleableV5,
   * styleableY5, styleableA6, styleableM7, styleableO7 and styleableV7. Its value, 2130968692, is
   * also at position 0 of styleableC2.
   */
  public static int[] styleableV2 = {
    2130968692
  };
  public static int[] styleableX2 = {
    2130968665, 2130969477, 2130969479, 2130969480, 2130969481
  };
  public static int[] styleableY2 = {
    2130969261, 2130969455
  };
  public static int[] styleableB2 = {
    16843017, 16843264, 2130969221
  };
  /**
   * A different array from styleableF2 above: it has 9 entries against 17, and its contents
   * differ. Reading with the wrong one of the two names either overruns or returns an unrelated
   * value. styleableQ4Upper and styleableQ4 differ in the same way, with 7 entries against 11.
   */
  public static int[] styleableF2Upper = {
    2130969477, 2130969479, 2130969480, 2130969481, 2130969657, 2130969659, 2130969660,
    2130969662, 2130969664
  };
  public static int[] styleableJ2 = {
    2130969288, 2130969295, 2130970100, 2130970102, 2130970103
  };
  public static int[] styleableK2 = {
    2130968936, 2130968937, 2130968952, 2130969293, 2130969297
  };
  public static int[] styleableL2 = {
    2130968658, 2130968659, 2130968660, 2130968661, 2130968665
  };
  /**
   * Six consecutive values, 2130969483 to 2130969488, at positions 0 to 5.
   */
  public static int[] styleableR2 = {
    2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488
  };
  public static int[] styleableS2 = {
    16843296, 16843916, 2130969073, 2130969812, 2130969813, 2130969814, 2130969815
  };
  /**
   * 24 entries, at positions 0 to 23. Position 9 holds 2130968980, which appears in no other array
   * in the class.
   */
  public static int[] styleableA3 = {
    16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665,
    2130968666, 2130968980, 2130969083, 2130969267, 2130969269, 2130969271, 2130969272, 2130969275, 2130969276,
    2130969651, 2130969745, 2130969774, 2130969785, 2130969878, 2130969879, 2130970070
  };
  public static int[] styleableY3 = {
    16842766, 16843027, 2130968742, 2130969301, 2130969774, 2130969785
  };
  public static int[] styleableF3 = {
    16842766, 16843027, 2130968774, 2130969301, 2130969771, 2130969774, 2130969785,
    2130969819
  };
  public static int[] styleableK3 = {
    16843277, 2130968665, 2130969011, 2130969012, 2130969013, 2130969014, 2130969639,
    2130969729, 2130970174, 2130970175, 2130970176
  };
  public static int[] styleableU3 = {
    16843191, 16843192, 16843193, 16843194, 2130969310, 2130969324, 2130969325, 2130969332,
    2130969333, 2130969338
  };
  public static int[] styleableF4 = {
    16843237, 2130968750, 2130968776, 2130968778, 2130968779, 2130968780, 2130968781,
    2130969745, 2130969774, 2130969785, 2130969868, 2130969878, 2130969879
  };
  public static int[] styleableQ4 = {
    16843015, 2130968734, 2130968736, 2130968738, 2130968739, 2130968745, 2130968766,
    2130968783, 2130969106, 2130969113, 2130970138
  };
  public static int[] styleableB4 = {
    2130969869, 2130969870
  };
  public static int[] styleableC4 = {
    2130969038, 2130969040, 2130969041, 2130969043, 2130969375
  };
  public static int[] styleableH4 = {
    2130968745, 2130970138
  };
  /**
   * Two entries. The pair 2130969774, 2130969785 sits side by side in many arrays, but at
   * different positions: 0 and 1 here, 3 and 4 in styleableLowerL0. An index for either value must
   * match the array being read.
   */
  public static int[] styleableK4 = {
    2130969774, 2130969785
  };
  public static int[] styleableN4 = {
    2130969007, 2130969877
  };
  public static int[] styleableQ4Upper = {
    2130970029, 2130970030, 2130970031, 2130970032, 2130970089, 2130970090, 2130970091
  };
  public static int[] styleableR4 = {
    16843958, 16844144, 16844159, 2130969217, 2130969454
  };
  public static int[] styleableX4 = {
    16842804, 16844159, 2130969454
  };
  public static int[] styleableB5 = {
    2130968665, 2130968823, 2130969342
  };
  public static int[] styleableC5 = {
    2130969474, 2130969476, 2130969632, 2130969888, 2130970055
  };
  public static int[] styleableI5 = {
    16843093, 16843097, 16843173, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
    2130969126, 2130969140, 2130969478, 2130969774
  };
  public static int[] styleableJ5 = {
    2130968615, 2130968665, 2130969083, 2130969262, 2130969263, 2130969270, 2130969308,
    2130969309, 2130969311, 2130969314, 2130969316, 2130969317, 2130969321, 2130969322, 2130969323, 2130969335,
    2130969336, 2130969337, 2130969338, 2130969368, 2130969369, 2130969372, 2130969557, 2130969559
  };
  public static int[] styleableK5 = {
    2130968835, 2130968961, 2130969118, 2130969125, 2130969127, 2130969128, 2130969242,
    2130969243, 2130969319, 2130969331, 2130969561, 2130969657, 2130969662, 2130969664, 2130969757, 2130969774,
    2130969785, 2130969885
  };
  /**
   * 38 entries, at positions 0 to 37. It is the fourth-longest array, after styleableX7 (75),
   * styleableN0 (42) and styleableZ6 (41).
   */
  public static int[] styleableL5 = {
    16842931, 16842964, 16842973, 16843039, 2130968712, 2130969040, 2130969041, 2130969071,
    2130969083, 2130969099, 2130969242, 2130969309, 2130969312, 2130969315, 2130969316, 2130969317, 2130969318,
    2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969334,
    2130969336, 2130969338, 2130969339, 2130969559, 2130969774, 2130969785, 2130969863, 2130969881, 2130969882,
    2130969883, 2130969884, 2130970079
  };
  public static int[] styleableV5 = {
    2130969514
  };
  public static int[] styleableX5 = {
    2130969567, 2130970140
  };
  public static int[] styleableY5 = {
    2130969302
  };
  public static int[] styleableA6 = {
    2130968700
  };
  public static int[] styleableC6 = {
    16842804, 16843039, 16843087, 16843088, 2130968665, 2130969016, 2130969019, 2130969083,
    2130969220, 2130969251, 2130969450, 2130969451, 2130969632, 2130969878, 2130969879, 2130970001, 2130970053
  };

  /**
   * 29 entries, at positions 0 to 28. Like styleableN0, styleableX4, styleableC6, styleableT9 and
   * styleableX9, it starts with 16842804, so index 0 reads the same value in all six.
   */
  public static int[] styleableU6 = {
    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634,
    2130968635, 2130968648, 2130968655, 2130968665, 2130968825, 2130968927, 2130969018, 2130969226, 2130969242,
    2130969251, 2130969277, 2130969377, 2130969725, 2130969726, 2130969758, 2130969759, 2130969760, 2130969886,
    2130969896, 2130970137, 2130970149
  };

  /**
   * Ten entries. The run skips 2130968980, so position 4 holds 2130968979 and position 5 holds
   * 2130968981; past that gap a position no longer equals the value minus the first value.
   */
  public static int[] styleableH6 = {
    2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968981, 2130968982,
    2130968983, 2130968984, 2130968985
  };
  public static int[] styleableS6 = {
    2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968,
    2130969774, 2130969785, 2130969878, 2130969879
  };
  public static int[] styleableT6 = {
    16843039, 16843040, 16843840, 2130968665, 2130968694, 2130968974, 2130969774, 2130969785
  };
  /**
   * 41 entries, at positions 0 to 40. An index of 41, such as attrB1 or attrN8, fits styleableN0
   * and styleableX7 but overruns this array by one.
   */
  public static int[] styleableZ6 = {
    16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968767, 2130969240,
    2130969241, 2130969367, 2130969370, 2130969568, 2130970026, 2130970027, 2130970028, 2130970033, 2130970034,
    2130970035, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970047, 2130970048, 2130970049,
    2130970050, 2130970084, 2130970085, 2130970086, 2130970088, 2130970092, 2130970093, 2130970094, 2130970095,
    2130970096, 2130970097, 2130970098, 2130970099, 2130970101, 2130970103
  };
  public static int[] styleableA7 = {
    2130969822, 2130969823, 2130969824
  };
  public static int[] styleableB7 = {
    16843039, 2130968613, 2130968637, 2130968662, 2130968665, 2130968666, 2130969083,
    2130969540, 2130969774, 2130969785
  };
  public static int[] styleableM7 = {
    2130970163
  };
  public static int[] styleableO7 = {
    2130970138
  };
  public static int[] styleableP7 = {
    16842754, 16842994, 16843087
  };
  /**
   * 27 entries, at positions 0 to 26. Values climb by one up to 2130969930 at position 21, then
   * skip 2130969931 and 2130969934. Position 22 is therefore 2130969932 and position 24 is
   * 2130969935, so positions must be counted, not computed from values.
   */
  public static int[] styleableT7 = {
    2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915,
    2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924,
    2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969932, 2130969933, 2130969935,
    2130969936, 2130969937
  };
  public static int[] styleableV7 = {
    2130970009
  };
  /**
   * 75 entries, at positions 0 to 74, by far the longest array. It is the only one that every
   * index value in the class fits, and position 74 reads its last value, 2130969895.
   */
  public static int[] styleableX7 = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717,
    2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
    2130968727, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968994, 2130968995,
    2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969107,
    2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969124, 2130969245,
    2130969246, 2130969247, 2130969248, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969668,
    2130969669, 2130969670, 2130969671, 2130969672, 2130969684, 2130969685, 2130969686, 2130969709, 2130969710,
    2130969711, 2130969774, 2130969785, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861,
    2130969862, 2130969893, 2130969894, 2130969895
  };
  /**
   * Three entries. Position 0 holds 16842804, the same value as position 0 of styleableU6 and four
   * other arrays; positions 1 and 2 hold 2130969100 and 2130969101.
   */
  public static int[] styleableT9 = {
    16842804, 2130969100, 2130969101
  };
  /**
   * Nine entries, at positions 0 to 8; this is the last array in the class. The value 2130968665
   * at position 7 also appears in many other arrays, each time at a position of its own.
   */
  public static int[] styleableX9 = {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665,
    2130969803
  };
}
