/*
 * Checks BigNumber against java.math.BigInteger. Each expected value is computed with BigInteger
 * and rendered by hex() into the 64-digit uppercase hex form that BigNumber.toString is expected
 * to return. The tests cover parsing, add, subtract, multiply, divide with remainder, and compare,
 * including carries and wrap-around at 2^256.
 */
package com.solronia.math;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class BigNumberTest {

    private static final BigInteger WRAP = BigInteger.ONE.shiftLeft(256);

    private static String hex(BigInteger value) {
        // Reduces modulo 2^256 and left-pads with zeros to 64 digits. Example: 1 − 0xFFFFFFFFFFFF
        // becomes 52 F digits followed by "000000000002".
        return String.format("%64s", value.mod(WRAP).toString(16).toUpperCase()).replace(' ', '0');
    }

    private static BigNumber big(BigInteger value) {
        // Feeds the value as hex with mode 2, which the parsing test shows reads hex digits:
        // "10000" with 2 is 0x10000.
        return new BigNumber(value.toString(16), 2);
    }

    @Test
    public void parsesDecimalHexAndLong() {
        // 10^74 is below 2^256 (about 1.16×10^77), so this long decimal must parse without
        // wrapping.
        String seventyFiveDigits = "1" + "0".repeat(74);
        // 65535, 65536 and 65539 sit on the 16-bit boundary, and 4294967296 is 2^32, so carries
        // between digit groups are exercised.
        for (String decimal : new String[]{"65535", "65536", "65539", "4294967296", "123456789012345678901234567890", seventyFiveDigits}) {
            assertEquals(decimal, hex(new BigInteger(decimal)), new BigNumber(decimal).toString());
        }
        // Without a mode argument, a string with hex letters is expected to read as hex.
        assertEquals(hex(new BigInteger("1A2B3C4D5E", 16)), new BigNumber("1a2b3c4d5e").toString());
        assertEquals(hex(BigInteger.valueOf(0x10000)), new BigNumber("10000", 2).toString());
        assertEquals(hex(BigInteger.valueOf(4294967295L)), new BigNumber(4294967295L).toString());
        // Mode 1 and a leading minus sign are both expected to yield zero.
        assertEquals(hex(BigInteger.ZERO), new BigNumber("FF", 1).toString());
        assertEquals(hex(BigInteger.ZERO), new BigNumber("-5").toString());
    }

    @Test
    public void addsAndSubtractsWithCarryAndWrap() {
        BigInteger a = new BigInteger("FFFFFFFFFFFF", 16), b = BigInteger.ONE;
        assertEquals(hex(a.add(b)), BigNumber.add(big(a), big(b)).toString());
        assertEquals(hex(a.subtract(b)), BigNumber.subtract(big(a), big(b)).toString());
        // Subtracting the larger value must wrap modulo 2^256, not go negative.
        assertEquals(hex(b.subtract(a)), BigNumber.subtract(big(b), big(a)).toString());
    }

    @Test
    public void multipliesUpToTheTopWord() {
        BigInteger[][] cases = {
                {BigInteger.valueOf(300), BigInteger.valueOf(300)},
                {new BigInteger("FFFFFFFF", 16), new BigInteger("FFFFFFFF", 16)},
                {BigInteger.ONE.shiftLeft(240), BigInteger.ONE},
                {BigInteger.ONE.shiftLeft(128), BigInteger.ONE.shiftLeft(112).multiply(BigInteger.valueOf(3))},
        };
        for (BigInteger[] c : cases) {
            assertEquals(hex(c[0].multiply(c[1])), BigNumber.multiply(big(c[0]), big(c[1])).toString());
        }
    }

    @Test
    public void dividesWithRemainderForLargeDivisors() {
        BigInteger[] dividends = {new BigInteger("FFFFFFFF", 16), BigInteger.TEN.pow(12), BigInteger.valueOf(1000000)};
        // 65537 and 100000 exceed 16 bits. Example: 0xFFFFFFFF / 65537 = 65535 with remainder 0,
        // and 10^6 / 7 = 142857 with remainder 1.
        for (int divisor : new int[]{7, 40000, 65537, 100000}) {
            for (BigInteger n : dividends) {
                BigInteger[] qr = n.divideAndRemainder(BigInteger.valueOf(divisor));
                assertEquals(n + "/" + divisor, hex(qr[0]), BigNumber.divide(big(n), divisor).toString());
                assertEquals(n + "%" + divisor, qr[1].intValue(), BigNumber.remainder(big(n), divisor));
            }
        }
    }

    @Test
    public void compares() {
        assertEquals(0, BigNumber.compare(new BigNumber("65536"), new BigNumber(65536L)));
        assertEquals(-1, BigNumber.compare(new BigNumber("65535"), new BigNumber("65536")));
        // "FFFF" read as hex is 65535, so 0x10000 compares greater.
        assertEquals(1, BigNumber.compare(new BigNumber("10000", 2), new BigNumber("FFFF")));
    }
}
