/*
 * Builds the entry list of a derived election class by drawing horses from the placings of other
 * classes rather than from direct registration. populate clears the current entries and dispatches
 * on the class type to one populate method. Best In Show variants scan every ordinary Championship
 * in the ShowWindow's list. Champion variants scan this class's own championship. Most variants
 * first try the winner, then the reserve of already decided election classes, and fall back to
 * walking ordinary classes in placing order. Every variant adds through addEnteredHorse on this
 * object, so a helper called with another championship still fills this class.
 */
package NorriNor;

import java.util.Enumeration;
import java.util.Vector;

public class ElectionClass extends ShowClass {
	/**
	 * Type codes come back from getShowClassType and pick both the display name and the populate
	 * strategy: codes 1 to 5 draw from every championship, codes 6 to 10 from this class's own
	 * championship.
	 */
	public static final int ELECTION_BIS = 1;
	public static final int ELECTION_BIS_RESERV = 2;
	public static final int ELECTION_BIS_MINI = 3;
	public static final int ELECTION_BIS_NOVIS = 4;
	public static final int ELECTION_BIS_OPPOSITE_GENDER = 5;
	public static final int ELECTION_CHAMPION = 6;
	public static final int ELECTION_CHAMPION_RESERV = 7;
	public static final int ELECTION_CHAMPION_MINI = 8;
	public static final int ELECTION_CHAMPION_NOVIS = 9;
	public static final int ELECTION_CHAMPION_OPPOSITE_GENDER = 10;



	/**
	 * The name is derived from the type code, so a code outside 1 to 10 gives an empty name.
	 */
	public ElectionClass(int electionType, Championship ch) {
		init(electionType, ch, getElectionClassName(electionType));
	}

	@Override
	public boolean isElectionClass() {
		return true;
	}
	/**
	 * Clears the placings in every judgement before clearing the entry list; populate calls this
	 * first so a rerun starts empty instead of adding to earlier entries.
	 */
	public void removeAllHorses() {
		Enumeration keys = getJudgementKeys();
		while (keys.hasMoreElements()) {
			ShowClassJudgement jdg = getShowClassJudgement((String) keys.nextElement());
			if (jdg != null) {
				jdg.removeAllHorses();
			}
		}
		enteredHorses.clear();
	}

	/**
	 * Needs a Best In Show winner whose horse is found in the registry, otherwise nothing is
	 * entered. If the Best In Show reserve is of the opposite gender, it alone is entered.
	 * Otherwise each ordinary championship contributes its champion, else its reserve champion,
	 * else its opposite-gender election winner. Failing all three, the highest placed qualifying
	 * horse from each of its ordinary classes is entered, so one championship can add several
	 * horses.
	 */
	private void populateBestInShowOppositeGender(String registryName, Vector championships) {
		ShowClassEntry sce;
		Horse aHorse;
		Horse bisH;
		ShowClass ec;

		ec = championship.getElectionClass(ELECTION_BIS); // Vald Best in show
		// Index 0 of the "tot" placings is the top placed entry; a missing election class and an
		// empty placing both end the search here.
		sce = ec != null ? ec.getPlaced("tot", 0) : null;
		if (sce == null) { return; }
		bisH = Horse.getHorse(registryName, sce.getHorse());
		if (bisH == null) { return; }

		ec = championship.getElectionClass(ELECTION_BIS_RESERV); // Vald Reserv Best in show
		sce = ec != null ? ec.getPlaced("tot", 0) : null;
		aHorse = sce != null ? Horse.getHorse(registryName, new Integer(sce.getHorse())) : null;
		if (aHorse != null && oppositeGenders(bisH, aHorse)) { // Om reserven är av motsatt kön mot Best in show, ta den
			addEnteredHorse(sce.horse);
			return;
		}

		for (int i = 0;i < championships.size();i++) {
			Object ch = championships.elementAt(i);
			// Skips non-Championship elements and BestInShow objects, so only ordinary
			// championships contribute.
			if (!(ch instanceof Championship) || ch instanceof BestInShow) continue;
			Championship cs = (Championship)ch;

			boolean foundInClass = false;
			ec = cs.getElectionClass(ELECTION_CHAMPION); // Vald Champion
			if (ec != null) {
				sce = ec.getPlaced("tot", 0);
				aHorse = sce != null ? Horse.getHorse(registryName, sce.getHorse()) : null;
				// The id check keeps the Best In Show horse itself from being entered a second
				// time.
				if (aHorse != null && sce.getHorse() != bisH.getIdNumber() && oppositeGenders(bisH, aHorse)) {
					addEnteredHorse(sce.horse);
					foundInClass = true;
				} else {
					ec = cs.getElectionClass(ELECTION_CHAMPION_RESERV); // Vald Reserv Champion
					sce = ec != null ? ec.getPlaced("tot", 0) : null;
					aHorse = sce != null ? Horse.getHorse(registryName, sce.getHorse()) : null;

					if (aHorse != null && sce.getHorse() != bisH.getIdNumber() && oppositeGenders(bisH, aHorse)) { // Om hästen är av motsatt kön mot Best in show, ta den
						addEnteredHorse(sce.horse);
						foundInClass = true;
					}
				}
			}
			// Reached when the championship has no Champion class or neither its champion nor its
			// reserve qualified.
			if (!foundInClass) {
				ec = cs.getElectionClass(ELECTION_CHAMPION_OPPOSITE_GENDER); // Opposite gender placering i champion klassen
				sce = ec != null ? ec.getPlaced("tot", 0) : null;
				aHorse = sce != null ? Horse.getHorse(registryName, new Integer(sce.getHorse())) : null;
				if (aHorse != null && sce.getHorse() != bisH.getIdNumber() && oppositeGenders(bisH, aHorse)) { // Om hästen är av motsatt kön mot Best in show, ta den
					addEnteredHorse(sce.horse);
					foundInClass = true;
				}
			}
			if (!foundInClass) {
				for (int j = 0;j < cs.getNumberOfClasses();j++) {
					ShowClass sc = cs.getClass(j);
					if (sc instanceof ElectionClass) continue;

					boolean foundInClass2 = false;
					// After a match the loop keeps running but skips every later placing, so each
					// class yields only its highest placed qualifying horse.
					for (int k = 0;k < sc.getNumberOfPlaced("tot");k++) {
						if (foundInClass2) continue;
						sce = sc.getPlaced("tot", k);
						aHorse = Horse.getHorse(registryName, sce.getHorse());
						if (aHorse != null && aHorse.getIdNumber() != bisH.getIdNumber() && oppositeGenders(bisH, aHorse)) {
							addEnteredHorse(sce.horse);
							foundInClass2 = true;
						}
					}
				}
			}
		}
	}

	/**
	 * A horse qualifies when its owner under registryName reports isNovice. Tries the Best In Show
	 * winner, then the reserve, and stops at the first one that qualifies. Otherwise each ordinary
	 * championship gives the winner of its Champion Novis class.
	 */
	private void populateBestInShowNovice(String registryName, Vector championships) {
		ShowClassEntry sce;
		Horse aHorse;
		ShowClass ec;

		ec = championship.getElectionClass(ELECTION_BIS); // Vald Best in show
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce == null ? null : Horse.getHorse(registryName, new Integer(sce.getHorse()));
			if (aHorse != null) {
				Owner anOwner = aHorse.getOwner(registryName);
				if (anOwner != null && anOwner.isNovice()) {
					addEnteredHorse(sce.horse);
					return;
				}
			}
		}

		ec = championship.getElectionClass(ELECTION_BIS_RESERV); // Vald Reserv Best in show
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce == null ? null : Horse.getHorse(registryName, new Integer(sce.getHorse()));
			if (aHorse != null) {
				Owner anOwner = aHorse.getOwner(registryName);
				if (anOwner != null && anOwner.isNovice()) {
					addEnteredHorse(sce.horse);
					return;
				}
			}
		}

		for (int i = 0;i < championships.size();i++) {
			Object ch = championships.elementAt(i);
			if (!(ch instanceof Championship) || ch instanceof BestInShow) continue;

			Championship cs = (Championship)ch;
			ec = cs.getElectionClass(ELECTION_CHAMPION_NOVIS);
			// Without a Champion Novis class, the novice search is rerun inside that championship.
			// The horses it finds land in this class because addEnteredHorse acts on this object.
			if(ec == null){				//kolla gamla vinnare!
				populateChampionNovice(registryName, cs);
			}else{
				sce = ec.getPlaced("tot", 0);
				if(sce != null) addEnteredHorse(sce.horse);
			}

		}
	}


	/**
	 * Same order as the novice search, but a horse qualifies by model size 1 or 2. For example,
	 * size 2 passes, while sizes 0 and 3 fail the > 0 and < 3 test.
	 */
	private void populateBestInShowMini(String registryName, Vector championships) {
		ShowClassEntry sce;
		Horse aHorse;
		ShowClass ec;

		ec = championship.getElectionClass(ELECTION_BIS); // Vald Best in show
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce != null ? Horse.getHorse(registryName, new Integer(sce.getHorse())) : null;
			if (aHorse != null && aHorse.getModelSize() > 0 && aHorse.getModelSize() < 3) {
				addEnteredHorse(sce.horse);
				return;
			}
		}

		ec = championship.getElectionClass(ELECTION_BIS_RESERV); // Vald Reserv Best in show
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce != null ? Horse.getHorse(registryName, new Integer(sce.getHorse())) : null;
			if (aHorse != null && aHorse.getModelSize() > 0 && aHorse.getModelSize() < 3) {
				addEnteredHorse(sce.horse);
				return;
			}
		}

		for (int i = 0;i < championships.size();i++) {
			Object ch = championships.elementAt(i);
			if (!(ch instanceof Championship) || ch instanceof BestInShow) continue;
			Championship cs = (Championship)ch;

			ec = cs.getElectionClass(ELECTION_CHAMPION_MINI);
			// Without a Champion Mini class, the mini search is repeated inside that championship,
			// entering its results here.
			if(ec == null){				//kolla gamla vinnare!
				populateChampionMini(registryName, cs);
			}else{
				sce = ec.getPlaced("tot", 0);
				if(sce != null) addEnteredHorse(sce.horse);
			}
		}
	}

	/**
	 * Each ordinary championship gives the winner of its Champion class. If it has none, the top
	 * placed horse of each of its ordinary classes is entered instead.
	 */
	private void populateBestInShow(Vector championships) {
		ShowClassEntry sce;
		ShowClass ec;

		for (int i = 0;i < championships.size();i++) {
			Object ch = championships.elementAt(i);
			if (!(ch instanceof Championship) || ch instanceof BestInShow) continue;
			Championship cs = (Championship)ch;

			ec = cs.getElectionClass(ELECTION_CHAMPION);
			if(ec == null){				//kolla gamla vinnare!
				populateChampion(cs);
			}else{
				sce = ec.getPlaced("tot", 0);
				if(sce != null) addEnteredHorse(sce.horse);
			}
		}
	}


	/**
	 * Enters the top placed horse of every ordinary class of the given championship. Election
	 * classes are skipped so that derived results do not feed back in.
	 */
	private void populateChampion(Championship ch) {
		ShowClassEntry sce;

		for(int i = 0; i < ch.getNumberOfClasses();i++){			//gå igenom klasserna
			ShowClass cs = ch.getClass(i);
			if(cs instanceof ElectionClass) continue;				//om det är en Election klass strunta i den

			sce = cs.getPlaced("tot", 0);		//annars ta bara första placerad och lägg in i Championatet
			if(sce != null) addEnteredHorse(sce.horse);
		}
	}



	/**
	 * Takes the champion if its model size is 1 or 2, else the reserve champion. Otherwise it
	 * enters the highest placed qualifying horse from each ordinary class, which can give several
	 * entries.
	 */
	private void populateChampionMini(String registryName, Championship ch){
		Horse aHorse;
		ShowClass ec;
		ShowClassEntry sce;


		ec = ch.getElectionClass(ELECTION_CHAMPION); // Vald Champion
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce == null ? null : Horse.getHorse(registryName, new Integer(sce.getHorse()));
			if (aHorse != null && aHorse.getModelSize() > 0 && aHorse.getModelSize() < 3) {
				addEnteredHorse(sce.horse);
				return;
			}
		}

	    ec = ch.getElectionClass(ELECTION_CHAMPION_RESERV); // Vald Reserv Champion
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce == null ? null : Horse.getHorse(registryName, new Integer(sce.getHorse()));
			if (aHorse != null && aHorse.getModelSize() > 0 && aHorse.getModelSize() < 3) {
				addEnteredHorse(sce.horse);
				return;
			}
		}

		for (int i = 0;i < ch.getNumberOfClasses();i++) {			//gå igenom klasser i Championatet
			ShowClass cs = ch.getClass(i);
			if(cs instanceof ElectionClass) continue;				//om det är en Election klass strunta i den

			boolean foundInClass = false;							//Annars ta Mini-häst med högst placering (g igenom alla placerade)
			for(int j = 0;j < cs.getNumberOfPlaced("tot");j++) {
				if (foundInClass) continue;
				ShowClassEntry sce2 = cs.getPlaced("tot", j);
				aHorse = Horse.getHorse(registryName, sce2.getHorse());
				if (aHorse != null && aHorse.getModelSize() > 0 && aHorse.getModelSize() < 3) {
					addEnteredHorse(sce2.horse);
					foundInClass = true;
				}
			}
		}
	}

	/**
	 * Takes the champion if its owner is a novice, else the reserve champion. Otherwise it enters
	 * the highest placed horse with a novice owner from each ordinary class.
	 */
	private void populateChampionNovice(String registryName, Championship ch){
		Horse aHorse;
		ShowClass ec;
		ShowClassEntry sce;

		ec = ch.getElectionClass(ELECTION_CHAMPION); // Vald Champion
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce == null ? null : Horse.getHorse(registryName, new Integer(sce.getHorse()));
			if (aHorse != null) {
				Owner anOwner = aHorse.getOwner(registryName);
				if (anOwner != null && anOwner.isNovice()) {
					addEnteredHorse(sce.horse);
					return;
				}
			}
		}

	    ec = ch.getElectionClass(ELECTION_CHAMPION_RESERV); // Vald Reserv Champion
		if (ec != null) {
			sce = ec.getPlaced("tot", 0);
			aHorse = sce == null ? null : Horse.getHorse(registryName, new Integer(sce.getHorse()));
			if (aHorse != null) {
				Owner anOwner = aHorse.getOwner(registryName);
				if (anOwner != null && anOwner.isNovice()) {
					addEnteredHorse(sce.horse);
					return;
				}
			}
		}

		for (int i = 0;i < ch.getNumberOfClasses();i++) {			//gå igenom klasser i Championatet
			ShowClass cs = ch.getClass(i);
			if(cs instanceof ElectionClass) continue;				//om det är en Election klass strunta i den

			boolean foundInClass = false;							//Annars ta novis-häst med högst placering (g igenom alla placerade)
			for(int j = 0;j < cs.getNumberOfPlaced("tot");j++) {
				if (foundInClass) continue;
				ShowClassEntry sce2 = cs.getPlaced("tot", j);
				aHorse = Horse.getHorse(registryName, sce2.getHorse());
				if (aHorse != null) {
					Owner anOwner = aHorse.getOwner(registryName);
					if (anOwner != null && anOwner.isNovice()) {
						addEnteredHorse(sce2.horse);
						foundInClass = true;
					}
				}
			}
		}
	}

	/**
	 * If the first horse passes isStallion(true), the second must be a mare; otherwise the second
	 * must not be a mare. For example, stallion and mare gives true, and mare and mare gives
	 * false.
	 */
	private boolean oppositeGenders(Horse aHorse, Horse anotherHorse) {
		return aHorse.isStallion(true) ? anotherHorse.isMare() : !anotherHorse.isMare();
	}

	/**
	 * Works within this class's championship and needs a champion found in the registry. The
	 * reserve champion is entered alone when it is of the opposite gender. Otherwise each ordinary
	 * class gives its highest placed opposite-gender horse other than the champion.
	 */
	private void populateChampionOppositeGender(String registryName) {
		ShowClassEntry sch;
		Horse chHorse;
		ShowClass ch;

		ch = championship.getElectionClass(ELECTION_CHAMPION); // Vald Champion
		sch = ch != null ? ch.getPlaced("tot", 0) : null;
		chHorse = sch != null ? Horse.getHorse(registryName, new Integer(sch.getHorse())) : null;
		if (chHorse == null) { return; }

		ShowClassEntry schR;
		Horse chHorseRes;
		ShowClass chR;

		chR = championship.getElectionClass(ELECTION_CHAMPION_RESERV); // Reserv Champion
		schR = chR != null ? chR.getPlaced("tot", 0) : null;
		chHorseRes = schR != null ? Horse.getHorse(registryName, new Integer(schR.getHorse())) : null;

		if (chHorseRes != null && oppositeGenders(chHorse, chHorseRes)) { // Om reserven är av motsatt kön mot championen, ta den
			addEnteredHorse(schR.getHorse());
			return;
		}

		for (int i = 0;i < championship.getNumberOfClasses();i++) {
			ShowClass cs = championship.getClass(i);
			if (cs instanceof ElectionClass) continue;

			boolean foundInClass = false;
			for(int j = 0;j < cs.getNumberOfPlaced("tot");j++) {
				if (foundInClass) continue;
				ShowClassEntry sce = cs.getPlaced("tot", j);
				Horse aHorse = Horse.getHorse(registryName, sce.getHorse());
				if (aHorse != null && aHorse.getIdNumber() != chHorse.getIdNumber() && oppositeGenders(chHorse, aHorse)) { // Första häst av motsatt kön mot championen
					addEnteredHorse(sce.horse);
					foundInClass = true;
				}
			}
		}
	}

	/**
	 * Needs a Best In Show winner. A championship with a Champion class gives its champion, or its
	 * reserve champion when the champion is the Best In Show horse. A championship without one
	 * gives the winner of each ordinary class, or the second placed horse when the winner is the
	 * Best In Show horse.
	 */
	private void populateBestInShowReserv(Vector championships) {

		ShowClassEntry sce,bise;
		ShowClass bis;

		bis = championship.getElectionClass(ELECTION_BIS); // Vald Best in show
		bise = bis != null ? bis.getPlaced("tot", 0) : null;
		if (bise == null) { return; }

		for (int i = 0;i < championships.size();i++) {
			Object ch = championships.elementAt(i);
			if (!(ch instanceof Championship) || ch instanceof BestInShow) continue;
			Championship cs = (Championship)ch;

			ElectionClass ec = cs.getElectionClass(ELECTION_CHAMPION);

			if(ec == null){
				for(int j = 0; j < cs.getNumberOfClasses();j++){
					ShowClass sc = cs.getClass(j);

					if(sc instanceof ElectionClass) continue;

					sce = (sc.getPlaced("tot", 0));
					if(sce != null){
						// If this class's winner is the Best In Show horse, index 1 is taken
						// instead. A null second place enters nothing for this class.
						if(sce.horse == bise.horse) sce = (sc.getPlaced("tot", 1));
						if(sce != null) addEnteredHorse(sce.horse);
					}
				}
			}else{
				sce = ec.getPlaced("tot", 0);

				if(sce != null && sce.getHorse() == bise.getHorse()){
					ec = cs.getElectionClass(ELECTION_CHAMPION_RESERV);
					sce = (ec != null ? ec.getPlaced("tot", 0) : null);
				}
				if(sce != null) addEnteredHorse(sce.horse);
			}
		}
	}


	/**
	 * Needs a champion. Each ordinary class of this championship gives its winner, or its second
	 * placed horse when the winner is the champion.
	 */
	private void populateChampionReserv() {
		ShowClassEntry sce;
		ShowClassEntry sch;
		ShowClass ch;

		ch = championship.getElectionClass(ELECTION_CHAMPION); // The winner
		sch = ch != null ? ch.getPlaced("tot", 0) : null;
		if (sch == null) { return; }

		for(int i = 0;i < championship.getNumberOfClasses();i++){
			ShowClass cs = championship.getClass(i);
			if(cs instanceof ElectionClass) continue;

			sce = (cs.getPlaced("tot", 0));
			if(sce != null){
				if(sch != null && sce.horse == sch.horse) sce = (cs.getPlaced("tot", 1));
				if(sce != null) addEnteredHorse(sce.horse);
			}
		}
	}


	/**
	 * Best In Show types read sw.championships, while champion types use this class's
	 * championship. The registry name from sw.rW is used to look up horses and owners for the
	 * mini, novis and opposite-gender searches. An unknown type leaves the class empty after
	 * clearing.
	 */
	public void populate(ShowWindow sw) {
		removeAllHorses();
		int electionType = getShowClassType();

		if (electionType == ELECTION_BIS) {
			populateBestInShow(sw.championships);
		} else if (electionType == ELECTION_BIS_RESERV) {
			populateBestInShowReserv(sw.championships);
		} else if (electionType == ELECTION_BIS_MINI) {
			populateBestInShowMini(sw.rW.getRegistryName(), sw.championships);
		} else if (electionType == ELECTION_BIS_NOVIS) {
			populateBestInShowNovice(sw.rW.getRegistryName(), sw.championships);
		} else if (electionType == ELECTION_BIS_OPPOSITE_GENDER) {
			populateBestInShowOppositeGender(sw.rW.getRegistryName(), sw.championships);
		} else if (electionType == ELECTION_CHAMPION) {
			populateChampion(championship);
		} else if (electionType == ELECTION_CHAMPION_RESERV) {
			populateChampionReserv();
		} else if (electionType == ELECTION_CHAMPION_MINI) {
			populateChampionMini(sw.rW.getRegistryName(), championship);
		} else if (electionType == ELECTION_CHAMPION_NOVIS) {
			populateChampionNovice(sw.rW.getRegistryName(), championship);
		} else if (electionType == ELECTION_CHAMPION_OPPOSITE_GENDER) {
			populateChampionOppositeGender(sw.rW.getRegistryName());
		}
	}


	/**
	 * Returns an empty string for any code outside 1 to 10.
	 */
	public String getElectionClassName(int electionType) {
		if (electionType == ELECTION_BIS) {
			return "Best In Show";
		} else if (electionType == ELECTION_BIS_RESERV) {
			return "Best In Show Reserv";
		} else if (electionType == ELECTION_BIS_MINI) {
			return "Best In Show Mini";
		} else if (electionType == ELECTION_BIS_NOVIS) {
			return "Best In Show Novis";
		} else if (electionType == ELECTION_BIS_OPPOSITE_GENDER) {
			return "Best In Show Motsatt K\u00f6n";
		} else if (electionType == ELECTION_CHAMPION) {
			return "Champion";
		} else if (electionType == ELECTION_CHAMPION_RESERV) {
			return "Champion Reserv";
		}	else if (electionType == ELECTION_CHAMPION_MINI) {
			return "Champion Mini";
		} else if (electionType == ELECTION_CHAMPION_NOVIS) {
			return "Champion Novis";
		} else if (electionType == ELECTION_CHAMPION_OPPOSITE_GENDER) {
			return "Champion Motsatt K\u00f6n";
		}
		return "";
	}

	/**
	 * Builds a fresh ElectionClass for the given type and championship. Its name comes from
	 * getElectionClassName, not from the name argument.
	 */
	@Override
	public ShowClass getNew(int electionType, Championship ch, String name) {
		return new ElectionClass(electionType, ch);
	}

	public void recalcElection(ShowWindow sw) {
		//nothing to do
	}


	/**
	 * Equal only when the judging type matches and the names match, with null counting as equal to
	 * null. The judge count must match and the judges are compared pairwise with !=. Each
	 * judgement key of this class must map in both classes to an equal judgement or to none.
	 */
	@Override
	public boolean equalsClass(ShowClass aClass) {
		if (getTypeOfJudging() == aClass.getTypeOfJudging()) {
			if (name == null && aClass.getName() != null) return false;
			if (name != null && !name.equals(aClass.getName())) return false;
			int numberOfJudges = getNumberOfClassJudges();
			if (numberOfJudges != aClass.getNumberOfClassJudges()) return false;

			for (int i = 0;i < numberOfJudges;i++) {
				if (getClassJudge(i) != aClass.getClassJudge(i)) {
					return false;
				}
			}
			Enumeration keys = getJudgementKeys();
			while (keys.hasMoreElements()) {
				String judgement = (String) keys.nextElement();
				ShowClassJudgement scj = getShowClassJudgement(judgement);
				ShowClassJudgement otherSCJ = aClass.getShowClassJudgement(judgement);
				if (scj == null && otherSCJ != null) return false;
				if (otherSCJ == null && scj != null) return false;
				if (scj != null && otherSCJ != null && !scj.equals(otherSCJ)) return false;
			}
		} else {
			return false;
		}
		return true;
	}
}
