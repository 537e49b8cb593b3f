/*
 * Evaluates arithmetic text by recursive descent, moving a shared pos cursor through input.
 * parseExpression handles + and -, parseTerm handles * and /, and parseFactor handles unary minus,
 * parentheses, decimal numbers and a trailing percent. Each level loops, so operators of one
 * precedence apply left to right: 2+3*4 gives 14 and 8/2/2 gives 2. Parsing stops at the first
 * character no level accepts.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;

public final class ExpressionParser {


    /**
     * The parse methods cast input to String, so only a parser built with the String constructor
     * can parse.
     */
    public final Object input;
    public int pos;
    // Set by the widget constructor: the bound widget's id and its provider.
    public int widgetId;
    public AppWidgetProviderInfo info;

    public ExpressionParser(String str) {
        this.input = str;
    }

    public ExpressionParser(int i, AppWidgetProviderInfo appWidgetProviderInfo) {
        this.input = appWidgetProviderInfo;
        this.pos = i;
        this.widgetId = i;
        this.info = appWidgetProviderInfo;
    }

    public final double parseFactor() {
        String str = (String) this.input;
        if (consume('-')) {
            // Minus binds tighter than any binary operator: -2*3 negates 2 first and then
            // multiplies, giving -6.
            return -parseFactor();
        }
        double parseExpression;
        if (consume('(')) {
            parseExpression = parseExpression();
            if (!consume(')')) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } else {
            int i = this.pos;
            // Only digits and dots are read, and whitespace is not skipped. If there are none, the
            // empty substring makes Double.parseDouble throw NumberFormatException.
            while (this.pos < str.length() && (Character.isDigit(str.charAt(this.pos)) || str.charAt(this.pos) == '.')) {
                this.pos++;
            }
            parseExpression = Double.parseDouble(str.substring(i, this.pos));
        }
        // A percent sign divides the factor by 100, so 50%*2 gives 1.0 and (50)% gives 0.5.
        if (consume('%')) {
            parseExpression /= 100.0d;
        }
        return parseExpression;
    }

    public final double parseTerm() {
        double parseFactor = parseFactor();
        while (true) {
            if (consume('*')) {
                parseFactor *= parseFactor();
            } else if (consume('/')) {
                parseFactor /= parseFactor();
            } else {
                return parseFactor;
            }
        }
    }

    public final double parseExpression() {
        double parseTerm = parseTerm();
        while (true) {
            if (consume('+')) {
                parseTerm += parseTerm();
            } else if (consume('-')) {
                parseTerm -= parseTerm();
            } else {
                return parseTerm;
            }
        }
    }

    public final boolean consume(char c) {
        int i = this.pos;
        String str = (String) this.input;
        boolean matched = i < str.length() && str.charAt(this.pos) == c;
        if (matched) {
            this.pos++;
        }
        return matched;
    }
}
