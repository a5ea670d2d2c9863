/*
 * A mutable holder for one search hit's fields; every field stays null until its setter runs.
 * SearchTask reads it when building list rows.
 */
package com.dalvezo.library_search;

/**
 * To describe details information for each book
 */
public class BookDetails {
	
	/** title of the book */
	private String title;
	/** system number of the book */
	private String systemNumber;
	/** who wrote the book */
	private String writer;
	/** who published the book */
	private String publisher;
	/** when was the book published */
	private String date; 
	/**
	 * SearchTask copies max and min into each row map under the keys "max" and "min".
	 */
	private String max;
	private String min;
	/** location of the book in the library */
	private String location;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSystemNumber() {
		return systemNumber;
	}
	public void setSystemNumber(String systemNumber) {
		this.systemNumber = systemNumber;
	}
	public String getWriter() {
		return writer;
	}
	public void setWriter(String writer) {
		this.writer = writer;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getMax() {
		return max;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getMin() {
		return min;
	}
	public void setMax(String max) {
		this.max = max;
	}
	public void setMin(String min) {
		this.min = min;
	}
	
	@Override
	public String toString() {
		// Joins seven fields with newlines and leaves out systemNumber. An unset field prints as
		// "null", so a book with only a title gives that title followed by six "null" lines.
		return title + "\n" + writer + "\n" + publisher + "\n" + date + "\n" + location + "\n" + max + "\n" + min;
	}
}
