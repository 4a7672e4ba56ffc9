/*
 * Holds a phone number with an id, and counts two instances as equal when their numbers match
 * ignoring case, or when both are null.
 */
package com.fensatro.calleridandnumbertracker;

class Blacklist_id {
	
	 public long id; 
	 public String phoneNumber;
	
	 public Blacklist_id() { 
	} 
	 public Blacklist_id(String phoneNumber) {
	 this.phoneNumber = phoneNumber; 
	 }
	    
	 @Override 
	 public boolean equals(Object obj) { 
		 if(obj instanceof Blacklist_id) 
		 { Blacklist_id bl = (Blacklist_id) obj; 
		 if(bl.phoneNumber == null ? this.phoneNumber == null : bl.phoneNumber.equalsIgnoreCase(this.phoneNumber)) { 
			 return true; }
		 } 
		 return false;
		} 
	
}
