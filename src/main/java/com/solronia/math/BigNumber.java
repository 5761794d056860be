/*
 * Stores an unsigned integer of up to 256 bits as sixteen 16-bit words in a long array, with the
 * most significant word at index 0. The class offers static add, subtract, multiply, compare, and
 * divide or remainder by an int. Constructors zero the words with clear; string constructors then
 * run detectFormat before parse, and decimal parsing builds the value through multiply and add.
 * Arithmetic methods build a new BigNumber rather than changing their arguments. add and subtract
 * wrap modulo 2^256 past the top word, while multiply returns zero when a partial product would
 * land above it.
 */
package com.solronia.math;

public class BigNumber {

    private static final String[] signs = {"", ""};
    /**
     * Sixteen words of 16 bits give 256 bits; index wordCount - 1 is the least significant word.
     */
    private static final int wordCount = 16;
    private static final int invalidFormat = 0;
    private static final int DECIMAL = 1;
    private static final int HEX = 2;
    private int sign = 0;  // positive
    /**
     * Every entry is kept in 0..65535, which compare and the carry logic rely on.
     */
    private long[] words;

    public BigNumber()
    {
        if(this.words == null)
            this.words = new long[wordCount];

        clear();
    }

    /**
     * The low 16 bits of value go into the lowest word and the next 16 into the word above, and
     * higher bits are dropped. Example: 0x12345 gives words[15] = 0x2345 and words[14] = 0x1.
     */
    public BigNumber(long value)
    {
        if(this.words == null)
            this.words = new long[wordCount];

        clear();

        // up to 32 bits
        this.words[wordCount - 1] = (int)(value & 0xffff);
        this.words[wordCount - 2] = (int)((value >> 16) & 0xffff);
    }

    /**
     * Parses data as decimal when every character is a digit, otherwise as hex. An empty string,
     * or one holding a character outside 0-9, A-F and a-f, leaves the value zero.
     */
    public BigNumber(String data)
    {
        if(this.words == null)
            this.words = new long[wordCount];

        clear();

        if(data.length() == 0)
            return;

        int format = detectFormat(data);
        if(format == invalidFormat)
        {
            return;
        }

        parse(data, format);
    }

    /**
     * asFormat overrides the detected format, except that text with hex letters requested as
     * DECIMAL stays zero. Digits-only text requested as HEX is read in base 16, so "10" becomes
     * 16. Any asFormat other than DECIMAL or HEX also leaves zero, since parse handles only those
     * two.
     */
    public BigNumber(String data, int asFormat)
    {
        if(this.words == null)
            this.words = new long[wordCount];

        clear();

        if(data.length() == 0)
            return;

        int format = detectFormat(data);
        if(format == invalidFormat)
        {
            return;
        }

        if(format == HEX && asFormat == DECIMAL)
            return;

        parse(data, asFormat);
    }

    /**
     * Maps '0'-'9' to 0-9 and 'A'-'F' to 10-15, and any other character yields 0. parse
     * upper-cases its input first, so only the first two ranges are reached from there.
     */
    private int hexDigitValue(char c){
        if(c >= 0x30 && c <= 0x39)
        {
            return c - 0x30;
        }

        if(c >= 0x41 && c <= 0x46)
        {
            return (c - 0x41) + 10;
        }

        if(c >= 0x61 && c <= 0x66)
        {
            return (c - 0x41) + 10;
        }

        return 0;
    }

    /**
     * A non-digit that is a hex letter switches the result to HEX and scanning continues, while
     * any other character stops the scan with invalidFormat. Example: "12ab" gives HEX, "12g"
     * gives invalidFormat, and "0042" stays DECIMAL.
     */
    private int detectFormat(String data)
    {
        int result = DECIMAL;

        for(int i = 0; i < data.length(); ++i)
        {
            char c = data.charAt(i);

            if(c < 0x30 || c > 0x39)
            {
                result = HEX;

                if(c < 0x41 || (c > 0x46 && c < 0x61) || c > 0x66)
                {
                    result = invalidFormat;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Long division from the most significant word: each step divides the current word plus the
     * previous remainder shifted up 16 bits, so every quotient fits in a word. Example: 65536
     * (words[14] = 1) divided by 2 gives 0 remainder 1, then (1 << 16) / 2 = 32768 remainder 0. A
     * zero divisor throws ArithmeticException.
     */
    public static BigNumber divide(BigNumber n1, int divisor)
    {
        BigNumber result = new BigNumber();

        long remainder = 0, dividend;
        for(int i = 0; i < wordCount; ++i)
        {
            dividend = ((int)(n1.words[i]) & 0xffff) + (remainder << 16);

            result.words[i] = dividend / divisor;

            remainder = dividend % divisor;
        }

        return result;
    }

    /**
     * Adds from the least significant word, carrying 1 whenever a sum passes 0xFFFF, so 0xFFFF + 1
     * stores 0 and carries 1. The top word is handled after the loop and produces no carry, so the
     * sum wraps modulo 2^256.
     */
    public static BigNumber add(BigNumber s1, BigNumber s2)
    {
        BigNumber result = new BigNumber();
        long carry = 0;

        for(int i = wordCount - 1; i > 0 ; --i)
        {
            long res = s1.words[i] + s2.words[i] + carry;

            result.words[i]= res & 0xffff;
            carry = (res >> 16) & 0xffff;
        }

        long res = s1.words[0] + s2.words[0] + carry;
        result.words[0] = res & 0xffff;

        return result;
    }

    private void clear()
    {
        for(int i = 0; i < wordCount; ++i)
        {
            this.words[i] = 0;
        }
    }

    /**
     * The hex branch adds into the existing words, so they must already be cleared, as every
     * constructor does before calling this.
     */
    private void parse(String str, int asFormat)
    {
        str = str.toUpperCase();

        // Horner's scheme computes result = result * 10 + digit for each character, so "42" goes
        // 0, then 4, then 42. Each digit is its character code minus '0', wrapped in a one-word
        // BigNumber by the long constructor.
        if(asFormat == DECIMAL)
        {
            BigNumber result = new BigNumber();
            BigNumber multiplicand = new BigNumber();

            multiplicand.words[wordCount - 1] = 10;
            for(int i = 0; i < str.length(); ++i)
            {                
                result = BigNumber.multiply(result, multiplicand);
                result = BigNumber.add(result, new BigNumber(str.charAt(i) - 0x30));
            }

            for(int i = 0; i < wordCount ; ++i)
                this.words[i] = result.words[i];
        }

        // Reads digits from the right, four per word, starting at the least significant word, with
        // each digit shifted by 4 * (j % 4) bits. Example: "1A2B3" sets words[15] = 0x2AB3 and
        // words[14] = 0x1. After 64 digits, any leftmost ones are ignored.
        if(asFormat == HEX)
        {
            for(int i = wordCount - 1, j = 0; j < str.length(); ++j)
            {
                 int hValue = hexDigitValue(str.charAt(str.length() - j - 1));
                 this.words[i] += (hValue << ((j % 4) * 4));

                 if((j % 4) == 3)
                 {
                     // all words are filled, ignore the remaining digits
                     if(i == 0)
                         return;

                     --i;
                 }
            }
        }
    }

    /**
     * Runs the same long division as divide but keeps only the final remainder, so 17 with divisor
     * 5 returns 2. The quotient words are computed and discarded.
     */
    public static int remainder(BigNumber n1, int divisor)
    {
        BigNumber result = new BigNumber();

        long remainder = 0, dividend;
        for(int i = 0; i < wordCount; ++i)
        {
            dividend = ((int)(n1.words[i]) & 0xffff) + (remainder << 16);

            result.words[i] = dividend / divisor;

            remainder = dividend % divisor;
        }

        return (int) remainder;
    }

    /**
     * Subtracts from the least significant word with a borrow: a negative word result gets 65536
     * added and borrows 1 from the next word, so 0 - 1 stores 0xFFFF. When s2 exceeds s1 the top
     * word also wraps, giving s1 - s2 modulo 2^256.
     */
    public static BigNumber subtract(BigNumber s1, BigNumber s2)
    {
        BigNumber result = new BigNumber();
        long carry = 0;

        for(int i = wordCount - 1; i > 0; --i)
        {
            long res = s1.words[i] - s2.words[i] - carry;
            result.words[i] =  (res < 0)? res + 65536 : res ;
            carry = (res >= 0)? 0 : 1;
        }

        long res = s1.words[0] - s2.words[0] - carry;
        result.words[0] = (res < 0)? res + 65536 : res ;

        return result;
    }

    /**
     * With every word in 0..65535, the first differing word from index 0 decides the order, and
     * the method returns 1, -1 or 0.
     */
    public static int compare(BigNumber n1, BigNumber n2)
    {
        for(int i = 0; i < wordCount; ++i)
        {
            if(n1.words[i] > n2.words[i])
                return 1;

            if(n1.words[i] < n2.words[i])
                return -1;
        }

        return 0;
    }

    /**
     * Schoolbook multiplication: word i of n1 times word j of n2 has weight 2^(16 * (30 - i - j)),
     * so its low half belongs in word i + j - 15 and its high half one word higher, at i + j - 16.
     * Each partial product goes into a temporary BigNumber, which is then added to the running
     * result.
     */
    public static BigNumber multiply(BigNumber n1, BigNumber n2)
    {
        BigNumber result = new BigNumber();

        for(int i = 0; i < wordCount; ++i)
        {
            if(n1.words[i] != 0)
            {
                for(int j = 0; j < wordCount; ++j)
                {
                    if(n2.words[j] != 0)
                    {
                        // the low half of the product goes to word i + j - (wordCount - 1)
                        int overflow = (i + j);

                        // When i + j is below 15, even the low half would sit above the top word,
                        // so the whole result becomes zero.
                        if(overflow < wordCount - 1)
                            return new BigNumber();

                        BigNumber res = new BigNumber();
                        long pdt = n1.words[i] * n2.words[j];
                        
                        res.words[overflow - (wordCount - 1)] = pdt & 0xffff;

                        // At i + j = 15 the low half lands in word 0, and a nonzero high half has
                        // no word left, which also yields zero.
                        if(overflow < wordCount && pdt > 65535)
                            return new BigNumber();

                        if(overflow >= wordCount)
                            res.words[overflow - wordCount] = (pdt >> 16) & 0xffff;

                        result = add(result, res);
                    }
                }
            }
        }

        return result;
    }


    /**
     * Index 0 is the most significant word, and an index outside 0..15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getWord(int index)
    {
        return (int)(this.words[index] & 0xffff);
    }

    /**
     * Writes the signs entry chosen by sign, then every word from index 0 down, giving 64 hex
     * characters with leading zeros kept; 42 ends in 002A.
     */
    @Override
    public String toString()
    {
        String result = (this.sign >= 0)? signs[1] : signs[0];

        for(int i = 0; i < wordCount; ++i)
        {
            // each word holds 16 bits, written as four hex digits
            long n = this.words[i] & 0xf000;
            n = n >> 12;
            // Nibble values 0-9 map to '0'-'9' and values 10-15 to 'A'-'F'.
            result += (char)((n < 10)? 0x30 + n : 0x41 + (n - 10));

            n = this.words[i] & 0x0f00;
            n = n >> 8;
            result += (char)((n < 10)? 0x30 + n : 0x41 + (n - 10));

            n = this.words[i] & 0x00f0;
            n = n >> 4;
            result += (char)((n < 10)? 0x30 + n : 0x41 + (n - 10));

            n = this.words[i] & 0x000f;
            result += (char)((n < 10)? 0x30 + n : 0x41 + (n - 10));
        }

        return result;
    }

}
