package draveRia;

/**
 * Niz tokena.
 * 
 */
public abstract class Tokenstream {

    /**
     * Own token codes are negative, so they cannot clash with single-character tokens, which use
     * the character's non-negative code.
     */
    static final int DOUBLE = -98;
    static final int WORD = -99;
    static final int EOF = -100;
    static final int AKO = -102;
    static final int ONDA = -103;
    static final int I = -104;
    static final int ILI = -105;
    public int tok;
    public double nval;
    public String sval;

    public abstract void next();

    @Override
    public abstract String toString();

    /**
     * @param errorMsg poruka o gresci koja se prikazuje korisniku
     * @return <code>IllegalArgumentException</code> sa predefinisanim porukama
     */
    public IllegalArgumentException greskaParsera(String errorMsg) {
        // Returns the exception without throwing it; the caller must throw it.
        return new Greska(errorMsg + " ali je pronađeno: " + sval);
    }
}
