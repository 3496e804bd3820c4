/*
 * Publishes fixed integer data as class-level constants: a long run of int positions followed by
 * int arrays, all blank finals that get their values in the one static block, with no methods and
 * no instances. The first outside read of any field runs class initialization, which fills every
 * field in one pass before the read returns. Because the fields are assigned in the static block
 * and not at their declarations, they are not compile-time constants, so other classes read them
 * at run time instead of copying the values into their own code. Nothing in the code ties a given
 * index field to a given array, so that pairing is kept by the code that reads both.
 */
package app.resources;

/**
 * Styleable attribute arrays and the indices of single attributes within them.
 */
public abstract class ResourceIds {

    /**
     * Index fields hold zero-based positions. A position only works against an array whose length
     * is greater than it; reading past the end throws ArrayIndexOutOfBoundsException. Since these
     * are blank finals and not constant expressions, none of them can serve as a switch case
     * label.
     */
    public static final int indexA0;
    public static final int indexA1;
    public static final int indexA2;
    public static final int indexA3;
    public static final int indexA5;
    public static final int indexA7;
    public static final int indexB0;
    public static final int indexB1;
    public static final int indexB2;
    public static final int indexB3;
    public static final int indexB4;
    public static final int indexB5;
    public static final int indexB7;
    public static final int indexC0;
    public static final int indexC1;
    public static final int indexC2;
    public static final int indexC3;
    public static final int indexC4;
    public static final int indexC5;
    public static final int indexC7;
    public static final int indexD0;
    public static final int indexD1;
    public static final int indexD3;
    public static final int indexD4;
    public static final int indexD7;
    public static final int indexE0;
    public static final int indexE1;
    public static final int indexE3;
    public static final int indexE4;
    public static final int indexE7;
    public static final int indexF0;
    public static final int indexF1;
    public static final int indexF3;
    public static final int indexF4;
    public static final int indexF7;
    /**
     * Names without a digit, indexG through indexZ, are assigned 0 to 19 in name order with no
     * gaps. If they all index one array, that array needs at least 20 entries. An entry added to
     * that array ahead of one of these positions moves every later entry up by one, and each
     * affected value here must rise with it.
     */
    public static final int indexG;
    public static final int indexG0;
    public static final int indexG1;
    public static final int indexG4;
    public static final int indexG7;
    public static final int indexH;
    public static final int indexH0;
    public static final int indexH1;
    public static final int indexH3;
    public static final int indexH4;
    public static final int indexH7;
    public static final int indexI;
    public static final int indexI0;
    public static final int indexI1;
    public static final int indexI3;
    public static final int indexI7;
    public static final int indexJ;
    public static final int indexJ0;
    public static final int indexJ1;
    public static final int indexJ3;
    public static final int indexJ4;
    public static final int indexJ7;
    public static final int indexK;
    public static final int indexK0;
    public static final int indexK1;
    public static final int indexK3;
    public static final int indexK4;
    public static final int indexK6;
    public static final int indexK7;
    public static final int indexL;
    public static final int indexL0;
    public static final int indexL1;
    public static final int indexL4;
    public static final int indexL5;
    public static final int indexL6;
    public static final int indexL7;
    public static final int indexM;
    public static final int indexM0;
    public static final int indexM1;
    public static final int indexM3;
    public static final int indexM6;
    public static final int indexM7;
    public static final int indexN;
    public static final int indexN0;
    public static final int indexN1;
    public static final int indexN3;
    public static final int indexN4;
    public static final int indexN6;
    public static final int indexN7;
    public static final int indexO;
    public static final int indexO0;
    public static final int indexO1;
    public static final int indexO3;
    public static final int indexO4;
    public static final int indexO6;
    public static final int indexO7;
    public static final int indexP;
    public static final int indexP0;
    public static final int indexP1;
    public static final int indexP3;
    public static final int indexP4;
    public static final int indexP5;
    public static final int indexP6;
    public static final int indexP7;
    public static final int indexQ;
    public static final int indexQ0;
    public static final int indexQ3;
    public static final int indexQ6;
    public static final int indexQ7;
    public static final int indexR;
    public static final int indexR0;
    public static final int indexR3;
    public static final int indexR6;
    public static final int indexR7;
    public static final int indexS;
    public static final int indexS0;
    public static final int indexS1;
    public static final int indexS2;
    public static final int indexS3;
    public static final int indexS4;
    public static final int indexS5;
    public static final int indexS6;
    public static final int indexS7;
    public static final int indexT;
    public static final int indexT0;
    public static final int indexT1;
    public static final int indexT2;
    public static final int indexT3;
    public static final int indexT4;
    public static final int indexT6;
    public static final int indexT7;
    public static final int indexU;
    public static final int indexU1;
    public static final int indexU2;
    public static final int indexU3;
    public static final int indexU4;
    public static final int indexU6;
    public static final int indexU7;
    public static final int indexV;
    public static final int indexV4;
    public static final int indexV6;
    public static final int indexV7;
    public static final int indexW;
    public static final int indexW1;
    public static final int indexW3;
    public static final int indexW4;
    public static final int indexW5;
    public static final int indexW6;
    public static final int indexW7;
    public static final int indexX;
    public static final int indexX1;
    public static final int indexX2;
    public static final int indexX3;
    public static final int indexX5;
    public static final int indexX7;
    public static final int indexY;
    public static final int indexY0;
    public static final int indexY2;
    public static final int indexY3;
    public static final int indexY5;
    public static final int indexY6;
    public static final int indexY7;
    public static final int indexZ;
    public static final int indexZ1;
    public static final int indexZ2;
    public static final int indexZ3;
    public static final int indexZ5;
    public static final int indexZ7;
    /**
     * A shared name pattern does not imply a shared array or distinct positions: indexR0 and
     * indexLowerA0 both hold 20, and indexT0 and indexLowerD0 both hold 23. Equal values in two
     * fields are therefore no sign that the fields pick out the same entry.
     */
    public static final int indexLowerA0;
    public static final int indexLowerA2;
    public static final int indexLowerA3;
    public static final int indexLowerA4;
    public static final int indexLowerA6;
    public static final int indexLowerA7;
    public static final int indexLowerA8;
    public static final int indexLowerB0;
    public static final int indexLowerB1;
    public static final int indexLowerB2;
    public static final int indexLowerB3;
    public static final int indexLowerB4;
    public static final int indexLowerB6;
    public static final int indexLowerB7;
    public static final int indexLowerB8;
    public static final int indexLowerC0;
    public static final int indexLowerC1;
    public static final int indexLowerC4;
    public static final int indexLowerC6;
    public static final int indexLowerC7;
    public static final int indexLowerC8;
    public static final int indexLowerD0;
    public static final int indexLowerD1;
    public static final int indexLowerD4;
    public static final int indexLowerD6;
    public static final int indexLowerD7;
    public static final int indexLowerD8;
    public static final int indexLowerE0;
    public static final int indexLowerE1;
    public static final int indexLowerE3;
    public static final int indexLowerE4;
    public static final int indexLowerE6;
    public static final int indexLowerE7;
    public static final int indexLowerE8;
    public static final int indexLowerF0;
    public static final int indexLowerF1;
    public static final int indexLowerF3;
    public static final int indexLowerF4;
    public static final int indexLowerF6;
    public static final int indexLowerF7;
    public static final int indexLowerF8;
    public static final int indexLowerG0;
    public static final int indexLowerG1;
    public static final int indexLowerG3;
    public static final int indexLowerG7;
    public static final int indexLowerG8;
    public static final int indexLowerH1;
    public static final int indexLowerH3;
    public static final int indexLowerH5;
    public static final int indexLowerH7;
    public static final int indexLowerH8;
    public static final int indexLowerI0;
    public static final int indexLowerI1;
    public static final int indexLowerI3;
    public static final int indexLowerI4;
    public static final int indexLowerI5;
    public static final int indexLowerI6;
    public static final int indexLowerI7;
    public static final int indexLowerI8;
    public static final int indexLowerJ0;
    public static final int indexLowerJ1;
    public static final int indexLowerJ3;
    public static final int indexLowerJ4;
    public static final int indexLowerJ5;
    public static final int indexLowerJ6;
    public static final int indexLowerJ7;
    public static final int indexLowerJ8;
    public static final int indexLowerK0;
    public static final int indexLowerK1;
    public static final int indexLowerK3;
    public static final int indexLowerK4;
    public static final int indexLowerK5;
    public static final int indexLowerK6;
    public static final int indexLowerK7;
    public static final int indexLowerK8;
    public static final int indexLowerL;
    public static final int indexLowerL0;
    public static final int indexLowerL1;
    public static final int indexLowerL4;
    public static final int indexLowerL5;
    public static final int indexLowerL6;
    public static final int indexLowerL7;
    public static final int indexLowerL8;
    public static final int indexLowerM;
    public static final int indexLowerM0;
    public static final int indexLowerM1;
    public static final int indexLowerM3;
    public static final int indexLowerM4;
    public static final int indexLowerM6;
    public static final int indexLowerM7;
    public static final int indexLowerM8;
    public static final int indexLowerN;
    public static final int indexLowerN0;
    public static final int indexLowerN1;
    public static final int indexLowerN3;
    public static final int indexLowerN4;
    public static final int indexLowerN5;
    public static final int indexLowerN7;
    public static final int indexLowerN8;
    public static final int indexLowerO;
    public static final int indexLowerO0;
    public static final int indexLowerO1;
    public static final int indexLowerO3;
    public static final int indexLowerO4;
    public static final int indexLowerO5;
    public static final int indexLowerO7;
    public static final int indexLowerO8;
    public static final int indexLowerP;
    public static final int indexLowerP0;
    public static final int indexLowerP1;
    public static final int indexLowerP3;
    public static final int indexLowerP4;
    public static final int indexLowerP5;
    public static final int indexLowerP7;
    public static final int indexLowerP8;
    public static final int indexLowerQ;
    public static final int indexLowerQ0;
    public static final int indexLowerQ1;
    public static final int indexLowerQ3;
    public static final int indexLowerQ4;
    public static final int indexLowerQ5;
    public static final int indexLowerQ6;
    public static final int indexLowerQ7;
    public static final int indexLowerQ8;
    public static final int indexLowerR;
    public static final int indexLowerR1;
    public static final int indexLowerR2;
    public static final int indexLowerR3;
    public static final int indexLowerR4;
    public static final int indexLowerR5;
    public static final int indexLowerR6;
    public static final int indexLowerR7;
    public static final int indexLowerR8;
    public static final int indexLowerS;
    public static final int indexLowerS1;
    public static final int indexLowerS2;
    public static final int indexLowerS3;
    public static final int indexLowerS5;
    public static final int indexLowerS6;
    public static final int indexLowerS7;
    public static final int indexLowerS8;
    public static final int indexLowerT;
    public static final int indexLowerT0;
    public static final int indexLowerT1;
    public static final int indexLowerT3;
    public static final int indexLowerT5;
    public static final int indexLowerT6;
    public static final int indexLowerT7;
    public static final int indexLowerT8;
    public static final int indexLowerU0;
    public static final int indexLowerU1;
    public static final int indexLowerU3;
    public static final int indexLowerU5;
    public static final int indexLowerU6;
    public static final int indexLowerU7;
    public static final int indexLowerV0;
    public static final int indexLowerV1;
    public static final int indexLowerV2;
    public static final int indexLowerV3;
    public static final int indexLowerV4;
    public static final int indexLowerV5;
    public static final int indexLowerV6;
    public static final int indexLowerV7;
    public static final int indexLowerV8;
    public static final int indexLowerW;
    public static final int indexLowerW1;
    public static final int indexLowerW3;
    public static final int indexLowerW4;
    public static final int indexLowerW5;
    public static final int indexLowerW6;
    public static final int indexLowerW7;
    public static final int indexLowerW8;
    public static final int indexLowerX;
    public static final int indexLowerX0;
    public static final int indexLowerX1;
    public static final int indexLowerX3;
    public static final int indexLowerX5;
    public static final int indexLowerX6;
    public static final int indexLowerX7;
    public static final int indexLowerX8;
    public static final int indexLowerY;
    public static final int indexLowerY0;
    public static final int indexLowerY1;
    public static final int indexLowerY3;
    public static final int indexLowerY4;
    public static final int indexLowerY5;
    public static final int indexLowerY6;
    public static final int indexLowerY7;
    public static final int indexLowerZ0;
    public static final int indexLowerZ1;
    public static final int indexLowerZ3;
    public static final int indexLowerZ4;
    public static final int indexLowerZ5;
    public static final int indexLowerZ6;
    public static final int indexLowerZ7;
    /**
     * final fixes only the array reference, not the elements. Every reader gets the same array
     * object, so a write through any reference would be seen by all readers for the life of the
     * class. Treat the contents as read-only, and call clone() to get a private copy before
     * changing anything.
     */
    public static final int[] resourceIdsA;
    public static final int[] resourceIdsB;
    public static final int[] resourceIdsC;
    public static final int[] resourceIdsD;
    public static final int[] resourceIdsE;
    public static final int[] resourceIdsF;
    public static final int[] resourceIdsG;
    public static final int[] resourceIdsH;
    public static final int[] resourceIdsI;
    /**
     * Each array field points to its own array object, even where two arrays hold the same values.
     * Comparing with == therefore tells them apart, while java.util.Arrays.equals compares
     * contents element by element.
     */
    public static final int[] resourceIdsJ;
    public static final int[] resourceIdsK;
    public static final int[] resourceIdsU;
    public static final int[] resourceIdsV;
    public static final int[] resourceIdsZ;
    public static final int[] resourceIdsUpperA;
    public static final int[] resourceIdsUpperB;
    public static final int[] resourceIdsUpperC;
    public static final int[] resourceIdsUpperD;
    public static final int[] resourceIdsUpperE;
    public static final int[] resourceIdsUpperF;
    public static final int[] resourceIdsH0;
    public static final int[] resourceIdsR0;
    public static final int[] resourceIdsS0;
    public static final int[] resourceIdsW0;
    public static final int[] resourceIdsU0;
    public static final int[] resourceIdsV0;
    /**
     * resourceIdsW0Upper and resourceIdsW0 are separate fields whose names differ only in their
     * endings, and their contents differ as well. Check which one a reader expects before swapping
     * one for the other.
     */
    public static final int[] resourceIdsW0Upper;
    public static final int[] resourceIdsX0;
    public static final int[] resourceIdsZ0;
    public static final int[] resourceIdsA1;
    public static final int[] resourceIdsQ1;
    public static final int[] resourceIdsR1;
    public static final int[] resourceIdsV1;
    public static final int[] resourceIdsY1;
    public static final int[] resourceIdsC2;
    public static final int[] resourceIdsD2;
    public static final int[] resourceIdsE2;
    public static final int[] resourceIdsF2;
    public static final int[] resourceIdsG2;
    public static final int[] resourceIdsH2;
    public static final int[] resourceIdsI2;
    public static final int[] resourceIdsJ2;
    public static final int[] resourceIdsK2;
    public static final int[] resourceIdsL2;
    public static final int[] resourceIdsM2;
    public static final int[] resourceIdsN2;
    public static final int[] resourceIdsO2;
    public static final int[] resourceIdsP2;
    public static final int[] resourceIdsQ2;
    public static final int[] resourceIdsT2;
    public static final int[] resourceIdsU2;
    public static final int[] resourceIdsW2;
    public static final int[] resourceIdsX2;
    public static final int[] resourceIdsY2;
    public static final int[] resourceIdsZ2;
    public static final int[] resourceIdsUpperD2;
    public static final int[] resourceIdsUpperE2;
    public static final int[] resourceIdsUpperF2;
    public static final int[] resourceIdsUpperG2;
    public static final int[] resourceIdsUpperH2;
    public static final int[] resourceIdsUpperI2;
    public static final int[] resourceIdsUpperJ2;
    public static final int[] resourceIdsUpperK2;
    public static final int[] resourceIdsUpperL2;
    public static final int[] resourceIdsUpperM2;
    public static final int[] resourceIdsUpperN2;
    public static final int[] resourceIdsUpperO2;
    public static final int[] resourceIdsUpperP2;
    public static final int[] resourceIdsUpperQ2;
    public static final int[] resourceIdsUpperR2;
    public static final int[] resourceIdsUpperV2;
    public static final int[] resourceIdsUpperW2;
    public static final int[] resourceIdsC3;
    public static final int[] resourceIdsD3;
    public static final int[] resourceIdsL3;
    public static final int[] resourceIdsUpperG3;
    public static final int[] resourceIdsUpperL3;
    public static final int[] resourceIdsV3;
    public static final int[] resourceIdsG4;
    public static final int[] resourceIdsH4;
    public static final int[] resourceIdsS4;
    public static final int[] resourceIdsT4;
    public static final int[] resourceIdsU4;
    public static final int[] resourceIdsX4;
    public static final int[] resourceIdsUpperA4;
    public static final int[] resourceIdsUpperI4;
    public static final int[] resourceIdsUpperM4;
    public static final int[] resourceIdsUpperQ4;
    public static final int[] resourceIdsUpperR4;
    public static final int[] resourceIdsUpperX4;
    public static final int[] resourceIdsUpperY4;
    public static final int[] resourceIdsUpperZ4;
    public static final int[] resourceIdsA5;
    public static final int[] resourceIdsB5;
    public static final int[] resourceIdsC5;
    public static final int[] resourceIdsD5;
    public static final int[] resourceIdsE5;
    public static final int[] resourceIdsF5;
    public static final int[] resourceIdsG5;
    public static final int[] resourceIdsM5;
    public static final int[] resourceIdsUpperD5;
    public static final int[] resourceIdsUpperE5;
    public static final int[] resourceIdsUpperF5;
    public static final int[] resourceIdsUpperG5;
    public static final int[] resourceIdsUpperH5;
    public static final int[] resourceIdsUpperI5;
    public static final int[] resourceIdsUpperJ5;
    public static final int[] resourceIdsUpperK5;
    public static final int[] resourceIdsUpperM5;
    public static final int[] resourceIdsUpperN5;
    public static final int[] resourceIdsUpperO5;
    public static final int[] resourceIdsUpperQ5;
    public static final int[] resourceIdsUpperR5;
    public static final int[] resourceIdsUpperT5;
    public static final int[] resourceIdsUpperU5;
    public static final int[] resourceIdsUpperV5;
    public static final int[] resourceIdsG6;
    public static final int[] resourceIdsH6;
    public static final int[] resourceIdsN6;
    public static final int[] resourceIdsO6;
    public static final int[] resourceIdsP6;
    public static final int[] resourceIdsUpperA6;
    public static final int[] resourceIdsUpperB6;
    public static final int[] resourceIdsUpperC6;
    public static final int[] resourceIdsUpperD6;
    public static final int[] resourceIdsUpperE6;
    public static final int[] resourceIdsUpperF6;
    public static final int[] resourceIdsUpperG6;
    public static final int[] resourceIdsUpperH6;
    public static final int[] resourceIdsUpperI6;
    public static final int[] resourceIdsUpperJ6;
    public static final int[] resourceIdsUpperX6;
    public static final int[] resourceIdsUpperZ6;
    public static final int[] resourceIdsU8;
    public static final int[] resourceIdsY8;
    public static final int[] resourceIdsZ8;
    public static final int[] resourceIdsUpperA8;
    public static final int[] resourceIdsUpperB8;
    public static final int[] resourceIdsUpperC8;
    public static final int[] resourceIdsUpperD8;
    public static final int[] resourceIdsUpperE8;
    public static final int[] resourceIdsUpperF8;
    /**
     * resourceIdsUpperG8 is the last declared field and is assigned last in the static block.
     * Declaration order and assignment order make no difference here, because no initializer reads
     * another field.
     */
    public static final int[] resourceIdsUpperG8;

    static {
        // Assignments in this block may appear in any order, since none of them reads another
        // field. Java requires each blank final to be assigned exactly once on every path through
        // a static initializer, so deleting or duplicating an assignment fails to compile instead
        // of leaving a field unset. From here, indexA0 = 3 through indexS0 = 21 rise by one each,
        // and indexT0 then jumps to 23.
        indexA0 = 3;
        // Names ending in 1 form a run from indexLowerB1 = 0 through indexLowerZ1 = 24, then
        // indexA1 = 25 up to indexM1 = 37. After that, indexN1 = 39 skips 38, and the run ends at
        // indexP1 = 41. A single array serving the whole run would need at least 42 entries;
        // resourceIdsA1 has exactly 42.
        indexA1 = 25;
        // indexA2, indexB2 and indexC2 take 0, 1 and 2. The same three values recur under
        // indexS2/indexT2/indexU2 and indexX2/indexY2/indexZ2, so the numbers alone cannot say
        // which array a name belongs to.
        indexA2 = 0;
        indexA3 = 14;
        indexA5 = 13;
        // indexA7 = 26 continues the run that indexLowerA7 = 0 through indexLowerZ7 = 25 starts.
        // indexA7 through indexZ7 then fill 26 to 51, and indexLowerA8 picks up at 52.
        indexA7 = 26;
        indexB0 = 4;
        indexB1 = 26;
        indexB2 = 1;
        indexB3 = 15;
        indexB4 = 0;
        indexB5 = 14;
        indexB7 = 27;
        indexC0 = 5;
        indexC1 = 27;
        indexC2 = 2;
        indexC3 = 16;
        indexC4 = 1;
        indexC5 = 15;
        indexC7 = 28;
        indexD0 = 6;
        indexD1 = 28;
        // indexD3 = 19 follows indexC3 = 16, so positions 17 and 18 have no name in the run that
        // starts at indexA3 = 14. An unnamed position still occupies a slot in the array, so
        // counting names does not give the array length.
        indexD3 = 19;
        indexD4 = 2;
        indexD7 = 29;
        indexE0 = 7;
        indexE1 = 29;
        indexE3 = 20;
        indexE4 = 3;
        indexE7 = 30;
        indexF0 = 8;
        indexF1 = 30;
        indexF3 = 21;
        indexF4 = 4;
        indexF7 = 31;
        // indexG = 0 opens the digit-free run described at the declarations. indexZ = 19 closes
        // it, and indexLowerL = 0 later starts a new run.
        indexG = 0;
        indexG0 = 9;
        indexG1 = 31;
        indexG4 = 5;
        indexG7 = 32;
        indexH = 1;
        indexH0 = 10;
        indexH1 = 32;
        // indexH3 = 0 restarts numbering even though indexA3 through indexF3 already reached 21.
        // indexM3 = 1 then restarts again, so names ending in 3 belong to more than one starting
        // point.
        indexH3 = 0;
        indexH4 = 6;
        indexH7 = 33;
        indexI = 2;
        indexI0 = 11;
        indexI1 = 33;
        indexI3 = 1;
        indexI7 = 34;
        indexJ = 3;
        indexJ0 = 12;
        indexJ1 = 34;
        indexJ3 = 2;
        // Names ending in 4 restart at zero several times: indexB4, indexJ4, indexN4, indexS4,
        // indexLowerI4, indexLowerV4 and indexLowerY4 all hold 0. Each restart begins a run that
        // counts up by one per name.
        indexJ4 = 0;
        indexJ7 = 35;
        indexK = 4;
        indexK0 = 13;
        indexK1 = 35;
        indexK3 = 3;
        indexK4 = 1;
        // indexK6 through indexU6 count 0 to 10 in name order. indexV6 = 12 and indexW6 = 14 then
        // skip 11 and 13, so those positions have no name in this run.
        indexK6 = 0;
        indexK7 = 36;
        indexL = 5;
        indexL0 = 14;
        indexL1 = 36;
        indexL4 = 2;
        // indexL5, indexP5, indexS5 and indexW5 all hold 0, and indexX5 to indexZ5 follow with 1
        // to 3. Any array read through several of these names must have at least one entry.
        indexL5 = 0;
        indexL6 = 1;
        indexL7 = 37;
        indexM = 6;
        indexM0 = 15;
        indexM1 = 37;
        indexM3 = 1;
        indexM6 = 2;
        indexM7 = 38;
        indexN = 7;
        indexN0 = 16;
        // indexN1 = 39 comes straight after indexM1 = 37. Position 38 is skipped in this run,
        // while indexN7 also holds 39 in a separate run.
        indexN1 = 39;
        indexN3 = 2;
        indexN4 = 0;
        indexN6 = 3;
        indexN7 = 39;
        indexO = 8;
        indexO0 = 17;
        indexO1 = 40;
        indexO3 = 3;
        indexO4 = 1;
        indexO6 = 4;
        indexO7 = 40;
        indexP = 9;
        indexP0 = 18;
        indexP1 = 41;
        indexP3 = 4;
        indexP4 = 2;
        indexP5 = 0;
        indexP6 = 5;
        indexP7 = 41;
        indexQ = 10;
        indexQ0 = 19;
        indexQ3 = 5;
        indexQ6 = 6;
        indexQ7 = 42;
        indexR = 11;
        indexR0 = 20;
        indexR3 = 7;
        // indexR6 = 7 equals indexR3 = 7, although the two names sit in runs with different
        // starting points (indexK6 = 0 and indexH3 = 0). Equal numbers here say nothing about the
        // two fields meaning the same entry.
        indexR6 = 7;
        indexR7 = 43;
        indexS = 12;
        indexS0 = 21;
        // indexS1, indexS2, indexS4 and indexS5 are all set to 0 in four separate statements. Each
        // remains its own field, so changing one leaves the others at 0.
        indexS1 = 0;
        indexS2 = 0;
        indexS3 = 8;
        indexS4 = 0;
        indexS5 = 0;
        indexS6 = 8;
        indexS7 = 44;
        indexT = 13;
        // indexT0 = 23 follows indexS0 = 21, leaving position 22 without a name in the run that
        // starts at indexA0 = 3.
        indexT0 = 23;
        indexT1 = 1;
        indexT2 = 1;
        indexT3 = 9;
        indexT4 = 1;
        indexT6 = 9;
        indexT7 = 45;
        indexU = 14;
        indexU1 = 2;
        indexU2 = 2;
        indexU3 = 10;
        indexU4 = 2;
        indexU6 = 10;
        indexU7 = 46;
        indexV = 15;
        indexV4 = 3;
        indexV6 = 12;
        indexV7 = 47;
        indexW = 16;
        // indexW1 = 0 and indexX1 = 1 start over, as do indexS1 = 0 through indexU1 = 2 and
        // indexZ1 = 0. These restarts sit apart from the longer run that runs up to indexP1 = 41.
        indexW1 = 0;
        indexW3 = 0;
        indexW4 = 4;
        indexW5 = 0;
        indexW6 = 14;
        indexW7 = 48;
        indexX = 17;
        indexX1 = 1;
        indexX2 = 0;
        indexX3 = 1;
        indexX5 = 1;
        indexX7 = 49;
        indexY = 18;
        // indexY0 = 0 and indexLowerT0 = 0 are the two zero values among names ending in 0. Every
        // other name in that group holds a value from 1 to 26.
        indexY0 = 0;
        indexY2 = 1;
        indexY3 = 2;
        indexY5 = 2;
        indexY6 = 0;
        indexY7 = 50;
        indexZ = 19;
        indexZ1 = 0;
        indexZ2 = 2;
        indexZ3 = 3;
        indexZ5 = 3;
        indexZ7 = 51;
        // indexLowerA0 = 20 through indexLowerG0 = 26 overlap the values that indexR0 = 20 through
        // indexT0 = 23 already use. For that reason the two groups cannot be positions of
        // different entries in one array.
        indexLowerA0 = 20;
        indexLowerA2 = 1;
        indexLowerA3 = 3;
        indexLowerA4 = 4;
        indexLowerA6 = 4;
        // indexLowerA7 = 0 begins a 26-name run, one per letter, ending at indexLowerZ7 = 25. That
        // run feeds straight into indexA7 = 26.
        indexLowerA7 = 0;
        // indexLowerA8 = 52 continues directly from indexZ7 = 51. With the two runs ending in 7,
        // this gives a single sequence from 0 upward.
        indexLowerA8 = 52;
        indexLowerB0 = 21;
        indexLowerB1 = 0;
        indexLowerB2 = 2;
        indexLowerB3 = 4;
        indexLowerB4 = 5;
        indexLowerB6 = 5;
        indexLowerB7 = 1;
        indexLowerB8 = 53;
        indexLowerC0 = 22;
        indexLowerC1 = 1;
        indexLowerC4 = 6;
        indexLowerC6 = 6;
        indexLowerC7 = 2;
        indexLowerC8 = 54;
        indexLowerD0 = 23;
        indexLowerD1 = 2;
        indexLowerD4 = 7;
        indexLowerD6 = 7;
        indexLowerD7 = 3;
        indexLowerD8 = 55;
        indexLowerE0 = 24;
        indexLowerE1 = 3;
        indexLowerE3 = 0;
        indexLowerE4 = 8;
        indexLowerE6 = 8;
        indexLowerE7 = 4;
        indexLowerE8 = 56;
        indexLowerF0 = 25;
        indexLowerF1 = 4;
        indexLowerF3 = 1;
        indexLowerF4 = 9;
        indexLowerF6 = 9;
        indexLowerF7 = 5;
        indexLowerF8 = 57;
        indexLowerG0 = 26;
        indexLowerG1 = 5;
        indexLowerG3 = 2;
        indexLowerG7 = 6;
        indexLowerG8 = 58;
        indexLowerH1 = 6;
        indexLowerH3 = 3;
        indexLowerH5 = 0;
        indexLowerH7 = 7;
        indexLowerH8 = 59;
        indexLowerI0 = 1;
        indexLowerI1 = 7;
        indexLowerI3 = 4;
        indexLowerI4 = 0;
        indexLowerI5 = 1;
        indexLowerI6 = 2;
        indexLowerI7 = 8;
        indexLowerI8 = 60;
        indexLowerJ0 = 2;
        indexLowerJ1 = 8;
        indexLowerJ3 = 5;
        indexLowerJ4 = 1;
        indexLowerJ5 = 2;
        indexLowerJ6 = 3;
        indexLowerJ7 = 9;
        indexLowerJ8 = 61;
        indexLowerK0 = 3;
        indexLowerK1 = 9;
        indexLowerK3 = 6;
        indexLowerK4 = 2;
        indexLowerK5 = 3;
        indexLowerK6 = 4;
        indexLowerK7 = 10;
        // indexLowerK8 = 64 follows indexLowerJ8 = 61, so positions 62 and 63 are skipped. The
        // sequence then rises to indexLowerT8 = 73, and an array indexed by all of it needs at
        // least 74 entries. resourceIdsUpperZ6 has exactly 74.
        indexLowerK8 = 64;
        // indexLowerL through indexLowerT count 0 to 8 in name order, a run separate from indexG
        // to indexZ. indexLowerW, indexLowerX and indexLowerY start yet again at 0, 1 and 2.
        indexLowerL = 0;
        indexLowerL0 = 4;
        indexLowerL1 = 10;
        indexLowerL4 = 3;
        indexLowerL5 = 4;
        indexLowerL6 = 5;
        indexLowerL7 = 11;
        indexLowerL8 = 65;
        indexLowerM = 1;
        indexLowerM0 = 5;
        indexLowerM1 = 11;
        indexLowerM3 = 0;
        indexLowerM4 = 4;
        indexLowerM6 = 6;
        indexLowerM7 = 12;
        indexLowerM8 = 66;
        indexLowerN = 2;
        indexLowerN0 = 6;
        indexLowerN1 = 12;
        indexLowerN3 = 1;
        indexLowerN4 = 6;
        indexLowerN5 = 0;
        indexLowerN7 = 13;
        indexLowerN8 = 67;
        indexLowerO = 3;
        indexLowerO0 = 7;
        indexLowerO1 = 13;
        indexLowerO3 = 2;
        indexLowerO4 = 7;
        indexLowerO5 = 1;
        indexLowerO7 = 14;
        indexLowerO8 = 68;
        indexLowerP = 4;
        indexLowerP0 = 8;
        indexLowerP1 = 14;
        indexLowerP3 = 3;
        indexLowerP4 = 8;
        indexLowerP5 = 2;
        indexLowerP7 = 15;
        indexLowerP8 = 69;
        indexLowerQ = 5;
        indexLowerQ0 = 9;
        indexLowerQ1 = 15;
        indexLowerQ3 = 4;
        indexLowerQ4 = 9;
        indexLowerQ5 = 3;
        indexLowerQ6 = 0;
        indexLowerQ7 = 16;
        indexLowerQ8 = 70;
        indexLowerR = 6;
        indexLowerR1 = 16;
        indexLowerR2 = 0;
        indexLowerR3 = 5;
        indexLowerR4 = 10;
        indexLowerR5 = 4;
        indexLowerR6 = 1;
        indexLowerR7 = 17;
        indexLowerR8 = 71;
        indexLowerS = 7;
        indexLowerS1 = 17;
        indexLowerS2 = 1;
        indexLowerS3 = 6;
        indexLowerS5 = 5;
        indexLowerS6 = 2;
        indexLowerS7 = 18;
        indexLowerS8 = 72;
        indexLowerT = 8;
        // indexLowerT0 = 0 restarts, and indexLowerU0 = 1 and indexLowerV0 = 2 follow it. This
        // happens even though indexLowerI0 through indexLowerQ0 already counted 1 to 9.
        indexLowerT0 = 0;
        indexLowerT1 = 18;
        indexLowerT3 = 7;
        indexLowerT5 = 6;
        indexLowerT6 = 3;
        indexLowerT7 = 19;
        indexLowerT8 = 73;
        indexLowerU0 = 1;
        indexLowerU1 = 19;
        indexLowerU3 = 8;
        indexLowerU5 = 7;
        indexLowerU6 = 4;
        indexLowerU7 = 20;
        indexLowerV0 = 2;
        indexLowerV1 = 20;
        indexLowerV2 = 0;
        indexLowerV3 = 9;
        indexLowerV4 = 0;
        indexLowerV5 = 8;
        indexLowerV6 = 5;
        indexLowerV7 = 21;
        // indexLowerV8 = 0, and indexLowerW8 and indexLowerX8 hold 1 and 2, unlike indexLowerA8
        // through indexLowerT8, which hold 52 to 73. A name ending does not imply a value range.
        indexLowerV8 = 0;
        indexLowerW = 0;
        indexLowerW1 = 21;
        indexLowerW3 = 10;
        indexLowerW4 = 1;
        indexLowerW5 = 9;
        indexLowerW6 = 6;
        indexLowerW7 = 22;
        indexLowerW8 = 1;
        indexLowerX = 1;
        indexLowerX0 = 0;
        indexLowerX1 = 22;
        indexLowerX3 = 11;
        indexLowerX5 = 10;
        indexLowerX6 = 7;
        indexLowerX7 = 23;
        indexLowerX8 = 2;
        indexLowerY = 2;
        indexLowerY0 = 1;
        indexLowerY1 = 23;
        indexLowerY3 = 12;
        indexLowerY4 = 0;
        indexLowerY5 = 11;
        indexLowerY6 = 8;
        indexLowerY7 = 24;
        indexLowerZ0 = 2;
        indexLowerZ1 = 24;
        indexLowerZ3 = 13;
        indexLowerZ4 = 1;
        indexLowerZ5 = 12;
        indexLowerZ6 = 9;
        indexLowerZ7 = 25;
        // resourceIdsA holds 29 entries in ascending order, so valid positions are 0 to 28.
        // Because the entries are sorted, java.util.Arrays.binarySearch returns a value's
        // position. For example, 2130969109 is found at position 13: eight values from 2130968650
        // to 2130968883 fill positions 0 to 8, and 2130968924, 2130968950, 2130968951 and
        // 2130968985 fill positions 9 to 12.
        resourceIdsA = new int[]{2130968650, 2130968657, 2130968658, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882,
                2130968883, 2130968924, 2130968950, 2130968951, 2130968985, 2130969109, 2130969117, 2130969123,
                2130969124, 2130969128, 2130969142, 2130969167, 2130969286, 2130969409, 2130969462, 2130969482,
                2130969483, 2130969601, 2130969605, 2130969734, 2130969748};
        // resourceIdsB and resourceIdsC each hold one value, so position 0 is the only index that
        // does not throw. resourceIdsB's value also opens resourceIdsL2 and resourceIdsUpperQ2.
        resourceIdsB = new int[]{16842931};
        resourceIdsC = new int[]{16843071};
        // resourceIdsD has length 0: any indexed read throws, and a loop over it runs zero times.
        // resourceIdsZ is built the same way, but each new int[0] is a separate object, so the two
        // compare unequal with == while java.util.Arrays.equals reports them equal.
        resourceIdsD = new int[0];
        // resourceIdsE has six entries. Five of them (2130968650, 2130968657, 2130969109,
        // 2130969605, 2130969748) also occur in resourceIdsA, but at other positions, so an index
        // into one array cannot be reused on the other. The one value not in resourceIdsA,
        // 2130968794, sits at position 2.
        resourceIdsE = new int[]{2130968650, 2130968657, 2130968794, 2130969109, 2130969605, 2130969748};
        resourceIdsF = new int[]{2130969016, 2130969149};
        resourceIdsG = new int[]{16842994, 2130968722, 2130968725, 2130969275, 2130969276, 2130969405, 2130969544, 2130969552};
        // resourceIdsH holds the same six values in the same order as resourceIdsUpperC6, yet the
        // two are distinct objects. A change to one array's contents leaves the other unchanged.
        resourceIdsH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        resourceIdsI = new int[]{16842960, 16843161};
        resourceIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
        // resourceIdsK lists three values below 16844100 ahead of six larger ones, all ascending,
        // for nine entries at positions 0 to 8.
        resourceIdsK = new int[]{16842964, 16843919, 16844096, 2130968985, 2130969017, 2130969264, 2130969265, 2130969266,
                2130969591};
        // resourceIdsU, resourceIdsV and resourceIdsF each hold a few ascending values that no
        // other short array here repeats.
        resourceIdsU = new int[]{2130969582, 2130969583, 2130969587, 2130969588};
        resourceIdsV = new int[]{2130969261, 2130969262, 2130969263};
        resourceIdsZ = new int[0];
        resourceIdsUpperA = new int[]{16843033, 2130969571, 2130969731, 2130969732};
        resourceIdsUpperB = new int[]{16843074, 2130969725, 2130969726, 2130969727};
        resourceIdsUpperC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // resourceIdsUpperD has 22 entries. Its first value, 16842804, also opens
        // resourceIdsUpperC, resourceIdsA1, resourceIdsUpperM4, resourceIdsUpperT5,
        // resourceIdsUpperU5, resourceIdsU8 and resourceIdsZ8.
        resourceIdsUpperD = new int[]{16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968963, 2130968964,
                2130968965, 2130968966, 2130968968, 2130968969, 2130968970, 2130968971, 2130968989, 2130969051,
                2130969087, 2130969096, 2130969196, 2130969268, 2130969654, 2130969703};
        // resourceIdsUpperE is the longest array in the class at 127 entries, so positions 0 to
        // 126 are valid, and its values ascend throughout. For example, after the two small values
        // at positions 0 and 1, 2130968576 through 2130968588 fill positions 2 to 14. Because
        // 2130968589 is absent, 2130968590 lands at position 15.
        resourceIdsUpperE = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
                2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
                2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
                2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
                2130968607, 2130968608, 2130968614, 2130968618, 2130968619, 2130968620, 2130968621, 2130968641,
                2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968727, 2130968728,
                2130968746, 2130968757, 2130968807, 2130968808, 2130968809, 2130968811, 2130968812, 2130968813,
                2130968814, 2130968839, 2130968841, 2130968863, 2130968893, 2130968941, 2130968946, 2130968947,
                2130968953, 2130968958, 2130968976, 2130968977, 2130968981, 2130968982, 2130968984, 2130969123,
                2130969140, 2130969271, 2130969272, 2130969273, 2130969274, 2130969277, 2130969278, 2130969279,
                2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969438, 2130969439,
                2130969440, 2130969461, 2130969463, 2130969487, 2130969489, 2130969490, 2130969491, 2130969510,
                2130969515, 2130969517, 2130969518, 2130969563, 2130969564, 2130969617, 2130969677, 2130969679,
                2130969680, 2130969681, 2130969683, 2130969684, 2130969685, 2130969686, 2130969692, 2130969693,
                2130969751, 2130969752, 2130969754, 2130969755, 2130969793, 2130969803, 2130969804, 2130969805,
                2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812};
        // resourceIdsUpperF holds 27 entries. Unlike most arrays here, it has no value below
        // 2130968576, and its first entry, 2130968640, sits at position 0.
        resourceIdsUpperF = new int[]{2130968640, 2130968651, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667,
                2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
                2130968676, 2130968677, 2130969125, 2130969126, 2130969195, 2130969344, 2130969348, 2130969416,
                2130969418, 2130969791, 2130969792};
        // resourceIdsH0 has 10 entries and resourceIdsR0 has 17. Both are ascending, and neither
        // contains the other.
        resourceIdsH0 = new int[]{16843065, 2130969114, 2130969143, 2130969148, 2130969357, 2130969535, 2130969537, 2130969763,
                2130969766, 2130969773};
        resourceIdsR0 = new int[]{2130968616, 2130968659, 2130968985, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039,
                2130969040, 2130969041, 2130969118, 2130969353, 2130969408, 2130969430, 2130969432, 2130969433,
                2130969497};
        resourceIdsS0 = new int[]{16843072, 2130968869, 2130969161, 2130969521, 2130969529};
        // resourceIdsW0 has 24 entries, three small ones followed by 21 larger ones. It shares
        // 2130969291 to 2130969293 and 2130969430 to 2130969437 with resourceIdsUpperI2.
        resourceIdsW0 = new int[]{16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968685, 2130968686, 2130968687,
                2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969104, 2130969291, 2130969292,
                2130969293, 2130969430, 2130969432, 2130969433, 2130969437, 2130969521, 2130969529, 2130969534};
        resourceIdsU0 = new int[]{2130968625};
        resourceIdsV0 = new int[]{2130969486, 2130969532};
        // resourceIdsW0Upper has 13 entries. Its values 2130968884, 2130968885, 2130968887,
        // 2130968888 and 2130968890 are a subset of the unbroken run 2130968884 to 2130968890 in
        // resourceIdsG6.
        resourceIdsW0Upper = new int[]{16843071, 16843072, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737,
                2130968884, 2130968885, 2130968887, 2130968888, 2130968890};
        resourceIdsX0 = new int[]{2130968739};
        resourceIdsZ0 = new int[]{16843016, 2130968743, 2130968744, 2130968745};
        // resourceIdsA1 holds 42 entries, so valid positions are 0 to 41. Its first seven values
        // are the small ones, 16842804 through 16843237, which puts 2130968749 at position 7.
        resourceIdsA1 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750,
                2130968754, 2130968755, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764,
                2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774, 2130968775, 2130968777,
                2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130969003,
                2130969115, 2130969129, 2130969134, 2130969499, 2130969521, 2130969529, 2130969540, 2130969694,
                2130969704};
        // resourceIdsQ1, resourceIdsR1, resourceIdsV1 and resourceIdsY1 hold seven, three, two and
        // three entries. resourceIdsY1's 2130969322 is also the only entry of resourceIdsUpperK5.
        resourceIdsQ1 = new int[]{2130968748, 2130968769, 2130968770, 2130968771, 2130969519, 2130969553, 2130969555};
        resourceIdsR1 = new int[]{2130969144, 2130969146, 2130969147};
        resourceIdsV1 = new int[]{2130968783, 2130968786};
        resourceIdsY1 = new int[]{2130968784, 2130969322, 2130969520};
        // resourceIdsC2 has 24 entries, with 2130969019 through 2130969026 as an unbroken run at
        // positions 4 to 11.
        resourceIdsC2 = new int[]{2130968798, 2130968799, 2130968800, 2130968891, 2130969019, 2130969020, 2130969021, 2130969022,
                2130969023, 2130969024, 2130969025, 2130969026, 2130969034, 2130969098, 2130969347, 2130969504,
                2130969506, 2130969592, 2130969734, 2130969736, 2130969737, 2130969744, 2130969747, 2130969750};
        // resourceIdsD2 and resourceIdsE2 are short, with two and five entries. resourceIdsE2's
        // first value also opens resourceIdsUpperG2.
        resourceIdsD2 = new int[]{2130969205, 2130969206};
        resourceIdsE2 = new int[]{16843173, 16843551, 16844359, 2130968626, 2130969191};
        resourceIdsF2 = new int[]{16843015, 2130968719, 2130968729, 2130968730};
        // resourceIdsG2 has 110 entries, second in length only to resourceIdsJ2 and
        // resourceIdsUpperE. Position 13 holds 16843551, which follows 16843072 at position 12.
        resourceIdsG2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968679,
                2130968680, 2130968681, 2130968741, 2130968873, 2130968874, 2130968962, 2130969067, 2130969068,
                2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
                2130969077, 2130969078, 2130969079, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
                2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
                2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
                2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
                2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
                2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
                2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
                2130969256, 2130969257, 2130969399, 2130969400, 2130969446, 2130969454, 2130969777, 2130969779,
                2130969794};
        // resourceIdsH2 has 91 entries. It shares the long run from 2130969207 onward with
        // resourceIdsG2, but its smaller values differ, so matching values sit at different
        // positions.
        resourceIdsH2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
                16843071, 16843072, 16843699, 16843700, 16843840, 2130968679, 2130968680, 2130968681, 2130968741,
                2130968870, 2130968873, 2130968874, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
                2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
                2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969199, 2130969207, 2130969208,
                2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
                2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
                2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
                2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
                2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
                2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
                2130969260};
        resourceIdsI2 = new int[]{2130968876, 2130969459};
        // resourceIdsJ2 has 112 entries: the 110 of resourceIdsG2, plus 16843189, 16843190 and
        // 2130968940, minus 2130969794. The two extra small values shift later positions. For
        // example, 16843551 is at position 13 in resourceIdsG2 but at position 15 here, so an
        // index is not interchangeable between the two.
        resourceIdsJ2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968632, 2130968679, 2130968680, 2130968681, 2130968741, 2130968873, 2130968874, 2130968940,
                2130968962, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
                2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969081, 2130969082,
                2130969083, 2130969084, 2130969085, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
                2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
                2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
                2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
                2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
                2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252,
                2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969399, 2130969400, 2130969446,
                2130969454, 2130969777, 2130969779};
        // resourceIdsK2 holds two entries; resourceIdsL2 opens with the same single value that
        // resourceIdsB holds.
        resourceIdsK2 = new int[]{2130969190, 2130969590};
        resourceIdsL2 = new int[]{16842931, 2130969202, 2130969203, 2130969204, 2130969249, 2130969258, 2130969259};
        resourceIdsM2 = new int[]{2130968639, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968925,
                2130968926};
        resourceIdsN2 = new int[]{2130968637, 2130968638, 2130968678, 2130968806, 2130968967, 2130969103, 2130969562, 2130969706};
        // resourceIdsO2 has one entry, and resourceIdsU2 holds only the first value of
        // resourceIdsQ2.
        resourceIdsO2 = new int[]{2130968985};
        resourceIdsP2 = new int[]{2130968797, 2130968985, 2130969027, 2130969028, 2130969115, 2130969540, 2130969545};
        resourceIdsQ2 = new int[]{2130968682, 2130968683};
        // resourceIdsT2 has 17 entries and contains the adjacent pair 2130969521, 2130969529 at
        // positions 13 and 14.
        resourceIdsT2 = new int[]{16842766, 2130968659, 2130968660, 2130968694, 2130968985, 2130969003, 2130969042, 2130969043,
                2130969115, 2130969127, 2130969346, 2130969480, 2130969499, 2130969521, 2130969529, 2130969540,
                2130969786};
        resourceIdsU2 = new int[]{2130968682};
        resourceIdsW2 = new int[]{2130969178, 2130969269};
        resourceIdsX2 = new int[]{2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094};
        resourceIdsY2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969086, 2130969095, 2130969096, 2130969097,
                2130969784};
        resourceIdsZ2 = new int[]{16843017, 16843264, 2130969100};
        // resourceIdsUpperE2 is resourceIdsUpperD2 without its middle value, 16842960. As a
        // result, 16842961 sits at position 2 in UpperD2 and at position 1 in UpperE2.
        resourceIdsUpperD2 = new int[]{16842755, 16842960, 16842961};
        resourceIdsUpperE2 = new int[]{16842755, 16842961};
        // resourceIdsUpperF2 has 12 entries, all at or below 16844051. resourceIdsUpperG2 pairs
        // 16843173 with 16844052.
        resourceIdsUpperF2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        resourceIdsUpperG2 = new int[]{16843173, 16844052};
        resourceIdsUpperH2 = new int[]{2130968628, 2130968713, 2130968892, 2130968913, 2130969428, 2130969500, 2130969501, 2130969502,
                2130969796};
        resourceIdsUpperI2 = new int[]{2130969291, 2130969292, 2130969293, 2130969430, 2130969432, 2130969433, 2130969435, 2130969437};
        // resourceIdsUpperJ2 has 18 entries and opens with all ten values from 16843551 to
        // 16843560. resourceIdsUpperK2 and resourceIdsUpperM2 both leave out 16843552 and
        // 16843553.
        resourceIdsUpperJ2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968917, 2130969102, 2130969399, 2130969401, 2130969777, 2130969779};
        // resourceIdsUpperK2 and resourceIdsUpperM2 each have 20 entries and agree on the first
        // 16. From there, K2 ends 2130969798 to 2130969801 and M2 ends 2130969797 to 2130969800.
        // So 2130969798 is at position 16 in K2 but at position 17 in M2.
        resourceIdsUpperK2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968917, 2130969102, 2130969399, 2130969401, 2130969777, 2130969779, 2130969798,
                2130969799, 2130969800, 2130969801};
        // resourceIdsUpperL2 has 12 entries, and resourceIdsUpperN2, assigned two statements
        // later, has 10. Both begin at or after 2130968917.
        resourceIdsUpperL2 = new int[]{2130968917, 2130968962, 2130969102, 2130969188, 2130969401, 2130969446, 2130969448, 2130969449,
                2130969450, 2130969451, 2130969556, 2130969777};
        resourceIdsUpperM2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968917, 2130969102, 2130969399, 2130969401, 2130969777, 2130969779, 2130969797,
                2130969798, 2130969799, 2130969800};
        resourceIdsUpperN2 = new int[]{2130969102, 2130969401, 2130969402, 2130969403, 2130969419, 2130969421, 2130969422, 2130969781,
                2130969782, 2130969783};
        // resourceIdsUpperO2 has 68 entries, so valid positions are 0 to 67. Its run from
        // 2130969207 leaves out 2130969238, which resourceIdsG2 includes. That makes every later
        // value in this run one position lower than its neighbor order in G2 would suggest.
        resourceIdsUpperO2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968679, 2130968680, 2130968681, 2130968741, 2130968873, 2130968874, 2130969207, 2130969208,
                2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
                2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
                2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
                2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969239, 2130969240, 2130969241,
                2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250,
                2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969345,
                2130969350, 2130969356, 2130969360};
        // resourceIdsUpperP2 has nine entries and resourceIdsUpperQ2 has four. resourceIdsUpperR2,
        // resourceIdsUpperV2 and resourceIdsUpperW2 are each five entries or fewer.
        resourceIdsUpperP2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968951, 2130968956, 2130969351, 2130969538};
        resourceIdsUpperQ2 = new int[]{16842931, 16842996, 16842997, 16843137};
        resourceIdsUpperR2 = new int[]{2130969141, 2130969145, 2130969772};
        resourceIdsUpperV2 = new int[]{16843436, 16843437};
        resourceIdsUpperW2 = new int[]{2130968652, 2130968653, 2130968654, 2130968655, 2130968659};
        // resourceIdsC3 is a run of six consecutive values, so value 2130969294 plus a position
        // from 0 to 5 gives that position's entry.
        resourceIdsC3 = new int[]{2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299};
        resourceIdsD3 = new int[]{16843296, 16843916, 2130968975, 2130969548, 2130969549, 2130969550, 2130969551};
        // resourceIdsL3 has 22 entries; resourceIdsV3 shares its second to fifth values, 16843191
        // to 16843194, at positions 0 to 3.
        resourceIdsL3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968901,
                2130968985, 2130969128, 2130969130, 2130969131, 2130969132, 2130969135, 2130969136, 2130969499,
                2130969521, 2130969529, 2130969593, 2130969594, 2130969749};
        resourceIdsUpperG3 = new int[]{16842766, 2130968747, 2130969519, 2130969555};
        resourceIdsUpperL3 = new int[]{16843277, 2130968659, 2130968927, 2130968928, 2130968929, 2130968930, 2130969415, 2130969488,
                2130969817, 2130969818, 2130969819};
        resourceIdsV3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969159, 2130969171, 2130969172, 2130969179,
                2130969180, 2130969185};
        // resourceIdsG4 has 13 entries and resourceIdsH4 has 11. resourceIdsH4's first two values
        // match those of resourceIdsF2.
        resourceIdsG4 = new int[]{16843237, 2130968734, 2130968749, 2130968751, 2130968752, 2130968753, 2130968754, 2130969499,
                2130969521, 2130969529, 2130969584, 2130969593, 2130969594};
        resourceIdsH4 = new int[]{16843015, 2130968719, 2130968721, 2130968723, 2130968724, 2130968729, 2130968740, 2130968756,
                2130969006, 2130969013, 2130969788};
        // resourceIdsS4, resourceIdsT4 and resourceIdsU4 are short; resourceIdsU4's 2130969788 is
        // also the only value in resourceIdsUpperG6.
        resourceIdsS4 = new int[]{2130969585, 2130969586};
        resourceIdsT4 = new int[]{2130968952, 2130968954, 2130968955, 2130968957, 2130969197};
        resourceIdsU4 = new int[]{2130968729, 2130969788};
        // resourceIdsX4 holds just the pair 2130969521 and 2130969529, which also appear next to
        // each other in resourceIdsS0, resourceIdsW0, resourceIdsA1, resourceIdsL3 and several
        // later arrays, each time at a different position.
        resourceIdsX4 = new int[]{2130969521, 2130969529};
        resourceIdsUpperA4 = new int[]{2130969710, 2130969711, 2130969712, 2130969713, 2130969767, 2130969768, 2130969769};
        // resourceIdsUpperI4 and resourceIdsUpperM4 differ only at position 0, so index 1 or 2
        // reads the same value from either.
        resourceIdsUpperI4 = new int[]{16843958, 16844159, 2130969268};
        resourceIdsUpperM4 = new int[]{16842804, 16844159, 2130969268};
        resourceIdsUpperQ4 = new int[]{2130968659, 2130968785, 2130969189};
        resourceIdsUpperR4 = new int[]{2130969287, 2130969289, 2130969408, 2130969602, 2130969735};
        resourceIdsUpperX4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // resourceIdsUpperY4 has 23 entries. Its small values come first and run to 16843375 at
        // position 12, so 2130968589 is at position 13.
        resourceIdsUpperY4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968627, 2130968877,
                2130969135, 2130969136, 2130969417, 2130969536, 2130969757};
        // resourceIdsUpperZ4 has nine entries, with 16843052 to 16843057 at positions 1 to 6.
        resourceIdsUpperZ4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969479, 2130969595};
        // resourceIdsA5 is six consecutive values, and resourceIdsB5 through resourceIdsG5 hold
        // between two and six entries each.
        resourceIdsA5 = new int[]{2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366};
        resourceIdsB5 = new int[]{2130968632, 2130968962, 2130969398, 2130969400, 2130969446, 2130969777};
        resourceIdsC5 = new int[]{2130969420, 2130969423};
        resourceIdsD5 = new int[]{2130968635, 2130968914, 2130969199, 2130969367, 2130969399, 2130969541};
        resourceIdsE5 = new int[]{2130968931, 2130969200};
        resourceIdsF5 = new int[]{2130969651, 2130969652, 2130969653};
        resourceIdsG5 = new int[]{16843093, 16843097, 16843173, 2130969290, 2130969521};
        // resourceIdsM5 has 16 entries, and resourceIdsUpperD5, assigned two statements later, has
        // eight.
        resourceIdsM5 = new int[]{2130968612, 2130968659, 2130968985, 2130969157, 2130969158, 2130969163, 2130969164, 2130969168,
                2130969169, 2130969170, 2130969182, 2130969183, 2130969184, 2130969185, 2130969194, 2130969352};
        resourceIdsUpperD5 = new int[]{2130969108, 2130969166, 2130969354, 2130969430, 2130969435, 2130969437, 2130969521, 2130969529};
        // resourceIdsUpperE5 has 36 entries, so valid positions are 0 to 35. Its first four small
        // values put 2130968697 at position 4.
        resourceIdsUpperE5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968697, 2130968954, 2130968955, 2130968973,
                2130968985, 2130969108, 2130969158, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165,
                2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
                2130969181, 2130969183, 2130969185, 2130969186, 2130969352, 2130969521, 2130969529, 2130969596,
                2130969597, 2130969598, 2130969599, 2130969758};
        resourceIdsUpperF5 = new int[]{2130968782, 2130969650};
        // resourceIdsUpperG5 has 12 entries. The single-entry arrays that follow
        // (resourceIdsUpperI5, resourceIdsUpperK5, resourceIdsUpperQ5, resourceIdsUpperR5) accept
        // only position 0.
        resourceIdsUpperG5 = new int[]{2130968959, 2130968960, 2130968961, 2130969267, 2130969341, 2130969349, 2130969404, 2130969413,
                2130969424, 2130969759, 2130969760, 2130969761};
        resourceIdsUpperH5 = new int[]{16843126, 16843465, 2130969427};
        resourceIdsUpperI5 = new int[]{2130969581};
        resourceIdsUpperJ5 = new int[]{16842972, 16843551, 2130969238, 2130969399, 2130969794};
        resourceIdsUpperK5 = new int[]{2130969322};
        resourceIdsUpperM5 = new int[]{2130969358, 2130969790};
        resourceIdsUpperN5 = new int[]{2130969429, 2130969436};
        // resourceIdsUpperO5 has 12 entries, with 2130969044 through 2130969048 as a run at
        // positions 3 to 7.
        resourceIdsUpperO5 = new int[]{16842948, 16842987, 16842993, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
                2130969201, 2130969498, 2130969561, 2130969572};
        resourceIdsUpperQ5 = new int[]{2130969151};
        resourceIdsUpperR5 = new int[]{2130968689};
        // resourceIdsUpperT5 has 13 entries and resourceIdsUpperU5 has 29. Both open with
        // 16842804.
        resourceIdsUpperT5 = new int[]{16842804, 16843087, 16843088, 2130968659, 2130968932, 2130968934, 2130968985, 2130969099,
                2130969116, 2130969408, 2130969593, 2130969594, 2130969733};
        resourceIdsUpperU5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
                2130968642, 2130968649, 2130968659, 2130968787, 2130968868, 2130968933, 2130969105, 2130969108,
                2130969116, 2130969137, 2130969198, 2130969484, 2130969485, 2130969507, 2130969508, 2130969509,
                2130969600, 2130969609, 2130969787, 2130969795};
        // resourceIdsUpperV5 has ten entries, running from 2130968896 to 2130968906 with
        // 2130968901 absent.
        resourceIdsUpperV5 = new int[]{2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968902, 2130968903, 2130968904,
                2130968905, 2130968906};
        // resourceIdsG6 has 11 entries, the first seven an unbroken run from 2130968884 to
        // 2130968890.
        resourceIdsG6 = new int[]{2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969521,
                2130969529, 2130969593, 2130969594};
        resourceIdsH6 = new int[]{16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968895, 2130969521, 2130969529};
        // resourceIdsN6 has 30 entries; valid positions are 0 to 29.
        resourceIdsN6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969106, 2130969107, 2130969192, 2130969193,
                2130969359, 2130969707, 2130969708, 2130969709, 2130969714, 2130969715, 2130969716, 2130969720,
                2130969721, 2130969722, 2130969723, 2130969724, 2130969728, 2130969729, 2130969730, 2130969763,
                2130969764, 2130969765, 2130969770, 2130969771, 2130969772};
        resourceIdsO6 = new int[]{2130969558, 2130969559, 2130969560};
        resourceIdsP6 = new int[]{16843039, 2130968610, 2130968633, 2130968656, 2130968659, 2130968660, 2130968985, 2130969342,
                2130969521, 2130969529};
        // resourceIdsUpperA6, resourceIdsUpperB6 and resourceIdsUpperC6 are short. UpperC6 repeats
        // resourceIdsH value for value.
        resourceIdsUpperA6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969462};
        resourceIdsUpperB6 = new int[]{16842960, 2130968875};
        resourceIdsUpperC6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // resourceIdsUpperD6 holds the one value that also opens resourceIdsJ and ends
        // resourceIdsI.
        resourceIdsUpperD6 = new int[]{16843161};
        resourceIdsUpperE6 = new int[]{2130968935};
        resourceIdsUpperF6 = new int[]{16843044, 16843045, 16843074, 2130969543, 2130969570, 2130969613, 2130969614, 2130969618,
                2130969717, 2130969718, 2130969719, 2130969762, 2130969774, 2130969775};
        resourceIdsUpperG6 = new int[]{2130969788};
        resourceIdsUpperH6 = new int[]{16842754, 16842994, 16843087};
        // resourceIdsUpperI6 has 27 entries, running from 2130969621 to 2130969649 with 2130969643
        // and 2130969646 absent.
        resourceIdsUpperI6 = new int[]{2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
                2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
                2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969644, 2130969645,
                2130969647, 2130969648, 2130969649};
        // resourceIdsUpperJ6 has 16 entries, of which 12 are small values ahead of the four larger
        // ones.
        resourceIdsUpperJ6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969087, 2130969096, 2130969654, 2130969703};
        resourceIdsUpperX6 = new int[]{2130969698};
        // resourceIdsUpperZ6 has 74 entries, so positions 0 to 73 are valid. Its final value,
        // 2130969608, sits at position 73.
        resourceIdsUpperZ6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968702, 2130968703,
                2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711,
                2130968712, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968915,
                2130968916, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999,
                2130969000, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014,
                2130969015, 2130969018, 2130969110, 2130969111, 2130969112, 2130969113, 2130969119, 2130969120,
                2130969121, 2130969122, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969456,
                2130969457, 2130969458, 2130969476, 2130969477, 2130969478, 2130969521, 2130969529, 2130969574,
                2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969606, 2130969607,
                2130969608};
        // resourceIdsU8 has three entries and resourceIdsY8 has 30. resourceIdsY8 repeats
        // 2130968878 through 2130968883, a run that resourceIdsA also contains.
        resourceIdsU8 = new int[]{16842804, 2130969001, 2130969002};
        resourceIdsY8 = new int[]{16842927, 16843072, 2130968720, 2130968795, 2130968796, 2130968878, 2130968879, 2130968880,
                2130968881, 2130968882, 2130968883, 2130969286, 2130969288, 2130969343, 2130969352, 2130969406,
                2130969407, 2130969462, 2130969601, 2130969603, 2130969604, 2130969734, 2130969738, 2130969739,
                2130969740, 2130969741, 2130969742, 2130969743, 2130969745, 2130969746};
        // resourceIdsZ8 has nine entries, seven of them small values before 2130968659.
        resourceIdsZ8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659, 2130969539};
        // resourceIdsUpperA8 has 11 entries. It matches the small-value prefix of
        // resourceIdsUpperJ2 with the first entry, 16843551, left out.
        resourceIdsUpperA8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840};
        // resourceIdsUpperB8 has 11 entries, and resourceIdsUpperC8 has five, which run on from
        // 2130968875.
        resourceIdsUpperB8 = new int[]{16842960, 2130968648, 2130968871, 2130968872, 2130968979, 2130969200, 2130969396, 2130969446,
                2130969573, 2130969776, 2130969778};
        resourceIdsUpperC8 = new int[]{2130968875, 2130969493, 2130969494, 2130969495, 2130969496};
        // resourceIdsUpperD8 and resourceIdsUpperE8 are short, and resourceIdsUpperF8 holds one
        // value.
        resourceIdsUpperD8 = new int[]{16842752, 16842970, 2130969431, 2130969434, 2130969705};
        resourceIdsUpperE8 = new int[]{16842964, 2130968659, 2130968660};
        resourceIdsUpperF8 = new int[]{16842948};
        // resourceIdsUpperG8 is the last assignment; once it runs, class initialization is done
        // and every field here holds its final value.
        resourceIdsUpperG8 = new int[]{16842960, 16842994, 16842995};
    }
}
