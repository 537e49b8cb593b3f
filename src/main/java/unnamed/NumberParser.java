/*
 * Parses base-10 text to Integer or Long, returning null instead of throwing for empty text, a
 * lone sign, any non-digit or a value out of range. Both methods build the number as a negative
 * total, so the minimum value, whose magnitude is one larger than the maximum, fits without
 * overflow. For positive input the sign is flipped at the end.
 */
package unnamed;

public abstract class NumberParser extends NumberParserBase {
    public static Integer parseInteger(String s) {
        int length = s.length();
        if (length == 0) {
            return null;
        }
        char first = s.charAt(0);
        int i = 0;
        boolean negative = false;
        // For positive input the total may go no lower than -Integer.MAX_VALUE; a leading '-'
        // relaxes this to Integer.MIN_VALUE.
        int limit = -2147483647;
        // '+' and '-' both sort below '0', so this branch handles signs. Any other such char, a
        // space for example, returns null, and a sign with no digits after it is rejected just
        // below.
        if (first < '0') {
            if (length == 1) {
                return null;
            }
            if (first != '+') {
                if (first != '-') {
                    return null;
                }
                i = 1;
                limit = Integer.MIN_VALUE;
                negative = true;
            } else {
                i = 1;
            }
        } else {
            negative = false;
            i = 0;
        }
        // Fast-path threshold: while the total is at least -59652323, multiplying by 10 stays
        // above -596,523,230 and cannot overflow.
        int multmin = -59652323;
        int result = 0;
        while (i < length) {
            // Character.digit also accepts non-ASCII Unicode decimal digits, not only 0 to 9.
            int digit = Character.digit((int) s.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (result >= multmin) {
                int next = result * 10;
                // Comparing next with limit + digit tests next - digit < limit without
                // overflowing.
                if (next < limit + digit) {
                    return null;
                }
                result = next - digit;
            } else {
                // multmin is replaced by limit / 10 at most once; falling below it a second time
                // means the total is too large.
                if (multmin != -59652323) {
                    return null;
                }
                // Trace for "-2147483648": after nine digits the total is -214748364, below the
                // threshold, so multmin becomes -214748364. Times 10 gives -2147483640, which is
                // not below limit + 8, and subtracting 8 gives Integer.MIN_VALUE. Without the '-',
                // the limit is one higher and the same step returns null.
                multmin = limit / 10;
                if (result < multmin) {
                    return null;
                }
                result *= 10;
                if (result < limit + digit) {
                    return null;
                }
                result -= digit;
            }
            i++;
        }
        // The total is negative here, so negative input returns it as is and positive input flips
        // the sign.
        if (negative) {
            return Integer.valueOf(result);
        }
        return Integer.valueOf(-result);
    }

    /**
     * Same scheme for long: the limit is -Long.MAX_VALUE or Long.MIN_VALUE, and
     * -256204778801521550 is the fast-path threshold below which multmin is replaced by limit /
     * 10.
     */
    public static Long parseLong(String s) {
        int length = s.length();
        if (length == 0) {
            return null;
        }
        char first = s.charAt(0);
        int i = 0;
        boolean negative = false;
        long limit = -9223372036854775807L;
        if (first < '0') {
            if (length == 1) {
                return null;
            }
            if (first != '+') {
                if (first != '-') {
                    return null;
                }
                i = 1;
                limit = Long.MIN_VALUE;
                negative = true;
            } else {
                i = 1;
            }
        } else {
            negative = false;
            i = 0;
        }
        long multmin = -256204778801521550L;
        long result = 0;
        while (i < length) {
            int digit = Character.digit((int) s.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (result >= multmin) {
                long next = result * 10L;
                if (next < limit + digit) {
                    return null;
                }
                result = next - digit;
            } else {
                if (multmin != -256204778801521550L) {
                    return null;
                }
                multmin = limit / 10L;
                if (result < multmin) {
                    return null;
                }
                result *= 10L;
                if (result < limit + digit) {
                    return null;
                }
                result -= digit;
            }
            i++;
        }
        if (negative) {
            return Long.valueOf(result);
        }
        return Long.valueOf(-result);
    }
}
