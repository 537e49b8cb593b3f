/*
 * Each case builds a new ExpressionParser and takes one parseExpression result, checking
 * precedence, parentheses, unary minus and a percent suffix, and which exception each kind of
 * broken input throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ExpressionParserTest {
    private static double eval(String text) {
        return new ExpressionParser(text).parseExpression();
    }

    @Test
    public void evaluatesWithPrecedenceParenthesesAndPercent() {
        assertEquals(14.0, eval("2+3*4"), 0.0);
        // Division groups to the left: (8/2)/2 is 2, whereas 8/(2/2) would be 8.
        assertEquals(2.0, eval("8/2/2"), 0.0);
        assertEquals(-6.0, eval("-2*3"), 0.0);
        assertEquals(20.0, eval("(2+3)*4"), 0.0);
        assertEquals(1.0, eval("50%*2"), 0.0);
    }

    @Test
    public void refusesBrokenInput() {
        assertThrows(IllegalArgumentException.class, () -> eval("(2+3"));
        assertThrows(NumberFormatException.class, () -> eval("+"));
    }
}
