/*
 * Static pattern library that generateNotes picks from by a random index from 0 to size-1, so no
 * list may be empty. It holds single-lane picks and two- or three-lane chains for Normal, Large
 * and Node notes, using lane indices 0–2. All lists are filled once, in the static initializer,
 * when the class loads.
 */
package com.selrotra.game;

import com.badlogic.gdx.utils.Array;
import com.selrotra.enums.NoteType;

class NoteTemplates {
	/**
	 * Each singles list covers each lane once. Each pairs list covers the three unordered two-lane
	 * combinations.
	 */
	public static Array<NoteTemplate> normalSingles = new Array<NoteTemplate>();
	public static Array<Array<NoteTemplate>> normalPairs = new Array<Array<NoteTemplate>>();
	public static Array<NoteTemplate> largeSingles = new Array<NoteTemplate>();
	public static Array<Array<NoteTemplate>> largePairs = new Array<Array<NoteTemplate>>();
	
	public static Array<Array<NoteTemplate>> nodePairs = new Array<Array<NoteTemplate>>();
	public static Array<Array<NoteTemplate>> nodeTriples = new Array<Array<NoteTemplate>>();
	
	static{
		normalSingles.add(new NoteTemplate(NoteType.Normal, 0));
		normalSingles.add(new NoteTemplate(NoteType.Normal, 1));
		normalSingles.add(new NoteTemplate(NoteType.Normal, 2));
		// Each chain is a double-brace initializer: an anonymous Array subclass whose instance
		// block adds the entries in order.
		normalPairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Normal, 0));
			add(new NoteTemplate(NoteType.Normal, 2));
		}});
		normalPairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Normal, 1));
			add(new NoteTemplate(NoteType.Normal, 2));
		}});
		normalPairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Normal, 0));
			add(new NoteTemplate(NoteType.Normal, 1));
		}});
		largeSingles.add(new NoteTemplate(NoteType.Large, 0));
		largeSingles.add(new NoteTemplate(NoteType.Large, 1));
		largeSingles.add(new NoteTemplate(NoteType.Large, 2));
		largePairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Large, 0));
			add(new NoteTemplate(NoteType.Large, 2));
		}});
		largePairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Large, 1));
			add(new NoteTemplate(NoteType.Large, 2));
		}});
		largePairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Large, 0));
			add(new NoteTemplate(NoteType.Large, 1));
		}});
		
		// Order matters for nodes, because createNodeChain places entries at rising times starting
		// from the first. The four pairs are the adjacent moves 0→1, 1→2, 2→1 and 1→0.
		nodePairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Node, 0));
			add(new NoteTemplate(NoteType.Node, 1));
		}});
		nodePairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Node, 1));
			add(new NoteTemplate(NoteType.Node, 2));
		}});
		nodePairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Node, 2));
			add(new NoteTemplate(NoteType.Node, 1));
		}});
		nodePairs.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Node, 1));
			add(new NoteTemplate(NoteType.Node, 0));
		}});
		
		// Triples sweep all three lanes, in one direction or the other.
		nodeTriples.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Node, 0));
			add(new NoteTemplate(NoteType.Node, 1));
			add(new NoteTemplate(NoteType.Node, 2));
		}});
		nodeTriples.add(new Array<NoteTemplate>(){{
			add(new NoteTemplate(NoteType.Node, 2));
			add(new NoteTemplate(NoteType.Node, 1));
			add(new NoteTemplate(NoteType.Node, 0));
		}});
	}
}
