/*
 * A plain bean for one holding's four String values. Nothing validates them, and each stays null
 * until its setter runs.
 */
package com.dalvezo.library_search;

/**
 * One holding of a book: location, accession number, call number and state.
 */
public class BookSummary {
	private String location;
	private String accessionNumber;
	private String callNumber;
	/**
	 * Stored as the raw string given; no fixed set of values is enforced.
	 */
	private String state;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAccessionNumber() {
		return accessionNumber;
	}

	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}

	public String getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
