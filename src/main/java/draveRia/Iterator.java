package draveRia;

/**
 * Klasa <b>Iterator</b> predstavlja realizaciju iteratora.
 *
 */

public class Iterator
{
	/** Iterritbilna struktura */
	private Lista lista;
	
	/** Elemenat na koji trenutno ukazuje iterator */
	private Elem currentItem;

	/** Konstruktor koji uzima kao argument listu. */
	public Iterator(Lista lista)
	{
		this.lista=lista;
	}

	/** Ova metoda pozicionira iterator na prvi elemenat u datoj listi. */
	public Elem first()
	{
		// On an empty list this returns null and isDone() becomes true.
		return currentItem=lista.prvo;
	}

	/** Pozicionira iterator na sledeci elemenat */
	public Elem next()
	{
		// Once finished, or before first() is called, next returns null instead of throwing.
		if(!isDone())
				return currentItem=currentItem.next;
		return null;
	}

	/** Ova metoda vraca <b>true</b> ako je iterator na kraju
	 *  strukture, inace vraca <b>false</b>.
	 */
	 public boolean isDone()
	 {
	 	if(currentItem==null)
			return true;
	 	return false;
	 }

	 /**
	  * Ova metoda vraca trenutno elemenat.
	  */
	 public Elem currentItem()
	 {
		 return currentItem;
	 }
}
