/*
 * Base of NumberParser, which holds only static parsing helpers.
 */
package unnamed;

public abstract class NumberParserBase {
}
