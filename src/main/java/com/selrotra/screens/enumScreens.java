/*
 * Holds a changeable text name and equals a String or enumScreens instance holding the same text.
 */
package com.selrotra.screens;

public class enumScreens {
	private String currentValue;
	
	public enumScreens(String  value){
		currentValue=value;
	}
	public void set(String value){
		currentValue=value;
	}
	public String name(){
		return currentValue;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean result=false;
		if(obj!=null){
			if(obj instanceof String){
				result=currentValue.equals(obj);
			}
			else if(obj.getClass().isInstance(this)){
				result=currentValue.equals(((enumScreens) obj).name());
			}
		}
		return result;
	}
}
