package draveRia;

import java.io.Serializable;

/**
 * Preduslov pravila zasnovan na faktoru izvesnosti.
 * 
 */
public class Preduslov implements Serializable {

    /**
     * Created with the object, so elemList is never null for callers of getElemList.
     */
    private LstPredElem elemList = new LstPredElem();
    private double MB;
    private double MD;

    /**
     * Sets only this precondition's values; the elements in elemList are not touched.
     */
    public void setMB(double MB) {
        this.MB = MB;
    }

    public void setMD(double MD) {
        this.MD = MD;
    }

    public LstPredElem getElemList() {
        return elemList;
    }

    public double getMB() {
        return MB;
    }

    public double getMD() {
        return MD;
    }

    /**
     * Derived, not stored. Example: MB 0.7 and MD 0.2 give 0.5.
     */
    public double getDraveRia() {
        return MB - MD;
    }

    /**
     * Dodaje element preduslovu.
     * @param elem pokazivac na element koji se dodaje
     */
    public void dodajPredElem(PredElem elem) {
        elemList.dodaj(elem);
    }

    /**
     * Osvezava stanja opazanja od prosledenog opazanja.
     * @param operand operand
     */
    public void updateOpazanja(Opazanje operand) {
        elemList.updateOpazanja(operand);
    }

    /**
     * Proverava da li element poseduje zakljucak kao operand.
     * @return <code>true<code> ako element poseduje zakljucak kao operand , u suprotnom <code>false<code>
     */
    public boolean sadrziZakljucak() {
        if (elemList.sadrziZakljucak()) {
            return true;
        }
        return false;
    }

    public boolean jednako(Preduslov preduslov) {
        // Equality is decided by the element lists alone; MB and MD are not compared.
        if (elemList.jednako(preduslov.elemList)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Osvezava stanje preduslova
     */
    public void refresh() {
        // Resets the elements only; this object's own MB and MD keep their values.
        elemList.refresh();
    }

    @Override
    public String toString() {
        return elemList.toString();
    }
}
