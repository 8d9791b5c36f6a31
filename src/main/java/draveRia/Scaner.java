/*
 * Turns a string into tokens for a parser. The constructor sets up the character classes and reads
 * the first token at once, so tok and sval are valid before any caller looks. Each next call
 * copies the library token into the inherited tok, sval and nval fields. It maps the keywords I,
 * ILI, AKO and ONDA to their own codes, other words to WORD and numbers to DOUBLE. Parentheses and
 * a lone '-' keep their character code. Any other character throws Greska.
 */
package draveRia;

/**
 * Tokenizer za stringove.
 * 
 */
public class Scaner extends Tokenstream {

    private java.io.StreamTokenizer strtok;

    /**
     * Pravi tokenizer od prosledjene niske.
     * @param string niska koja se tokenizuje
     */
    public Scaner(String string) {
        // The reader wraps the whole string, and setup must run before the first next, or the
        // first token would be read with the tokenizer's default syntax.
        java.io.StringReader r = new java.io.StringReader(string);
        strtok = new java.io.StreamTokenizer(r);
        setup();
        // Reads the first token in advance, so a parser can inspect tok right after construction
        // without calling next itself.
        next();
    }

    /**
     * Postavlja karaktere za tokenizer. 
     */
    private void setup() {
        // Every character starts as ordinary, so only the classes set below are special: letters,
        // digits and '_' form words, and space, tab and line breaks separate tokens.
        strtok.resetSyntax();
        // Marks digits, '.' and '-' as numeric. A '-' that is not followed by a number comes back
        // as the ordinary '-' character, which the '-' case in next handles.
        strtok.parseNumbers();
        strtok.wordChars('a', 'z');
        strtok.wordChars('A', 'Z');
        // Digits are also word characters, so a name such as x1 stays one word.
        strtok.wordChars('0', '9');
        strtok.wordChars('_', '_');
        strtok.whitespaceChars(' ', ' ');
        strtok.whitespaceChars('\t', '\t');
        strtok.whitespaceChars('\n', '\n');
        strtok.whitespaceChars('\r', '\r');
        // A '/' makes the rest of its line a comment, so that text never reaches the parser.
        strtok.commentChar('/');
    }

    @Override
    public void next() {
        // Once EOF is reached, further calls do nothing, so a parser can call next at the end
        // without error.
        if (tok == EOF) {
            return;
        }
        try {
            tok = strtok.nextToken();
            switch (tok) {
                case java.io.StreamTokenizer.TT_NUMBER:
                    nval = strtok.nval;
                    tok = DOUBLE;
                    break;
                case java.io.StreamTokenizer.TT_EOF:
                    sval = "<EOF>";
                    tok = EOF;
                    break;
                case java.io.StreamTokenizer.TT_WORD:
                    // Keyword matching is case sensitive: "ili" is a WORD, not ILI.
                    if (strtok.sval.equals("I")) {
                        sval = strtok.sval;
                        tok = I;
                    } else if (strtok.sval.equals("ILI")) {
                        sval = strtok.sval;
                        tok = ILI;
                    } else if (strtok.sval.equals("AKO")) {
                        sval = strtok.sval;
                        tok = AKO;
                    } else if (strtok.sval.equals("ONDA")) {
                        sval = strtok.sval;
                        tok = ONDA;
                    } else {
                        sval = strtok.sval;
                        tok = WORD;
                    }
                    break;
                case ')':
                    sval = ")";
                    tok = ')';
                    break;
                case '(':
                    sval = "(";
                    tok = '(';
                    break;
                case '-':
                    sval = "-";
                    tok = '-';
                    break;
                default:
                    // Any other character, such as '+', fails here. toString still sees the raw
                    // character code in tok, so the message shows that character.
                    throw new Greska("Illegal token " + this);
            }
        } catch (java.io.IOException e) {
            throw new Greska(e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Accepts both the raw tokenizer codes and the mapped codes, because the error path in
        // next calls toString before tok is mapped.
        switch (tok) {
            case EOF:
            case java.io.StreamTokenizer.TT_EOF:
                return "<EOF>";
            case DOUBLE:
            case java.io.StreamTokenizer.TT_NUMBER:
                return "" + strtok.nval;
            case java.io.StreamTokenizer.TT_WORD:
                return "" + strtok.sval;
            default:
                return "" + (char) tok;
        }
    }
}
