/*
 * Feeds a list view from a caller-supplied list of strings, drawing each one as the platform's
 * single-line text row and reusing any row the view hands back.
 */
package com.vd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the words of the search screen, one framework text row each.
 */
public class WordsAdapter extends BaseAdapter {

	private ArrayList<String> itemList;
	private Context context;

	public WordsAdapter(ArrayList<String> itemList, Context context) {
		this.itemList = itemList;
		this.context = context;
	}

	/**
	 * Only replaces the reference. Nothing here tells the list view to redraw.
	 */
	public void setItemList(ArrayList<String> itemList) {
		this.itemList = itemList;
	}

	public int getCount() {
		return itemList.size();
	}

	public Object getItem(int position) {
		return itemList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when one is given. The root of simple_list_item_1 is itself a TextView,
	 * so the cast holds, and only the text is reset for each position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(itemList.get(position));
		return convertView;
	}
}
