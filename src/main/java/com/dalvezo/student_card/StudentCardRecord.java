/*
 * Holds one consumption row as text: time of use, amount spent, remaining balance and place.
 * parseRecords fills it from the four "__"-separated parts of a slot, and ConsumptionRecordTask
 * copies it into list-item maps.
 */
package com.dalvezo.student_card;

public class StudentCardRecord {
	private String useTime;
	private String useMoney;
	private String remainingSum;
	private String usePlace;
	public String getUseTime() {
		return useTime;
	}
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
	public String getUseMoney() {
		return useMoney;
	}
	public void setUseMoney(String useMoney) {
		this.useMoney = useMoney;
	}
	public String getRemainingSum() {
		return remainingSum;
	}
	public void setRemainingSum(String remainingSum) {
		this.remainingSum = remainingSum;
	}
	public String getUsePlace() {
		return usePlace;
	}
	public void setUsePlace(String usePlace) {
		this.usePlace = usePlace;
	}	

}
