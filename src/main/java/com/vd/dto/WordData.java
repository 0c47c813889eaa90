/*
 * Mutable holder for one table row, filled by MyDatabase. A null word signals that no row matched.
 * Only fetchWordDataFromId sets wordId, so after the other fetches it stays 0. A year of "-" is
 * displayed as no year.
 */
package com.vd.dto;

public class WordData {
	private String word;
	private String meaning_eng;
	private String year;

	private int wordId;
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public String getMeaning_eng() {
		return meaning_eng;
	}
	public void setMeaning_eng(String meaning_eng) {
		this.meaning_eng = meaning_eng;
	}
	
	public int getWordId() {
		return wordId;
	}
	
	public void setWordId(int wordId) {
		this.wordId = wordId;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}


}
