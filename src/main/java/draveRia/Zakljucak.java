package draveRia;

/**
 * Zakljucak.
 * 
 */
public class Zakljucak extends Elem {

    private String naziv;
    /**
     * Starts at -2, while refresh sets 1, so code reading draveRia before the first refresh sees
     * -2.
     */
    private double draveRia = -2;
    private double MB = 0;
    private double MD = 0;
    private boolean selektovan = false;
    private int redniBroj = 0;
    /**
     * Starts at 1, not 0, here and in refresh; each povecajBrojPkojaVodeDoZ call adds one.
     */
    private int brojPkojaVodeDoZ = 1;
    private String obradjenaPravila = "";
    // da li je faktor izvsnosti zakljucka vec izracunat
    private boolean izracunatFI = false;

    public Zakljucak(Tokenstream ts) {
        naziv = ts.sval;
    }

    public String getNaziv() {
        return naziv;
    }

    public double getDraveRia() {
        return draveRia;
    }

    public double getMB() {
        return MB;
    }

    public double getMD() {
        return MD;
    }

    public boolean getSelektovan() {
        return selektovan;
    }

    public int getRedniBroj() {
        return redniBroj;
    }

    public int getBrojPkojaVodeDoZ() {
        return brojPkojaVodeDoZ;
    }
    public String getObradjenaPravila() {
        return obradjenaPravila;
    }

    public boolean getIzracunatFI() {
        return izracunatFI;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public void setDraveRia(double draveRia) {
        this.draveRia = draveRia;
    }

    public void setMB(double MB) {
        this.MB = MB;
    }

    public void setMD(double MD) {
        this.MD = MD;
    }

    public void setSelektovan(boolean selektovan) {
        this.selektovan = selektovan;
    }

    public void setRedniBroj(int redniBroj) {
        this.redniBroj = redniBroj;
    }

    public void setBrojPkojaVodeDoZ(int BrojPkojaVodeDoZ) {
        brojPkojaVodeDoZ = BrojPkojaVodeDoZ;
    }

    public void setObradjenaPravila(String obradjenaPravila) {
        this.obradjenaPravila = obradjenaPravila;
    }

    public void setIzracunatFI(boolean izracunatFI) {
        this.izracunatFI = izracunatFI;
    }
    
    /**
     *  Dodaj obradjeno pravilo u niz
     * @param s oznaka pravila koja se nadovezuje
     */
    public void dodajObradjenoPravilo(String s) {
        // Appends with no separator, so any separator between rule labels must be part of s.
        obradjenaPravila += s;
    }

    /**
     * Povecaj broj pravila koja vode ka zakljucku.
     */
    public void povecajBrojPkojaVodeDoZ(){
        brojPkojaVodeDoZ++;
    }

    /**
     * Osvezava stanje elementa.
     */
    public void refresh() {
        // Restores every field to its reset value, clears the inherited next link, and leaves
        // naziv unchanged. draveRia becomes 1 here, not the initial -2.
        draveRia = 1;
        MB = MD = 0;
        next = null;
        selektovan = false;
        redniBroj = 0;
        brojPkojaVodeDoZ = 1;
        obradjenaPravila = "";
        izracunatFI = false;
    }

    @Override
    public String toString() {
        return naziv;
    }
}
