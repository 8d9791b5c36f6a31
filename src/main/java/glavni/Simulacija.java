/*
 * Steps a simulation back, forward or to either end, and saves or loads it.
 */
package glavni;

public interface Simulacija {
	public void naPocetak();
	public void naKraj();
	public void korakNapred();
	public void korakNazad();
	
	public void snimi(String putanjaFajla);
	public void ucitaj(String putanjaFajla);
}
