/*
 * A lazily created singleton that holds the top-bar action entries sent by the server, kept sorted
 * by ascending priority. setData appends entries decoded from a packet, and updateState changes
 * the visibility of entries with a given id. Each of them re-sorts the list and raises a flag
 * (getList or updateList) that TopShow polls and clears to rebuild its buttons. getCanShowList
 * returns the visible entries in priority order.
 */
package com.evrabex.game.user.show;

import com.evrabex.adapter.Debug;
import com.evrabex.data.citysuqare.SortLimit;
import com.evrabex.net.Packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TopShowControl {
	/**
	 * Action ids compared against SortLimit.id by TopShow.
	 */
	public static final byte TYPE_TIMED_ACT = 0;
	public static final byte TYPE_FINEND_INVIT = 1;
	public static final byte TYPE_FIRST_CHARGE = 2;
	public static final byte TYPE_VIP = 3;
	public static final byte TYPE_SIGNIN = 4;

	private TopShowControl() {

	}

	public static TopShowControl instance;

	public static TopShowControl getInstance() {
		if (instance == null) {
			instance = new TopShowControl();
		}
		return instance;
	}

	public ArrayList<SortLimit> sortLimits = new ArrayList<SortLimit>();
	public byte[] sortIndex;

	public boolean getList;
	public boolean updateList;

	public void setData(Packet p) {
		Debug.w("----------------");
		// The count is a signed byte, so a negative value adds nothing. Entries are appended, so a
		// second call without destroy keeps the earlier ones.
		byte count = p.decodeByte();
		Debug.w("count : " + count);
		for (int i = 0; i < count; i++) {
			sortLimits.add(new SortLimit(p));
		}
		sort();
		getList = true;
	}
	public void updateState(Packet p) {
		byte id = p.decodeByte();
		for (int i = 0; i < sortLimits.size(); i++) {
			// The visibility byte is decoded only when an entry matches, with 1 meaning shown; if
			// no entry matches, it is left unread.
			if (sortLimits.get(i).id == id) {
				sortLimits.get(i).showSelf = p.decodeByte() == 1;
				Debug.w(sortLimits.get(i).id + " " + sortLimits.get(i).showSelf);
			}
		}
		sort();
		updateList = true;
	}

	// 排序
	private void sort() {
		// Collections.sort is stable, so entries with equal priority keep their existing order.
		Collections.sort(sortLimits, new Comparator<SortLimit>() {
			@Override
			public int compare(SortLimit object1, SortLimit object2) {
				int priority1 = object1.priority;
				int priority2 = object2.priority;
				if (priority1 > priority2) {
					return 1;
				} else if (priority1 < priority2) {
					return -1;
				}
				return 0;
			}
		});
	}

	public ArrayList<SortLimit> getCanShowList() {
		ArrayList<SortLimit> canShowList=new ArrayList<SortLimit>();
		for (int i = 0; i < sortLimits.size(); i++) {
			if (sortLimits.get(i).showSelf) {
				canShowList.add(sortLimits.get(i));
			}
		}
		return canShowList;
	}
	public byte getIdByIndex(int index){
		return sortLimits.get(index).id;
	}

	/**
	 * Ids not present in the list are treated as shown.
	 */
	public boolean getShowStateById(int id){
		for (int i = 0; i < sortLimits.size(); i++) {
			if(sortLimits.get(i).id==id){
				return sortLimits.get(i).showSelf;
			}
		}
		return true;
	}

	public void destroy() {
		sortLimits.clear();
		// Nulling the instance makes the next getInstance build a new controller with an empty
		// list and both flags false.
		instance = null;
	}
}
