package draveRia;

import java.util.Stack;

/**
 * Klasa za evaluaciju pravila, koriscenjem stek-a.
 */
public class Calculator{
	
	/**
	 * State is static and shared by every call, so one call's stacks and text are replaced by the
	 * next; calculate must not run twice at once.
	 */
	private static Stack<PredElem> operatorStack;
	private static Stack<PredElem> operandStack;
	private static LstPredElem lista;
	private static PredElem element;	
	
	/**
	 * Tekst koji opisuje tok izracunavanja.
	 */
	private static String text;
	
	/**
	 * Evaluacija se zasniva na koriscenju stacka za smestanje operanada i operatora, u zavisnosti od tipa tog elementa.
	 * @exception Greska u slucaju greske pri izracunavanju
	 * @param pravilo - pravilo za koje racunamo MB i MD
	 * @return tekstualni opis izracunavanja
	 */
	public static String calculate(Pravilo pravilo){
		// Runs before any PredElem for this rule is created in evaluate.
		PredElem.resetId();
		text="Računamo meru poverenja i meru nepovernja\n" +
				"pretpostavke:\n"+pravilo.getPreduslov()+"\n"+
				"pravila P"+pravilo.getRedniBroj()+":";
		lista=pravilo.getPreduslov().getElemList();
		Iterator i = new Iterator(lista);
		i.first();
		operatorStack = new Stack<PredElem>();//u stack se ubacuju operatori
		operandStack = new Stack<PredElem>();//u stack se ubacuju operandi
		// The body runs before the end test. The current item is read again after next() so the
		// loop stops as soon as the iterator has nothing left.
		do{
			element =(PredElem) i.currentItem();
			i.next();
			if (element.jeOperand()){
				operandStack.push(element);
			}
			if (element.jeOperator()){
				evaluateOperator(element);
			}
			element =(PredElem) i.currentItem();
		}while(element!=null);
		
		// Leftover operators are reduced from the top. Each takes two operands and pushes one
		// back, so a single operand remains at the end.
		while (!operatorStack.empty()) {
		    PredElem operator = operatorStack.pop();
		    // The first pop is the operand pushed last. min and max are symmetric, so the order
		    // only changes how the pair is printed.
		    PredElem left = operandStack.pop();
		    PredElem right = operandStack.pop();  
		    PredElem result = evaluate(operator,left,right);
		    operandStack.push(result);
		}	  
		PredElem result = operandStack.pop();
		text+="\nMB(eP"+pravilo.getRedniBroj()+") ="+
		"\nMB("+result+") = " +result.getMB()+
		"\nMD(eP"+pravilo.getRedniBroj()+") ="+
		"\nMD("+result+") = "+result.getMD();
		// The combined MB and MD are also stored on the rule's precondition, not only returned as
		// text.
		pravilo.getPreduslov().setMB(result.getMB());
		pravilo.getPreduslov().setMD(result.getMD());
		return text;
	}

	/**
	 * Evaluira logicke operatore I i ILI.
	 * @see PredElem#getPrecedence
	 * @param operator - operator koji se evaluira
	 */
	static void evaluateOperator(PredElem operator){
		boolean done = false;
		do {
			// An opening "(" is always pushed, whatever its precedence.
			if (operatorStack.isEmpty() || "(".equals(operator.naziv)) {
			    operatorStack.push(operator);
			    done = true;
			}
			else if (operator.getPrecedence() > operatorStack.peek().getPrecedence()) {
				//pusuje se
				operatorStack.push(operator);
				done = true;
			}
			else {
				// An operator whose precedence is not above the top's reduces the top first, so
				// equal precedence groups left to right. Popping "(" ends the loop, and the
				// incoming operator is dropped along with it.
				PredElem temp = operatorStack.pop();
				if ("(".equals(temp.naziv)) 
				{ 	done = true; }
				else {
					PredElem left = operandStack.pop();
					PredElem right = operandStack.pop();
					PredElem result = evaluate(temp,left,right);
					operandStack.push(result);
					}
				}
			} while (!done);
	}
	
	static PredElem evaluate(PredElem operator,PredElem left,PredElem right){
		PredElem result = new PredElem();
		if ("I".equals(operator.getNaziv())) {
		    result.setMB(min(left.getMB(), right.getMB())); //min je u stvari AND
		    result.setMD(max(left.getMD(), right.getMD())); //max je u stvari OR		    
		    text+="\nPošto je u pitanju konjukcija:" +
		    "\nMB("+left+" I "+right+")="+
	    	"\nmin (MB("+left+"), MB("+right+")";
		    text+="\nRačunamo MB("+result+")= "+
	    	"\nmin ("+left.getMB()+","+right.getMB()+") = "+result.getMB();
		    text+="\nRačunamo MD("+result+")= "+
	    	"\nmax ("+left.getMD()+","+right.getMD()+") = "+result.getMD()+"\n";
			}
		else if ("ILI".equals(operator.getNaziv())) {
		    result.setMB(max(left.getMB(), right.getMB())); //max je u stvari OR
		    result.setMD(min(left.getMD(), right.getMD())); //min je u stvari AND
		    text+="\nPošto je u pitanju disjunkcija:"+
		    "\nMB("+left+" ILI "+right+")="+
	    	"\nmax (MB("+left+"), MB("+right+")";
		    text+="\nRačunamo MB("+result+")= "+
	    	"\nmax (MB("+left.getMB()+"), MB("+right.getMB()+")) = "+result.getMB();
		    text+="\nRačunamo MD("+result+")= "+
	    	"\nmin (MD("+left.getMD()+"), MD("+right.getMD()+")) = "+result.getMD()+"\n";
			}
		else 
			throw new Greska("Pogrešan operator!" +
			"Nije moguće izračunati faktor izvesnosti."+operator);
		return result;
		}
	
	/**
	 * Racuna maksimum dva broja.
	 * @param a - prvi broj
	 * @param b - drugi broj
	 * @return maksimum izmedju <code>a</code> i <code>b</code>
	 */
	public static double max(double a,double b){
		// On a tie the first argument is returned.
		if(a>=b){return a;}
		else{return b;}
	}
	
	/**
	 * Racuna minimum dva broja.
	 * @param a - prvi broj
	 * @param b - drugi broj
	 * @return minimum izmedju <code>a</code> i <code>b</code>
	 */
	public static double min(double a,double b){
		if(a<=b){return a;}
		else{return b;}
	}
	
}//Calculator
