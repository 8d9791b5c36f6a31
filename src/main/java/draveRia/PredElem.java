package draveRia;

/**
 * Element preduslova.
 * 
 */
public class PredElem extends Elem{

    String naziv;
    double MB;
    double MD;
    double draveRia;
    int precedence;
    boolean operator;
    boolean operand;
    boolean negacija;
    int id;

    /**
     * Shared across all instances; resetId restarts it so generated names begin again at
     * "result1".
     */
    private static int ukId = 0;

    /**
     * Resetuje identifikator.
     */
    public static void resetId() {
        ukId = 0;
    }

    /**
     * Konstruktor za kreiranje operanda.
     */
    public PredElem() {
        // Pre-increment, so the first operand after a reset gets id 1 and the name "result1". Only
        // this constructor assigns id; elements built from tokens keep id 0.
        id = ++ukId;
        naziv = "result" + id;
        operand = true;
    }

    /**
     * Kreira instancu operatora ili osnovnog elementa preduslova.
     * @param ts tokeni
     */
    public PredElem(Tokenstream ts) {
        naziv = ts.sval;
        if ("I".equals(naziv)) {
            precedence = 2;
            operator = true;
            operand = false;
        } else if ("ILI".equals(naziv)) {
            precedence = 1;
            operator = true;
            operand = false;
        } else if ("(".equals(naziv) || ")".equals(naziv)) {
            precedence = 0;
            operator = true;
            operand = false;
        } else {
            precedence = -1;
            operator = false;
            operand = true;
        }
    }

    /**
     * Kreira instancu osnovnog elementa preduslova i postavlja da li je negacija.
     * @param ts tokeni
     * @param negacija da li je negacija
     */
    public PredElem(Tokenstream ts, boolean negacija) {
        this(ts);
        this.negacija = negacija;
    }

    public String getNaziv() {
        return naziv;
    }

    public double getMB() {
        return MB;
    }

    public double getMD() {
        return MD;
    }

    public double getDraveRia() {
        return draveRia;
    }

    public int getPrecedence() {
        return precedence;
    }

    public boolean jeOperand() {
        return operand;
    }

    public boolean jeOperator() {
        return operator;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    /**
     * For a negated element the roles swap: the value given as MB is stored as MD.
     */
    public void setMB(double MB) {
        if (!negacija) {
            this.MB = MB;
        } else {
            MD = MB;
        }
    }

    /**
     * Mirror of setMB: for a negated element the value given as MD is stored as MB.
     */
    public void setMD(double MD) {
        if (!negacija) {
            this.MD = MD;
        } else {
            MB = MD;
        }
    }

    /**
     * Negation flips the sign before the split. Example: negacija with 0.4 stores -0.4, then MB 0
     * and MD 0.4. Zero falls to the else branch, giving MB 0 and MD 0.
     */
    public void setDraveRia(double draveRia) {
        if (!negacija) {
            this.draveRia = draveRia;
        } else {
            this.draveRia = draveRia * (-1);
        }

        if (this.draveRia > 0) {
            this.MB = this.draveRia;
            this.MD = 0;
        } else {
            this.MB = 0;
            this.MD = this.draveRia * (-1);
        }
    }

    public void setPrecedence(int precedence) {
        this.precedence = precedence;
    }

    /**
     * Proverava da li je elemnt zakljucak.
     * @return <code>true</code> ako je element zakljucak, u suprotnom <code>false</code>
     */
    public boolean jeZakljucak() {
        // Both conditions must hold, so an operator whose text matches a conclusion name does not
        // count.
        if (LstZaklj.instanca().dohvatiZakljSaImenom(naziv) != null && operand) {
            return true;
        }
        return false;
    }

    /**
     * Proverava da li je se elem poklapa sa prosledjenim.
     * @param elem reference na element koji se uporedjuje
     * @return <code>true</code> ako je element jednak sa prosledjenim, u suprotnom <code>false</code>
     */
    public boolean jednako(PredElem elem) {
        // Only naziv is compared; negacija and the MB, MD and draveRia values are ignored.
        if (elem.naziv.equals(naziv)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Osvezava element.
     */
    public void refresh() {
        // Clears only the computed values; naziv, negacija and the operator kind stay.
        MB = MD = draveRia = 0;
    }

    @Override
    public String toString() {
        String s = "";
        if (negacija) {
            s += "-";
        }
        s += naziv;

        return s;
    }
}
